// Stand-in for an outside class: a collector that hands each value on to the collector it wraps.
package O4

import kotlinx.coroutines.flow.FlowCollector

class w_2(collector: FlowCollector<Any?>, val kind: Int) : FlowCollector<Any?> by collector
