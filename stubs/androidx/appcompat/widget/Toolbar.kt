// Stand-in for an outside class: a toolbar with its menu view d0 and its menu host J0, whose providers are Y.
package androidx.appcompat.widget

import java.util.concurrent.CopyOnWriteArrayList

class Toolbar {
    val d0 = ActionMenuView()
    val J0 = MenuHost()

    class MenuHost {
        val Y = CopyOnWriteArrayList<G0.h_2>()
    }
}
