/*
 * Tests RemoteService end to end through RemoteServiceProxy on its in-process binder. ClientBinder
 * plays the client side of each callback interface, queueing every incoming call so the test can
 * await it, and acknowledge transacts on an ack binder a client received. launched is
 * VpnState.scope's job, whose children show which send coroutines still wait for an ack. VpnState
 * is process-wide, so tests reset or expect its values explicitly.
 */
package app.link.ipc

import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import com.sky.link.service.CommonService
import com.sky.link.service.RemoteService
import com.sky.link.service.VpnService
import com.sky.link.service.models.NotificationParams
import com.sky.link.service.models.VpnOptions
import core.Logger
import io.sentry.android.core.a0_2
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit.SECONDS
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * Must equal the descriptor AckCallbackStub answers with, as the ack stub test confirms.
 */
private const val ACK = "com.sky.link.service.IAckInterface"

/** A client's callback binder: each call's arguments, read after its token, go to [calls]. */
private class ClientBinder(val descriptor: String, val read: (Parcel) -> Any?) : Binder() {
    val calls = LinkedBlockingQueue<Any>()

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        // A wrong token makes enforceInterface throw, failing the call.
        data.enforceInterface(descriptor)
        // LinkedBlockingQueue rejects null, so a call whose reader returns null is queued as Unit.
        calls += read(data) ?: Unit
        return true
    }

    /**
     * Waits up to 5 s; a missing call fails through the null assertion.
     */
    fun next(): Any = calls.poll(5, SECONDS)!!
}

private fun dataClient() = ClientBinder("com.sky.link.service.ICallbackInterface") {
    // Reads the bytes, the durable flag as an int, then the ack binder, in that order.
    Triple(String(it.createByteArray()!!), it.readInt(), it.readStrongBinder())
}

private fun acknowledge(ack: IBinder) {
    val data = Parcel.obtain()
    data.writeInterfaceToken(ACK)
    // No reply parcel: the ack carries nothing back.
    ack.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, 0)
}

/**
 * Polls every 10 ms and fails once 5 s pass without the condition.
 */
private fun awaitTrue(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!condition()) {
        assertTrue(System.currentTimeMillis() < end)
        Thread.sleep(10)
    }
}

@RunWith(RobolectricTestRunner::class)
class RemoteServiceTest {
    private val service = Robolectric.setupService(RemoteService::class.java)
    private val proxy = RemoteServiceProxy().apply { remote = service.onBind(Intent()) }
    /**
     * The scope's job; its children are the launched sends still running.
     */
    private val launched = VpnState.scope.coroutineContext.job

