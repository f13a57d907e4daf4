// Stand-in for an outside class: a holds the device's camera quirks; none is known on this host.
package t

import D.A0_2

object a_2 {
    /**
     * Always empty here; CameraX loads the quirks that match the device.
     */
    val a = A0_2(ArrayList())
}
