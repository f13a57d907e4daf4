// Stand-in for an outside class: a menu view whose presenter (w0, also v0) shows the overflow popup r0.
package androidx.appcompat.widget

import i.j_2

class ActionMenuView {
    var w0: Presenter? = Presenter()
    val v0: Presenter? get() = w0

    class Presenter {
        var r0: Popup? = null

        /** Hides the popup. */
        fun dismissPopups(callback: j_2?) {
            r0?.showing = false
        }
    }

    class Popup(var showing: Boolean) {
        fun b() = showing
    }
}
