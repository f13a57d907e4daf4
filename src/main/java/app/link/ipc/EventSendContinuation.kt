/*
 * A coroutine body that sends one named event with no payload, then waits, suspended and
 * cancellable, for the listener's ack.
 */
package app.link.ipc

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Sends the event [name] to [listener], asking for an ack, and suspends until the listener
 * acknowledges it. The launching code passes no [completion]: the coroutine that runs this block completes it.
 */
class EventSendContinuation(
    private val name: String,
    private val listener: EventListener,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The stub gets mode 0 here; if the scope is cancelled first, the wait ends with a
        // CancellationException.
        suspendCancellableCoroutine<Unit> { listener.onEvent(name, null, true, AckCallbackStub(it, 0)) }
    }
}
