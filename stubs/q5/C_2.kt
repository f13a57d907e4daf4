// Stand-in for an outside state flow factory: a makes a B_2 that starts at the value.
package q5

import kotlinx.coroutines.flow.MutableStateFlow

object C_2 {
    @JvmStatic
    fun a(value: Any?) = B_2(MutableStateFlow(value))
}
