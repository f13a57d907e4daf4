/*
 * Statuses given to Analytics.track; SERVICE_DESTROYED is the only value.
 */
package core

/** A status of the VPN service that analytics tracks. */
enum class VpnStatus {
    SERVICE_DESTROYED,
}
