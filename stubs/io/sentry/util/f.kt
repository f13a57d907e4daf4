// Stand-in for an outside class: a random source; b() is uniform in [0, 1).
package io.sentry.util

import java.util.Random

class f {
    private val random = Random()

    fun b() = random.nextDouble()
}
