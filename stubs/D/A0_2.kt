// Stand-in for an outside class: a list of camera quirks; b finds the one of a class, or null.
package D

class A0_2(val quirks: MutableList<Any>) {
    fun <T> b(type: Class<T>): T? = quirks.firstOrNull(type::isInstance)?.let(type::cast)
}
