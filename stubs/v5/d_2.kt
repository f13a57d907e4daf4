// Stand-in for an outside scope factory: a() makes a scope with a SupervisorJob on Dispatchers.Default.
package v5

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object d_2 {
    @JvmStatic
    fun a() = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}
