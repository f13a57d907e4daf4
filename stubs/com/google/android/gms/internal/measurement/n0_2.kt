// Stand-in for an outside class: a measurement client with its listeners c, its service f and its queue of tasks (a).
package com.google.android.gms.internal.measurement

class n0_2(val f: Service?) {
    val c = ArrayList<Any>()
    val tasks = ArrayList<Z_2>()

    fun a(task: Z_2) {
        tasks += task
    }

    fun interface Service {
        fun registerOnMeasurementEventListener(listener: k0_2)
    }
}
