// Stand-in for an outside class: calls on a platform ContentInfo.Builder.
package E2

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo

object e_2 {
    fun m(clip: ClipData, source: Int) = ContentInfo.Builder(clip, source)

    fun u(builder: ContentInfo.Builder, flags: Int) {
        builder.setFlags(flags)
    }

    fun v(builder: ContentInfo.Builder, linkUri: Uri?) {
        builder.setLinkUri(linkUri)
    }

    fun w(builder: ContentInfo.Builder, extras: Bundle?) {
        builder.setExtras(extras)
    }
}
