// Stand-in for an outside class: an error whose message is the format applied to the arguments.
package A1

class c(cause: Throwable?, format: String, vararg args: Any?) : RuntimeException(String.format(format, *args), cause)
