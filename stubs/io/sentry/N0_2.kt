// Stand-in for an outside interface: a factory of cached-envelope senders; w checks a cache dir.
package io.sentry

import java.io.File

interface N0_2 {
    fun p(scopes: G_2, options: A1_2): M0?

    companion object {
        /** True when [path] is a directory or can be made one. */
        fun w(path: String, logger: A1_2.Logger): Boolean {
            val usable = File(path).run { isDirectory || mkdirs() }
            if (!usable) logger.h(k1.ERROR, "Cache dir $path is not usable.")
            return usable
        }
    }
}
