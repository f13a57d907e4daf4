// Stand-in for an outside class: it wraps a platform ContentInfo.
package i

import android.view.ContentInfo

class e_2(val a: ContentInfo)
