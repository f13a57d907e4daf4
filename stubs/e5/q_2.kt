// Stand-in for an outside marker interface of suspend function references.
package e5

interface q_2
