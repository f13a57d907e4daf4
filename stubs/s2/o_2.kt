// Stand-in for an outside class: a holder of an owner; l sets it.
package s2

class o_2 {
    var owner: Any? = null

    fun l(owner: Any?) {
        this.owner = owner
    }
}
