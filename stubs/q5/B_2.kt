// Stand-in for an outside mutable state flow: hands on to kotlinx.coroutines' MutableStateFlow.
package q5

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class B_2(flow: MutableStateFlow<Any?>) : MutableStateFlow<Any?> by flow
