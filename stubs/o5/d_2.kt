// Stand-in for an outside handler dispatcher: it holds the Handler Z that it posts to.
package o5

import android.os.Handler

class d_2(@JvmField val Z: Handler)
