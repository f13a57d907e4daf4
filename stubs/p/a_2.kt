// Stand-in for an outside class: z names the camera option of a capture request key.
package p

import android.hardware.camera2.CaptureRequest

object a_2 {
    fun z(key: CaptureRequest.Key<*>) = "camera2.captureRequest.option." + key.name
}
