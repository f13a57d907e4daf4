// Stand-in for an outside class: content info that wraps its platform form a.
package o0

class f(val a: i.e_2)
