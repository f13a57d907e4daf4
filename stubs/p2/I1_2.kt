// Stand-in for an outside class: an event writer; A records each event it is given.
package p2

class I1_2 {
    val events = ArrayList<List<Any?>>()

    fun A(name: String?, value: Int, t: Throwable?, bytes: ByteArray?, additionalCustomKeys: Map<*, *>?) {
        events += listOf(name, value, t, bytes, additionalCustomKeys)
    }
}
