// Stand-in for an outside class: a transaction context with its own (d0) and its parent's (m0) sampling decision.
package io.sentry

import B0.x_2

class W1_2 {
    var d0: x_2? = null
    var m0: x_2? = null
}
