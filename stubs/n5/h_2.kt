// Stand-in for an outside continuation class: resumeWith resumes the kotlinx.coroutines continuation it wraps.
package n5

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class h_2(private val continuation: CancellableContinuation<Unit>) {
    fun resumeWith(value: Unit) = continuation.resume(value)
}
