// Stand-in for an outside class: it holds the files dir Z.
package g3

class c(val Z: Any?)