    @Test
    fun binderAnswersItsDescriptorAndLeavesOtherCodesToBinder() {
        val reply = Parcel.obtain()
        proxy.asBinder().transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0)
        assertEquals("com.sky.link.service.IRemoteInterface", reply.readString())
        // Code 9 falls outside 1 to 8, so transact returns false.
        assertFalse(proxy.asBinder().transact(9, Parcel.obtain(), reply, 0))
    }

    @Test
    fun subscriberGetsStoredValueAndItsSendWaitsForTheAck() {
        val subscriber = dataClient()
        val ok = dataClient()
        proxy.subscribe("token", DataCallbackProxy().apply { remote = subscriber })
        proxy.requestWithCallbacks("value", "token", DataCallbackProxy().apply { remote = ok }, null)

        val (data, durable, ack) = subscriber.next() as Triple<*, *, *>
        // The subscriber's send is durable, flag 1, with an ack binder.
        assertEquals("value" to 1, data to durable)
        // The success callback's send is not durable and has no ack binder.
        assertEquals(Triple("value", 0, null), ok.next())
        awaitTrue { launched.children.count() <= 1 }
        // Waiting for at most one child, then requiring exactly one, leaves only the subscriber's
        // send, suspended on its ack.
        assertEquals(1, launched.children.count())
        acknowledge(ack as IBinder)
        // The ack resumes it, so no child remains.
        awaitTrue { launched.children.none() }
    }

    @Test
    fun requestWithNothingStoredCallsTheErrorCallback() {
        val error = ClientBinder("com.sky.link.service.IVoidInterface") { null }
        // Nothing was ever stored under "empty", and the null payload stores nothing.
        proxy.requestWithCallbacks(null, "empty", null, VoidCallbackProxy().apply { remote = error })
        // The no-argument call arrives queued as Unit.
        assertSame(Unit, error.next())
    }

    @Test
    fun eventListenerHearsTheTokenAndAcknowledges() {
        val listener = ClientBinder("com.sky.link.service.IEventInterface") {
            listOf(it.readString(), it.createByteArray(), it.readInt(), it.readStrongBinder())
        }
        proxy.registerEventListener(EventListenerProxy().apply { remote = listener })
        proxy.requestWithCallbacks("{}", "event", DataCallbackProxy().apply { remote = dataClient() }, null)

        val (name, payload, needsAck, ack) = listener.next() as List<*>
        // The listener hears the token, not the payload, with no bytes and an ack request.
        assertEquals(listOf("event", null, 1), listOf(name, payload, needsAck))
        acknowledge(ack as IBinder)
        awaitTrue { launched.children.none() }
    }

    @Test
    fun startVpnKeepsItsStateStartsVpnServiceAndReportsToEveryCallback() {
        // VpnState is shared across tests, so the start time is reset first.
        VpnState.startTime = 0
        assertEquals(0, proxy.elapsedTime)
        val registered = ClientBinder("com.sky.link.service.IResultInterface") { it.readLong() }
        val direct = ClientBinder("com.sky.link.service.IResultInterface") { it.readLong() }
        proxy.registerCallback(ResultCallbackProxy().apply { remote = registered })
        val start = System.currentTimeMillis() - 1000

        proxy.startVpn(VpnOptions("conf"), start, ResultCallbackProxy().apply { remote = direct })
        assertEquals(VpnOptions("conf"), VpnState.vpnOptions)
        assertEquals(start, VpnState.startTime)
        assertEquals(VpnService::class.java.name, shadowOf(service).nextStartedService.component!!.className)
        // Both callbacks get the caller's timestamp.
        assertEquals(listOf(start, start), listOf(direct.next(), registered.next()))
        // The start lies 1000 ms back, so the elapsed time is at least that.
        assertTrue(proxy.elapsedTime >= 1000)
    }

    @Test
    fun showNotificationPublishesTheParams() {
        assertEquals(NotificationParams(null, null, false), VpnState.paramsState.value)
        proxy.showNotification(NotificationParams("Connected", "Tap to open", true))
        assertEquals(NotificationParams("Connected", "Tap to open", true), VpnState.paramsState.value)
        proxy.showNotification(null)
        // A null param clears the published value.
        assertNull(VpnState.paramsState.value)
    }

    @Test
    fun debugModeSwitchesLoggerOutput() {
        proxy.setDebugMode(false)
        Logger.log("hidden")
        proxy.setDebugMode(true)
        Logger.log("shown")
        // Only the line logged while debug was on reaches logcat.
        assertEquals(listOf("shown"), ShadowLog.getLogsForTag("Logger").map { it.msg })
    }

    @Test
    fun ackStubAnswersItsDescriptorAndResumesTheSender() = runBlocking {
        withTimeout(5000) {
            suspendCancellableCoroutine<Unit> {
                val stub = AckCallbackStub(it, 1)
                // queryLocalInterface returns the stub itself for its own descriptor.
                assertSame(stub, stub.queryLocalInterface(ACK))
                val reply = Parcel.obtain()
                stub.transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0)
                assertEquals(ACK, reply.readString())
                // The ack resumes this continuation; otherwise withTimeout fails the test after 5
                // s.
                acknowledge(stub)
            }
        }
    }

    @Test
    fun vpnServiceBinderReportsAnUnhandledCodeAsDestroyed() {
        // Debug on, so the binder's log lines reach logcat.
        Logger.debug = true
        val binder = Robolectric.setupService(VpnService::class.java).onBind(Intent()) as VpnServiceBinder
        // Code 99 is unhandled: transact returns false and three lines are logged, ending in the
        // analytics line.
        assertFalse(binder.transact(99, Parcel.obtain(), Parcel.obtain(), 0))
        assertEquals(
            listOf("VpnService disconnected", "Service destroy", "Analytics: SERVICE_DESTROYED"),
            ShadowLog.getLogsForTag("Logger").map { it.msg },
        )
    }

    @Test
    fun commonServiceBinderHoldsItsService() {
        val common = Robolectric.setupService(CommonService::class.java)
        assertSame(common, (common.onBind(Intent()) as CommonServiceBinder).service)
    }

    @Test
    fun callbackActionModeOneRemovesAPendingRunnable() {
        val handler = Handler(Looper.getMainLooper())
        var ran = false
        val runnable = a0_2 { ran = true }
        handler.post(runnable)
        ServiceCallbackAction(o5.d_2(handler), runnable, 1).invoke(null)
        shadowOf(Looper.getMainLooper()).idle()
        // Invoking the mode 1 action must keep the posted runnable from running when the looper
        // idles.
        assertFalse(ran)
    }
}
