// Stand-in for an outside class: a session's files; a holds the native files Y and their metadata Z.
package k3

import java.io.File

class d_2(val a: Native, val b: File, val c: File, val d: File, val e: File, val f: File) {
    class Native(val Y: Any?, val Z: Any?)
}
