// Stand-in for an outside class: an envelope sender with its scopes, serializer, logger and limits.
package io.sentry

class r_2(
    val scopes: G_2,
    val serializer: Any?,
    val logger: A1_2.Logger,
    val flushTimeoutMillis: Long,
    val maxQueueSize: Int,
)
