// Stand-in for an outside class: a log level.
package io.sentry

enum class k1 { ERROR }
