// Stand-in for an outside interface: a measurement event listener.
package S2

interface b_2
