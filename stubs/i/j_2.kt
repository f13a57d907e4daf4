// Stand-in for an outside interface: a menu presenter's callback.
package i

interface j_2
