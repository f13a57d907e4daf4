// Stand-in for an outside class: input content info before API 25, holding its uri, description and link.
package f3

import android.content.ClipDescription
import android.net.Uri

class a_2(val uri: Uri, val description: ClipDescription, val linkUri: Uri?, val kind: Int)
