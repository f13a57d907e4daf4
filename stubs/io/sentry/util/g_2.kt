// Stand-in for an outside class: a holds each thread's random source.
package io.sentry.util

object g_2 {
    val a: ThreadLocal<f> = ThreadLocal.withInitial(::f)
}
