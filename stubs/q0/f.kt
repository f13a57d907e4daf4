// Stand-in for an outside class: input content info from API 25, over a platform InputContentInfo.
package q0

import android.content.ClipDescription
import android.net.Uri
import android.view.inputmethod.InputContentInfo

class f(uri: Uri, description: ClipDescription, linkUri: Uri?) {
    val a = InputContentInfo(uri, description, linkUri)
}
