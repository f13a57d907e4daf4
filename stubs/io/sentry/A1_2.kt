// Stand-in for an outside class: the options that sampling and the cached-envelope sender read.
package io.sentry

import android.util.Log

class A1_2 {
    var profilesSampler: Any? = null
    var profilesSampleRate: Double? = null
    var tracesSampler: Any? = null
    var tracesSampleRate: Double? = null
    var enableTracing: Boolean? = null
    var backpressureMonitor = Monitor { 0 }
    /**
     * Logs every message; Sentry's options default to a no-op logger.
     */
    var logger = Logger { level, message -> Log.e("Sentry", "$level: $message") }
    var serializer: Any? = null
    var flushTimeoutMillis = 15000L
    var maxQueueSize = 30
    var cacheDirPath: String? = null

    /** a() is the level of backpressure. */
    fun interface Monitor {
        fun a(): Int
    }

    fun interface Logger {
        fun h(level: k1, message: String)
    }
}
