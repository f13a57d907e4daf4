// Stand-in for an outside interface: c reports an event.
package p2

interface X_2 {
    fun c(name: String?, value: Int, t: Throwable?, bytes: ByteArray?, additionalCustomKeys: Map<*, *>?)
}
