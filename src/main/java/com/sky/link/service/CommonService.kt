/*
 * Bound service that hands each onBind call a new CommonServiceBinder built around this service
 * instance.
 */
package com.sky.link.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.link.ipc.CommonServiceBinder

/** A service whose bound clients reach it directly through its [CommonServiceBinder]. */
class CommonService : Service() {
    override fun onBind(intent: Intent?): IBinder = CommonServiceBinder(this)
}
