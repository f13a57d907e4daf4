/*
 * A coroutine body that hands one string to a DataCallback and, in mode 1, keeps its coroutine
 * suspended until the receiver transacts on the ack binder.
 */
package app.link.ipc

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Sends [data]'s UTF-8 bytes to [callback]. Mode 1 sends them durable with an [AckCallbackStub]
 * and suspends until the client acknowledges them; mode 0 sends them not durable, with no ack.
 * The launching code passes no [completion]: the coroutine that runs this block completes it.
 */
class DataSendContinuation(
    private val data: String,
    private val callback: DataCallback,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Kotlin's toByteArray encodes as UTF-8.
        val bytes = data.toByteArray()
        if (mode == 1) {
            suspendCancellableCoroutine<Unit> { callback.sendData(bytes, true, AckCallbackStub(it, mode)) }
        } else {
            // Any mode other than 1 lands here and returns at once.
            callback.sendData(bytes, false, null)
        }
    }
}
