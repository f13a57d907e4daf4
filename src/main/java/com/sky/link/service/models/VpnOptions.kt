/*
 * One nullable config string in a parcel, which RemoteService.startVpn puts into VpnState.
 */
package com.sky.link.service.models

import android.os.Parcel
import android.os.Parcelable

/** Options of a VPN start: the connection's config. */
data class VpnOptions(@JvmField val config: String?) : Parcelable {
    /**
     * A null config writes a null string, which reads back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(config)

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VpnOptions> {
            override fun createFromParcel(source: Parcel) = VpnOptions(source.readString())

            override fun newArray(size: Int) = arrayOfNulls<VpnOptions>(size)
        }
    }
}
