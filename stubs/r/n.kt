// Stand-in for an outside class: camera device compat from API 28, where no handler params are needed.
package r

import android.hardware.camera2.CameraDevice

class n(device: CameraDevice, params: o_2?) : m_2(device, params)
