// Stand-in for an outside class: the priority of a camera option's value.
package D

enum class U_2 { ALWAYS_OVERRIDE, REQUIRED, OPTIONAL }
