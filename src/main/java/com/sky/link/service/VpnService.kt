/*
 * Platform VPN service that RemoteService.startVpn starts; each onBind returns a new
 * VpnServiceBinder around it.
 */
package com.sky.link.service

import android.content.Intent
import android.os.IBinder
import app.link.ipc.VpnServiceBinder

/** The VPN service that RemoteService starts; a bound client gets its [VpnServiceBinder]. */
class VpnService : android.net.VpnService() {
    override fun onBind(intent: Intent?): IBinder = VpnServiceBinder(this)
}
