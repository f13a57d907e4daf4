// Stand-in for an outside class: a flow over a kotlinx.coroutines Flow.
package q5

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class c(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) = upstream.collect(collector)
}
