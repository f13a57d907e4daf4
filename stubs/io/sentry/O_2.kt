// Stand-in for an outside interface: an executor that submits, schedules (n) and closes (i).
package io.sentry

import java.util.concurrent.Future

interface O_2 {
    fun submit(runnable: Runnable): Future<*>

    fun n(runnable: Runnable, delay: Long): Future<*>

    fun i(timeoutMs: Long)

    fun isClosed(): Boolean
}
