// Stand-in for an outside coroutine builder: l launches a block in a scope through kotlinx.coroutines.
package n5

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object w_2 {
    /** Bit 1 of [mask] leaves [context] out. */
    @JvmStatic
    fun l(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(context.takeIf { mask and 1 == 0 } ?: EmptyCoroutineContext, block = block)
}
