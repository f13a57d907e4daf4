// Stand-in for an outside coroutine scope: a kotlinx.coroutines CoroutineScope over its context.
package v5

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class c(override val coroutineContext: CoroutineContext) : CoroutineScope
