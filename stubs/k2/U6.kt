// Stand-in for an outside class: b requires a value that is not null.
package k2

object U6 {
    fun <T : Any> b(value: T?, message: String): T = requireNotNull(value) { message }
}
