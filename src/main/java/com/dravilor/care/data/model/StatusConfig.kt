/*
 * Carries two on/off switches for hot news and hot words within the startup configuration, decoded
 * from JSON by Moshi and sent through a Parcel as two ints, hotNews first.
 */
package com.dravilor.care.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class StatusConfig(
    val hotNews: Boolean,
    val hotWords: Boolean
): Parcelable {
    /**
     * Parcelable
     */
    companion object CREATOR : Parcelable.Creator<StatusConfig> {
        /**
         * Any nonzero int reads as true; swapping these two reads would swap the flags.
         */
        override fun createFromParcel(parcel: Parcel): StatusConfig {
            return StatusConfig(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<StatusConfig?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // true is written as 1 and false as 0, in the order createFromParcel reads them.
        parcel.writeInt(if (hotNews) 1 else 0)
        parcel.writeInt(if (hotWords) 1 else 0)
    }
}
