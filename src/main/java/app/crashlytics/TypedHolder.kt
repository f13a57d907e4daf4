/*
 * Wraps one target object together with an integer kind, and the class implements many unrelated
 * interfaces on top of that single pair. Most methods cast target to the one type they need, so a
 * method called on a holder of another kind fails with ClassCastException. Most secondary
 * constructors fix the kind themselves, while the kind-only constructor asks createTarget for a
 * fresh target. The method groups include reading a cached settings file, building Sentry envelope
 * senders and sampling decisions, scheduling on and shutting down an executor, little-endian byte
 * reads and measurement listener registration. The only state is the immutable target and kind.
 */
package app.crashlytics

import B0.x_2

import D.A0_2
import D.U_2
import D.p0_2
import D.q0_2

import O4.w_2

import android.content.ClipData
import android.content.ClipDescription
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureRequest
import android.net.Uri
import android.os.BadParcelableException
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.util.Log
import android.util.Pair
import android.view.ContentInfo

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk

import com.google.android.gms.internal.measurement.Z_2
import com.google.android.gms.internal.measurement.k0_2
import com.google.android.gms.internal.measurement.n0_2
import com.sky.link.core.InvokeInterface

import io.flutter.view.v_2
import io.sentry.A1_2
import io.sentry.G_2
import io.sentry.M0
import io.sentry.N0_2
import io.sentry.O_2
import io.sentry.W1_2
import io.sentry.k1
import io.sentry.r_2
import io.sentry.transport.n
import io.sentry.y_2

import java.io.File
import java.io.FileInputStream
import java.util.Objects
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import k2.U6

import kotlin.coroutines.coroutineContext
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionBase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import org.json.JSONObject

import p2.I1_2
import p2.X_2

import s2.o_2

import x.B_2

