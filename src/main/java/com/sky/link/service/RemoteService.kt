/*
 * Implements RemoteServiceApi over its own Binder: onTransact turns each code into an API call.
 * Those calls store payloads per token, pass them to subscribers and listeners, publish into the
 * shared VpnState and start VpnService. Client binders arrive wrapped in proxies, then in
 * ServiceStartAction or ServiceCallbackAction with this service, whose scope is VpnState.scope.
 * State lives in concurrent collections because incoming binder calls run on the binder thread
 * pool.
 */
package com.sky.link.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import app.link.ipc.DataCallback
import app.link.ipc.DataCallbackProxy
import app.link.ipc.EventListener
import app.link.ipc.EventListenerProxy
import app.link.ipc.RemoteServiceApi
import app.link.ipc.ResultCallback
import app.link.ipc.ResultCallbackProxy
import app.link.ipc.ServiceCallbackAction
import app.link.ipc.ServiceStartAction
import app.link.ipc.VoidCallback
import app.link.ipc.VoidCallbackProxy
import app.link.ipc.VpnState
import com.sky.link.service.models.NotificationParams
import com.sky.link.service.models.VpnOptions
import core.Logger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope

/**
 * Interface token that calls with codes 1 to 8 must carry and that INTERFACE_TRANSACTION returns.
 */
private const val DESCRIPTOR = "com.sky.link.service.IRemoteInterface"

/**
 * The service that clients bind and call through RemoteServiceProxy. Its actions launch in
 * VpnState.scope.
 */
class RemoteService : Service(), RemoteServiceApi, CoroutineScope by VpnState.scope {
    /**
     * Last payload stored per token; a later request with the same token replaces it.
     */
    private val stored = ConcurrentHashMap<String, String>()
    /**
     * Subscriptions per interest key, which requestWithCallbacks matches against its storage
     * token.
     */
    private val subscribers = ConcurrentHashMap<String, MutableList<ServiceStartAction>>()
    private val resultCallbacks = CopyOnWriteArrayList<ResultCallback>()
    private val eventListeners = CopyOnWriteArrayList<ServiceCallbackAction>()

    /** Reads each code's arguments in the order RemoteServiceProxy writes them. */
    private val binder = object : Binder() {
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            // Answered before enforceInterface, since this query carries no interface token.
            if (code == INTERFACE_TRANSACTION) {
                reply!!.writeString(DESCRIPTOR)
                return true
            }
            // Other codes go to Binder's default handling, which returns false for codes it does
            // not know.
            if (code !in 1..8) return super.onTransact(code, data, reply, flags)
            data.enforceInterface(DESCRIPTOR)
            when (code) {
                1 -> subscribe(data.readString()!!, data.readStrongBinder()?.let { DataCallbackProxy().apply { remote = it } })
                2 -> requestWithCallbacks(
                    data.readString(),
                    data.readString()!!,
                    data.readStrongBinder()?.let { DataCallbackProxy().apply { remote = it } },
                    data.readStrongBinder()?.let { VoidCallbackProxy().apply { remote = it } },
                )
                // An int flag comes first: 0 means null, and anything else means a parcelled value
                // follows.
                3 -> showNotification(if (data.readInt() != 0) NotificationParams.CREATOR.createFromParcel(data) else null)
                // Read order: options flag and body, start time, then the callback binder.
                4 -> startVpn(
                    if (data.readInt() != 0) VpnOptions.CREATOR.createFromParcel(data) else null,
                    data.readLong(),
                    data.readStrongBinder()?.let { ResultCallbackProxy().apply { remote = it } },
                )
                5 -> registerCallback(data.readStrongBinder()?.let { ResultCallbackProxy().apply { remote = it } })
                6 -> registerEventListener(data.readStrongBinder()?.let { EventListenerProxy().apply { remote = it } })
                7 -> setDebugMode(data.readInt() != 0)
            }
            // Every handled code gets a no-exception header. Code 8 needs no case above, since its
            // value is written only after that header.
            reply!!.writeNoException()
            if (code == 8) reply.writeLong(getElapsedTime())
            return true
        }
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun asBinder(): IBinder = binder

    override fun subscribe(interestKey: String, callback: DataCallback?) {
        subscribers.getOrPut(interestKey) { CopyOnWriteArrayList() } += ServiceStartAction(this, callback, 0)
    }

    override fun requestWithCallbacks(
        requestPayload: String?,
        storageToken: String,
        successCallback: DataCallback?,
        errorCallback: VoidCallback?,
    ) {
        if (requestPayload != null) {
            stored[storageToken] = requestPayload
            subscribers[storageToken]?.forEach { it.invoke(requestPayload) }
            eventListeners.forEach { it.invoke(storageToken) }
        }
        // Read back from the map, so a null payload still answers with the token's last stored
        // value. A call with "v" under "t", then one with null under "t", both send "v" to their
        // success callback.
        val value = stored[storageToken]
        // The error callback runs only when nothing was ever stored for the token.
        if (value != null) ServiceStartAction(this, successCallback, 1).invoke(value) else errorCallback?.invoke()
    }

    override fun showNotification(params: NotificationParams?) {
        VpnState.paramsState.value = params
    }

    override fun startVpn(params: VpnOptions?, startTimestamp: Long, callback: ResultCallback?) {
        VpnState.vpnOptions = params
        VpnState.startTime = startTimestamp
        startService(Intent(this, VpnService::class.java))
        // The direct callback hears first, then each registered one, all with the caller's own
        // timestamp.
        callback?.onResult(startTimestamp)
        resultCallbacks.forEach { it.onResult(startTimestamp) }
    }

    override fun registerCallback(callback: ResultCallback?) {
        // Nulls are dropped here, while subscribe and registerEventListener wrap them.
        if (callback != null) resultCallbacks += callback
    }

    override fun registerEventListener(listener: EventListener?) {
        eventListeners += ServiceCallbackAction(this, listener, 0)
    }

    override fun setDebugMode(enable: Boolean) {
        // Process-wide: switches output for every Logger.log call, Analytics included.
        Logger.debug = enable
    }

    /** Milliseconds since VpnState.startTime; 0 before any start. */
    override fun getElapsedTime() = if (VpnState.startTime == 0L) 0L else System.currentTimeMillis() - VpnState.startTime
}
