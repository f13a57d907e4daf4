// Stand-in for an outside class: a client task; kind 3 registers the interceptor.
package com.google.android.gms.internal.measurement

class Z_2(val client: n0_2, val interceptor: k0_2, val kind: Int)
