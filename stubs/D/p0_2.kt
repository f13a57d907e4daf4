// Stand-in for an outside interface: a camera config.
package D

interface p0_2
