// Stand-in for an outside interface: a holder of a camera config.
package x

import D.p0_2

interface B_2 {
    fun f(): p0_2
}
