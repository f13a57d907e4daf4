// Stand-in for an outside class: the interceptor that carries an event listener to the service.
package com.google.android.gms.internal.measurement

import S2.b_2

class k0_2(val listener: b_2)
