/*
 * Prints rather than asserts, so it shows the calls' effects on VpnState without checking them.
 */
package app.link.ipc

import android.content.Intent
import com.sky.link.service.RemoteService
import com.sky.link.service.models.NotificationParams
import com.sky.link.service.models.VpnOptions
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The README's start: binds RemoteService in Robolectric, calls it through RemoteServiceProxy and prints the answers. */
@RunWith(RobolectricTestRunner::class)
class RemoteServiceStart {
    @Test
    fun start() {
        val service = Robolectric.buildService(RemoteService::class.java).create().get()
        // The proxy transacts on the service's own binder, so each call runs onTransact directly.
        val proxy = RemoteServiceProxy().apply { remote = service.onBind(Intent()) }
        // Prints 0 while VpnState.startTime is still 0.
        println("elapsed before start: ${proxy.elapsedTime} ms")
        proxy.showNotification(NotificationParams("Connected", "Tap to open", true))
        println("notification: ${VpnState.paramsState.value}")
        // A start time 1500 ms back makes the next elapsed value at least 1500.
        proxy.startVpn(VpnOptions("example config"), System.currentTimeMillis() - 1500, null)
        println("options: ${VpnState.vpnOptions}, elapsed: ${proxy.elapsedTime} ms")
    }
}
