// Stand-in for an outside class: a sender of the envelopes cached in a directory.
package io.sentry

import java.io.File

class M0(val logger: A1_2.Logger, val path: String, val sender: r_2, val directory: File)
