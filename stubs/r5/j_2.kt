// Stand-in for an outside class: a safe collector; it emits only in its collecting coroutine and not after i() releases it.
package r5

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector

class j_2(private val collector: FlowCollector<Any?>, private val context: CoroutineContext) : FlowCollector<Any?> {
    private var released = false

    override suspend fun emit(value: Any?) {
        // Compares only the Job; kotlinx's SafeCollector checks every context element.
        check(!released && currentCoroutineContext()[Job] === context[Job]) { "Flow invariant is violated" }
        collector.emit(value)
    }

    fun i() {
        released = true
    }
}
