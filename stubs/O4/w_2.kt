// Stand-in for an outside class: a collector that hands each value on to the collector it wraps.
package O4

import q5.h_2

class w_2(collector: h_2, val kind: Int) : h_2 by collector
