// Stand-in for an outside class: a session's native metadata.
package d3

class q0_2
