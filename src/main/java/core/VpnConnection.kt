package core

/** The VPN's connection, as VpnState.statusHolder keeps it. */
interface VpnConnection
