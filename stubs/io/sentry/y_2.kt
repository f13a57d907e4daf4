// Stand-in for an outside class: a factory of numbered daemon threads.
package io.sentry

import java.util.concurrent.ThreadFactory

class y_2(private val number: Int) : ThreadFactory {
    override fun newThread(runnable: Runnable) = Thread(runnable, "executor-$number").apply { isDaemon = true }
}
