// Stand-in for an outside flow collector: kotlinx.coroutines' FlowCollector.
package q5

import kotlinx.coroutines.flow.FlowCollector

typealias h_2 = FlowCollector<Any?>
