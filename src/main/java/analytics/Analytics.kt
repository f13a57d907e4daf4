/*
 * Logs each tracked status through Logger, so it shows only in debug mode.
 */
package analytics

import core.Logger
import core.VpnStatus

/** Tracks the VPN's statuses; each one goes to the app's log. */
object Analytics {
    @JvmStatic
    fun track(status: VpnStatus) = Logger.log("Analytics: $status")
}
