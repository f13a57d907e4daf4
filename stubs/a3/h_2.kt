// Stand-in for an outside class: k reads a stream as UTF-8; b closes quietly, logging the message on failure.
package a3

import android.util.Log
import java.io.Closeable
import java.io.IOException
import java.io.InputStream

object h_2 {
    fun k(stream: InputStream) = stream.bufferedReader().readText()

    fun b(closeable: Closeable?, message: String) {
        try {
            closeable?.close()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", message, e)
        }
    }
}