/** Wraps one target object; [kind] tells which of the implemented roles it plays. */
class TypedHolder(@JvmField val target: Any?, @JvmField val kind: Int) :
    InvokeInterface,
    N0_2,
    O_2,
    X2.e_2,
    Flow<Any?>,
    o0.c,
    B_2,
    X_2,
    v_2
{
    // The target comes from createTarget. For example, TypedHolder(5) wraps a new single-thread
    // scheduled executor, and any kind not listed there wraps an empty HashMap.
    constructor(kind: Int) : this(createTarget(kind), kind)
    // Kind 28 stores whatever quirks.b returns for CaptureSessionOnClosedNotCalledQuirk.
    constructor(quirks: A0_2) : this(quirks.b(CaptureSessionOnClosedNotCalledQuirk::class.java), 28)
    // Kind 0 holds the settings JSON file under the directory in files.Z. This is the shape
    // readCachedSettings expects, because it casts target to File.
    constructor(files: g3.c) : this(File(files.Z as File, "com.crashlytics.settings.json"), 0)
    constructor(data: ClipData, index: Int) : this(E2.e_2.m(data, index), 13)
    // On N_MR1 and newer q0.f builds the target, and older levels use f3.a_2 with the extra
    // argument 14. Both paths store kind 21.
    constructor(uri: Uri, description: ClipDescription, fallbackUri: Uri?) : this(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) q0.f(uri, description, fallbackUri) else f3.a_2(uri, description, fallbackUri, 14), 21)
    // The cast runs at construction, so a function that is not a FunctionBase fails here rather
    // than at first use.
    constructor(function: Function2<*, *, *>) : this(function as FunctionBase<*>, 22)
    // U6.b runs on the options with the message "options are required" before they are stored as
    // kind 6.
    constructor(options: A1_2) : this(options.also { U6.b(it, "options are required") }, 6)
    // On P and newer, a null cameraDevice throws in requireNonNull and the handler is not passed
    // on. Below P the handler goes through r.o_2.
    constructor(cameraDevice: CameraDevice, handler: Handler) : this(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) r.n(Objects.requireNonNull(cameraDevice), null) else r.m_2(
            cameraDevice,
            r.o_2(handler),
        ),
        23,
    )

    // Needs a ContentInfo.Builder target; the built ContentInfo is wrapped first in i.e_2 and then
    // in o0.f.
    override fun build(): o0.f = o0.f(i.e_2((target as ContentInfo.Builder).build()))

    override fun f(): p0_2 {
        throw NullPointerException()
    }

    // q, l and setExtras each forward the builder target and one argument to an E2.e_2 helper.
    override fun q(flags: Int) = E2.e_2.u(target as ContentInfo.Builder, flags)

    override fun l(linkUri: Uri?) = E2.e_2.v(target as ContentInfo.Builder, linkUri)

    override fun setExtras(exData: Bundle?) = E2.e_2.w(target as ContentInfo.Builder, exData)

    // Both arguments go through U6.b first. An M0 is returned only when the cache dir path is
    // non-null and N0_2.w accepts it with the options' logger. Otherwise an error is logged and
    // null returned.
    override fun p(scopes: G_2, options: A1_2): M0? {
        U6.b(scopes, "Hub is required")
        U6.b(options, "SentryOptions is required")
        val cacheDirPath =
            (target as io.sentry.android.core.l_2).X.cacheDirPath
        if (cacheDirPath != null && N0_2.w(cacheDirPath, options.logger)) {
            // The sender takes the flush timeout and maximum queue size straight from the options.
            val envelopeSender: r_2 =
                r_2(
                    scopes,
                    options.serializer,
                    options.logger,
                    options.flushTimeoutMillis,
                    options.maxQueueSize,
                )
            return M0(options.logger, cacheDirPath, envelopeSender, File(cacheDirPath))
        }
        options.logger.h(k1.ERROR, "No cache dir path is defined in options.")
        return null
    }

    // All five arguments pass to I1_2.A unchanged.
    override fun c(name: String?, value: Int, t: Throwable?, bytes: ByteArray?, additionalCustomKeys: Map<*, *>?) =
        (target as I1_2).A(name, value, t, bytes, additionalCustomKeys)

    // Kind 12 forwards to the wrapped flow; otherwise the wrapped block runs against a safe collector.
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Kind 12 needs a q5.c target, and the collector is wrapped in w_2 with tag 3 before
        // forwarding.
        if (kind == 12) {
            (target as q5.c).collect(w_2(collector, 3))
        } else {
            // The safe collector is bound to the caller's coroutine context.
            val safeCollector = r5.j_2(collector, coroutineContext)
            try {
                @Suppress("UNCHECKED_CAST")
                (target as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
            } finally {
                // Runs in finally so i() is called even when the block throws or is cancelled.
                safeCollector.i()
            }
        }
    }

    // Decisions are taken in a fixed order: an explicit decision d0 on the transaction context
    // wins, then the parent decision m0, and only then a rate-based draw.
    fun resolveTraceSampling(samplingContext: io.flutter.plugin.platform.c): x_2 {
        val options = target as A1_2
        val transactionContext = samplingContext.Y as W1_2
        val decision = transactionContext.d0
        if (decision != null) return decision
        options.profilesSampler
        val profileRate = options.profilesSampleRate
        // The profile is sampled when the value from io.sentry.util.f.b() is at most the rate. A
        // rate of 0.25 samples a draw of 0.1 and skips a draw of 0.3.
        val profileSampled = profileRate != null &&
            !(profileRate < (io.sentry.util.g_2.a.get() as io.sentry.util.f).b())
        options.tracesSampler
        val parentDecision = transactionContext.m0
        if (parentDecision != null) return parentDecision
        var rate = options.tracesSampleRate
        val enableTracing = options.enableTracing
        val sampleRate = if (enableTracing == true) 1.0 else null
        // A missing tracesSampleRate falls back to 1.0 only when enableTracing is true. If
        // enableTracing is false or null, the rate stays null.
        if (rate == null) rate = sampleRate
        val pressure = options.backpressureMonitor.a()
        // The rate is divided by 2^pressure, so a rate of 0.5 at pressure 2 becomes 0.125, and
        // pressure 0 leaves it unchanged.
        val downsampleDivisor = Math.pow(2.0, pressure.toDouble())
        val rateAfterPressure = if (rate == null) {
            null
        } else {
            rate / downsampleDivisor
        }
        return if (rateAfterPressure != null) {
            val sampled = !(rateAfterPressure < (io.sentry.util.g_2.a.get() as io.sentry.util.f).b())
            x_2(sampled, rateAfterPressure, profileSampled, profileRate)
        } else {
            // With no rate the trace is unsampled, and the profile is reported unsampled even if
            // profileSampled was true.
            x_2(false, null, false, null)
        }
    }

    // The delay is taken as milliseconds.
    override fun n(runnable: Runnable, delay: Long): Future<*> =
        (target as ScheduledExecutorService).schedule(runnable, delay, TimeUnit.MILLISECONDS)

    // The JSON string is passed to the target function, and its return value is discarded.
    override fun onResult(jsonMessage: String) {
        (target as (Any?) -> Any?).invoke(jsonMessage)
    }

    // These getters each read one field of a k3.d_2 target. j requires a non-null a whose Y is a
    // File, while e tolerates a null a.
    override fun o() = (target as k3.d_2).b

    override fun d() = (target as k3.d_2).e

    override fun j() = (target as k3.d_2).a.Y as File

    override fun b() = (target as k3.d_2).f

    override fun k() = (target as k3.d_2).c

    // Kind 9 forwards to the ActionMenuView's w0 only when it is non-null. Any other kind treats
    // target as a Toolbar and returns early when the presenter's popup exists and its b() is true.
    fun dismissPopups(callback: i.j_2?) {
        when (kind) {
            9 ->
                (target as ActionMenuView).w0?.dismissPopups(callback)
            else -> {
                val toolbar = target as Toolbar
                val presenter = toolbar.d0.v0
                if (presenter != null) {
                    val popup = presenter.r0
                    if (popup != null && popup.b()) {
                        return
                    }
                }
                val iterator = toolbar.J0.Y.iterator()
                if (iterator.hasNext()) {
                    iterator.next().javaClass
                    throw NullPointerException()
                }
            }
        }
    }

    override fun a(): File = (target as k3.d_2).d

    override fun e(): d3.q0_2? = (target as k3.d_2).a?.Z as d3.q0_2?

    override fun isClosed(): Boolean =
        synchronized(target as ScheduledExecutorService) { target.isShutdown }

    // The whole shutdown holds the executor's monitor, and isClosed takes the same lock, so it
    // waits while a shutdown is awaiting termination. A second call returns at once once the
    // executor is shut down.
    override fun i(timeoutMs: Long) {
        val executor = target as ScheduledExecutorService
        synchronized(executor) {
            if (executor.isShutdown) return
            executor.shutdown()
            try {
                // A graceful shutdown gets timeoutMs to finish, and after that the running tasks
                // are cancelled with shutdownNow.
                if (!executor.awaitTermination(timeoutMs, TimeUnit.MILLISECONDS)) {
                    executor.shutdownNow()
                }
            } catch (ex: InterruptedException) {
                executor.shutdownNow()
                // Catching InterruptedException clears the thread's interrupt flag, so it is set
                // again for callers further up.
                Thread.currentThread().interrupt()
            }
        }
    }

    override fun submit(runnable: Runnable): Future<*> = (target as ScheduledExecutorService).submit(runnable)

    // Returns null when the file is missing or when reading or parsing throws, and exceptions are
    // logged rather than rethrown.
    fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var cachedSettings: JSONObject? = null
        var fileInput: FileInputStream? = null
        try {
            val cachedSettingsFile = target as File
            if (!cachedSettingsFile.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                return null
            }
            fileInput = FileInputStream(cachedSettingsFile)
            // The whole content returned by a3.h_2.k is parsed as a single JSON object.
            cachedSettings = JSONObject(a3.h_2.k(fileInput))
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
        } finally {
            // The finally block also runs on the missing-file return, when fileInput is still
            // null.
            a3.h_2.b(fileInput, "Error while closing settings cache file.")
        }
        return cachedSettings
    }

    /** Reads a little-endian 32-bit value at [offset]; negative values are rejected. */
    fun readSmallUint(offset: Int): Int {
        val bytes = target as ByteArray
        // The three lower bytes are masked to avoid sign extension. Bytes 01 02 03 00 give
        // 0x00030201, which is 197121.
        val low = (bytes[offset].toInt() and 0xff) or
            ((bytes[offset + 1].toInt() and 0xff) shl 8) or
            ((bytes[offset + 2].toInt() and 0xff) shl 16)
        // The top byte is unmasked, so its bit 7 becomes the sign bit. Any top byte of 0x80 or
        // more makes the value negative and it is rejected.
        val value = (bytes[offset + 3].toInt() shl 24) or low
        if (value < 0) {
            throw A1.c(null, "Encountered small uint that is out of range at offset 0x%x", offset)
        }
        return value
    }

    /** Reads a little-endian unsigned 16-bit value at [offset]. */
    fun readUShort(offset: Int): Int {
        // Bytes 0x34 0x12 read as 0x1234, which is 4660. The masks make FF FF read as 65535 rather
        // than -1.
        val bytes = target as ByteArray
        val low = bytes[offset].toInt() and 0xff
        return ((bytes[offset + 1].toInt() and 0xff) shl 8) or low
    }

    // Duplicates are found by equality against each pair's first element while holding the lock on
    // client.c. A duplicate is logged and ignored.
    fun addEventListener(listener: S2.b_2) {
        val client = target as n0_2
        val eventInterceptor: k0_2
        synchronized(client.c) {
            client.c.forEach {
                if (listener == (it as Pair<*, *>).first) {
                    Log.w("FA", "OnEventListener already registered.")
                    return
                }
            }
            // The interceptor is created and stored in the same locked section, so two concurrent
            // calls cannot both add the same listener.
            eventInterceptor = k0_2(listener)
            client.c.add(Pair(listener, eventInterceptor))
        }
        if (client.f != null) {
            try {
                // Direct registration happens outside the lock. Any listed exception is logged and
                // falls through to the queued retry below.
                client.f.registerOnMeasurementEventListener(eventInterceptor)
                return
            } catch (e: RemoteException) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: BadParcelableException) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: IllegalArgumentException) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: IllegalStateException) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: NetworkOnMainThreadException) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: NullPointerException) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: SecurityException) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: UnsupportedOperationException) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            }
        }
        // This is reached when client.f is null or the direct registration threw.
        client.a(Z_2(client, eventInterceptor, 3))
    }

    // Needs a holder whose own target is a holder wrapping an o_2. Kind 25 from createTarget
    // builds exactly that nesting.
    fun resetOwner() {
        ((target as TypedHolder).target as o_2).l(null)
    }

    fun setRequestParameter(key: CaptureRequest.Key<*>, value: Any?, callback: U_2) {
        // The key is converted by p.a_2.z first, and then the callback is passed before the value
        // to q0_2.r.
        p.a_2.z(key).let { (target as q0_2).r(it, callback, value) }
    }

    companion object {
        private fun createTarget(kind: Int): Any? {
            return when (kind) {
                5 -> Executors.newSingleThreadScheduledExecutor(y_2(1))
                7 -> Handler(Looper.getMainLooper())
                8 -> n()
                15 -> q0_2.n()
                20 -> Any()
                // Kind 25 nests a holder of kind 26, whose target is a new o_2.
                25 -> TypedHolder(26)
                26 -> o_2()
                27 -> t.a_2.a.b(SmallDisplaySizeQuirk::class.java)
                29 -> t.a_2.a.b(ExtraCroppingQuirk::class.java)
                else -> HashMap<Any, Any>()
            }
        }

        /** True for the characters '0'..'9', '#' and '*'. */
        @JvmStatic
        fun isDialKey(keyCode: Int): Boolean {
            // Only codes 48 to 57, 35 and 42 return true, and any other value, including a
            // negative one, returns false.
            return keyCode in 48..57 ||
                   keyCode == 35 ||
                   keyCode == 42
        }
    }
}
