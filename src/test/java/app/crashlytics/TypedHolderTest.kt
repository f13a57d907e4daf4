/*
 * Robolectric tests of TypedHolder, each building it from different arguments and checking one
 * behavior. They cover settings and byte reads, dial keys, trace sampling, an executor, envelope
 * caching, forwarding, listener registration, content info, camera helpers, popups and flow
 * collection. Tests share only the TemporaryFolder rule.
 */
package app.crashlytics

import B0.x_2
import D.A0_2
import D.U_2
import D.q0_2
import android.content.ClipData
import android.content.ClipDescription
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ContentInfo
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import com.google.android.gms.internal.measurement.k0_2
import com.google.android.gms.internal.measurement.n0_2
import io.sentry.A1_2
import io.sentry.G_2
import io.sentry.W1_2
import io.sentry.android.core.l_2
import java.io.File
import java.io.IOException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit.SECONDS
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class TypedHolderTest {
    @get:Rule
    val dir = TemporaryFolder()

    @Test
    fun cachedSettingsAreTheFilesJsonOrNull() {
        val holder = TypedHolder(g3.c(dir.root))
        // No settings file yet gives null rather than an error.
        assertNull(holder.readCachedSettings())
        val file = File(dir.root, "com.crashlytics.settings.json")
        file.writeText("""{"cache_duration":3600}""")
        assertEquals(3600, holder.readCachedSettings()!!.getInt("cache_duration"))
        // Malformed JSON must also give null, not an exception.
        file.writeText("{bad")
        assertNull(holder.readCachedSettings())
    }

    @Test
    fun readsLittleEndianValuesAndRejectsAnOutOfRangeSmallUint() {
        // Read little-endian, offset 0 makes 0x1234, offset 2 holds 0x7F000001 and offset 6 holds
        // 0x80000001.
        val holder = TypedHolder(byteArrayOf(0x34, 0x12, 1, 0, 0, 0x7F, 1, 0, 0, 0x80.toByte()), 0)
        assertEquals(0x1234, holder.readUShort(0))
        assertEquals(0x7F000001, holder.readSmallUint(2))
        // At offset 6 the top bit is set, above Int.MAX_VALUE, which the holder must reject as out
        // of range.
        val error = assertThrows(A1.c::class.java) { holder.readSmallUint(6) }
        assertEquals("Encountered small uint that is out of range at offset 0x6", error.message)
    }

    @Test
    fun dialKeysAreDigitsHashAndStar() {
        assertTrue("0123456789#*".all { TypedHolder.isDialKey(it.code) })
        // '/' and ':' sit just below and above the ASCII digits, so they test the range's edges.
        assertFalse("/:+a".any { TypedHolder.isDialKey(it.code) })
    }

    @Test
    fun traceSamplingFollowsDecisionsRatesAndBackpressure() {
        val options = A1_2()
        val context = W1_2()
        val holder = TypedHolder(options)
        fun resolve() = holder.resolveTraceSampling(io.flutter.plugin.platform.c(context))
        // Tracing off and no rate set: unsampled, with no rate.
        assertEquals(x_2(false, null, false, null), resolve())
        options.enableTracing = true
        // Tracing on with no rate gives sampled at rate 1.0.
        assertEquals(x_2(true, 1.0, false, null), resolve())
        options.tracesSampleRate = 0.0
        // A rate of 0.0 is kept in the result but does not sample.
        assertEquals(x_2(false, 0.0, false, null), resolve())
        options.tracesSampleRate = 0.5
        options.backpressureMonitor = A1_2.Monitor { 2 }
        options.profilesSampleRate = 1.0
        // With the monitor returning 2, the rate 0.5 must come out as 0.125, a quarter of it.
        assertEquals(0.125, resolve().sampleRate)
        // A fresh resolve; profile rate 1.0 must sample the profile whatever the random trace
        // outcome.
        assertTrue(resolve().profileSampled)
        context.m0 = x_2(true, 0.3, false, null)
        // A decision already in m0 is returned as the same instance, ahead of the options.
        assertSame(context.m0, resolve())
        context.d0 = x_2(false, 0.1, false, null)
        // With d0 also set, d0's instance comes back although m0 is still set, so it ranks first.
        assertSame(context.d0, resolve())
    }

    @Test
    fun executorRunsSchedulesAndClosesAfterQueuedWork() {
        val executor = TypedHolder(5)
        val ran = LinkedBlockingQueue<String>()
        executor.submit { ran += "now" }.get(5, SECONDS)
        val start = System.nanoTime()
        executor.n({ ran += "later" }, 100).get(5, SECONDS)
        // The check needs 100 ms, 100,000,000 ns, to have passed before that task completed.
        assertTrue(System.nanoTime() - start >= 100_000_000)
        // This task sleeps 100 ms, so it is still pending when i is called below.
        executor.submit {
            Thread.sleep(100)
            ran += "queued"
        }
        // The test expects closing to wait for the sleeping task: "queued" must be in the list
        // afterwards.
        executor.i(5000)
        assertTrue(executor.isClosed())
        assertEquals(listOf("now", "later", "queued"), ran.toList())
        // A second call on a closed holder must return without throwing.
        executor.i(5000)
    }

    @Test
    fun cachedEnvelopeSenderNeedsACacheDir() {
        val options = A1_2()
        val logs = ArrayList<String>()
        options.logger = A1_2.Logger { level, message -> logs += "$level $message" }
        val holder = TypedHolder(l_2(options), 0)
        // With no cacheDirPath the result is null and exactly one ERROR line is logged.
        assertNull(holder.p(G_2(), options))
        assertEquals(listOf("ERROR No cache dir path is defined in options."), logs)
        options.cacheDirPath = dir.root.path
        assertEquals(dir.root, holder.p(G_2(), options)!!.directory)
    }

    @Test
    fun forwardsEventsJsonAndSessionFiles() {
        val writer = p2.I1_2()
        val error = Throwable()
        TypedHolder(writer, 0).c("crash", 2, error, null, mapOf("k" to "v"))
        // All five arguments, null included, must arrive unchanged and in order as one event.
        assertEquals(listOf(listOf("crash", 2, error, null, mapOf("k" to "v"))), writer.events)

        var json: Any? = null
        TypedHolder({ message: Any? -> json = message }, 0).onResult("{}")
        assertEquals("{}", json)

        val files = (0..5).map { File(dir.root, "file$it") }
        val metadata = d3.q0_2()
        val native = k3.d_2.Native(files[0], metadata)
        val session = TypedHolder(k3.d_2(native, files[1], files[2], files[3], files[4], files[5]), 0)
        // Seven expected values, file0 to file5 then the metadata, are matched in order with the
        // seven calls listed; file0 is reached through the Native part.
        assertEquals(
            files + metadata,
            listOf(session.j(), session.o(), session.k(), session.a(), session.d(), session.b(), session.e()),
        )
    }

    @Test
    fun eventListenerRegistersOnceOrThroughTheClientsTasks() {
        val registered = ArrayList<k0_2>()
        val client = n0_2 { registered += it }
        val listener = object : S2.b_2 {}
        TypedHolder(client, 0).addEventListener(listener)
        // A second holder over the same client with the same listener must not register it again.
        TypedHolder(client, 0).addEventListener(listener)
        assertEquals(listOf(listener), registered.map { it.listener })
        assertEquals(1, client.c.size)
        // The refusal is logged once under the FA tag.
        assertEquals(listOf("OnEventListener already registered."), ShadowLog.getLogsForTag("FA").map { it.msg })

        // Both a missing service and one that throws must leave exactly one task carrying the
        // listener.
        for (service in listOf(null, n0_2.Service { throw IllegalStateException() })) {
            val fallback = n0_2(service)
            TypedHolder(fallback, 0).addEventListener(listener)
            assertSame(listener, fallback.tasks.single().interceptor.listener)
        }
    }

    @Test
    fun contentInfoCarriesClipSourceFlagsLinkAndExtras() {
        val clip = ClipData.newPlainText("label", "text")
        val builder = TypedHolder(clip, ContentInfo.SOURCE_INPUT_METHOD)
        val link = Uri.parse("https://example.com/page")
        // Flags, link and extras set on the builder must all reach the built info beside the clip
        // and source.
        builder.q(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT)
        builder.l(link)
        builder.setExtras(Bundle().apply { putString("key", "value") })
        val info = builder.build().a.a
        assertEquals(
            listOf(clip, ContentInfo.SOURCE_INPUT_METHOD, ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, link, "value"),
            listOf(info.clip, info.source, info.flags, info.linkUri, info.extras!!.getString("key")),
        )
    }

    @Test
    fun inputContentInfoHoldsUriDescriptionAndLink() {
        val uri = Uri.parse("content://com.sky.link/image")
        val description = ClipDescription("image", arrayOf("image/png"))
        val link = Uri.parse("https://example.com/image")
        val info = (TypedHolder(uri, description, link).target as q0.f).a
        assertEquals(listOf(uri, description, link), listOf(info.contentUri, info.description, info.linkUri))
    }

    @Test
    fun cameraDeviceCompatAndQuirks() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)!!
        // Registers camera "0" with default characteristics so openCamera can succeed.
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        var device: CameraDevice? = null
        val handler = Handler(Looper.getMainLooper())
        manager.openCamera("0", object : CameraDevice.StateCallback() {
            override fun onOpened(camera: CameraDevice) {
                device = camera
            }

            override fun onDisconnected(camera: CameraDevice) = Unit

            override fun onError(camera: CameraDevice, error: Int) = Unit
        }, handler)
        // openCamera reports through the handler on the main looper; idling it runs onOpened
        // before device is read.
        shadowOf(Looper.getMainLooper()).idle()
        val compat = TypedHolder(device!!, handler).target as r.n
        // compat must hold the opened device, with params null.
        assertEquals(listOf(device, null), listOf(compat.device, compat.params))

        val quirk = CaptureSessionOnClosedNotCalledQuirk()
        // The quirk is found by class though another quirk comes first in the list.
        assertSame(quirk, TypedHolder(A0_2(mutableListOf(ExtraCroppingQuirk(), quirk))).target)
        assertNull(TypedHolder(A0_2(mutableListOf())).target)
        val small = SmallDisplaySizeQuirk()
        t.a_2.a.quirks += small
        // With 27 the added quirk comes back; with 29, null.
        assertSame(small, TypedHolder(27).target)
        assertNull(TypedHolder(29).target)
    }

    @Test
    fun requestParameterGoesUnderTheKeysOptionWithItsPriority() {
        val bundle = TypedHolder(15)
        bundle.setRequestParameter(CaptureRequest.CONTROL_AE_MODE, 1, U_2.OPTIONAL)
        val options = (bundle.target as q0_2).options
        // The key is "camera2.captureRequest.option." plus the request key's name, and the stored
        // pair is priority then value, as q0_2.r keeps it.
        assertEquals(mapOf("camera2.captureRequest.option.android.control.aeMode" to (U_2.OPTIONAL to 1)), options)
    }

    @Test
    fun resetOwnerClearsTheNestedOwner() {
        val holder = TypedHolder(25)
        val nested = (holder.target as TypedHolder).target as s2.o_2
        nested.l("owner")
        holder.resetOwner()
        assertNull(nested.owner)
    }

    @Test
    fun dismissPopupsHidesMenuPopupsAndLeavesAShowingToolbarPopup() {
        val menu = ActionMenuView()
        menu.w0!!.r0 = ActionMenuView.Popup(true)
        TypedHolder(menu, 9).dismissPopups(null)
        // After dismissing, the menu's popup must no longer report true.
        assertFalse(menu.w0!!.r0!!.b())

        val toolbar = Toolbar()
        val popup = ActionMenuView.Popup(true)
        toolbar.d0.w0!!.r0 = popup
        toolbar.J0.Y += object : G0.h_2 {}
        TypedHolder(toolbar, 0).dismissPopups(null)
        assertTrue(popup.b())
        popup.showing = false
        // Once the popup is not showing, the same call must throw NullPointerException.
        assertThrows(NullPointerException::class.java) { TypedHolder(toolbar, 0).dismissPopups(null) }
    }

    @Test
    fun collectsAnUpstreamOrRunsABlockOnAReleasedSafeCollector() = runBlocking<Unit> {
        val got = ArrayList<Any?>()
        // An upstream flow of 1 and 2 is collected through the holder.
        TypedHolder(q5.c(flowOf(1, 2)), 12).collect { got += it }
        var safe: FlowCollector<Any?>? = null
        val block: suspend FlowCollector<Any?>.() -> Unit = {
            safe = this
            emit(3)
        }
        // The cast picks the overload taking a block, which must run once and emit 3.
        TypedHolder(block as Function2<*, *, *>).collect { got += it }
        assertEquals(listOf(1, 2, 3), got)
        // After collect returns, the captured collector must reject further emits with
        // IllegalStateException.
        assertTrue(runCatching { safe!!.emit(4) }.exceptionOrNull() is IllegalStateException)

        val failing: suspend FlowCollector<Any?>.() -> Unit = {
            safe = this
            throw IOException()
        }
        // The block's IOException must reach the caller unchanged.
        assertTrue(runCatching { TypedHolder(failing as Function2<*, *, *>).collect {} }.exceptionOrNull() is IOException)
        // The collector is released after a failure too, and nothing more reached got.
        assertTrue(runCatching { safe!!.emit(5) }.exceptionOrNull() is IllegalStateException)
        assertEquals(listOf(1, 2, 3), got)
    }
}
