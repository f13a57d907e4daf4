// Stand-in for an outside class: a mutable camera config; r puts a value under an option with its priority.
package D

class q0_2 : p0_2 {
    val options = HashMap<String, Pair<U_2, Any?>>()

    fun r(option: String, priority: U_2, value: Any?) {
        options[option] = priority to value
    }

    companion object {
        fun n() = q0_2()
    }
}
