// Stand-in for an outside class: it holds the options X.
package io.sentry.android.core

import io.sentry.A1_2

class l_2(val X: A1_2)
