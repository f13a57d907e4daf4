// Stand-in for an outside class: camera device compat before API 28, holding the device and its handler params.
package r

import android.hardware.camera2.CameraDevice

open class m_2(val device: CameraDevice, val params: o_2?)
