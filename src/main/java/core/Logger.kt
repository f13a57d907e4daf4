/*
 * Logcat output under tag "Logger", gated by a volatile flag that RemoteService.setDebugMode sets.
 */
package core

import android.util.Log

/** The app's log: its lines reach logcat only while [debug] mode is on. */
object Logger {
    @JvmStatic
    @Volatile
    var debug = false

    @JvmStatic
    fun log(message: String) {
        if (debug) Log.d("Logger", message)
    }
}
