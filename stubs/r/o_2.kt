// Stand-in for an outside class: camera compat params that carry the callbacks' handler.
package r

import android.os.Handler

class o_2(val handler: Handler)
