// Stand-in for an outside interface: a menu provider.
package G0

interface h_2
