// Stand-in for an outside class: a flow over a kotlinx.coroutines Flow.
package q5

import kotlinx.coroutines.flow.Flow

class c(private val upstream: Flow<Any?>) : g_2 {
    override suspend fun g(h: h_2) = upstream.collect(h)
}
