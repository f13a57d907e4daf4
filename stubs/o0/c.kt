// Stand-in for an outside interface: a builder of content info.
package o0

import android.net.Uri
import android.os.Bundle

interface c {
    fun build(): f

    fun q(flags: Int)

    fun l(linkUri: Uri?)

    fun setExtras(exData: Bundle?)
}
