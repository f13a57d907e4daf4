/*
 * Notification settings that cross the binder as a parcel. writeToParcel and CREATOR must keep
 * title, text and ongoing in the same order, or fields shift on read.
 */
package com.sky.link.service.models

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.internal.DefaultConstructorMarker

/** What the VPN's notification shows. */
data class NotificationParams(
    @JvmField val title: String?,
    @JvmField val text: String?,
    @JvmField val ongoing: Boolean,
) : Parcelable {
    /** Kotlin's constructor for defaults, as Java calls it: each bit set in [mask] takes that field's default. */
    constructor(title: String?, text: String?, ongoing: Boolean, mask: Int, marker: DefaultConstructorMarker?) :
        this(title.takeIf { mask and 1 == 0 }, text.takeIf { mask and 2 == 0 }, ongoing && mask and 4 == 0)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(text)
        // The flag travels as an int; createFromParcel reads any nonzero value back as true.
        dest.writeInt(if (ongoing) 1 else 0)
    }

    /**
     * No file descriptors inside, so no flags.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NotificationParams> {
            // Reads the same three values in order; a null title or text written above reads back
            // as null.
            override fun createFromParcel(source: Parcel) =
                NotificationParams(source.readString(), source.readString(), source.readInt() != 0)

            override fun newArray(size: Int) = arrayOfNulls<NotificationParams>(size)
        }
    }
}
