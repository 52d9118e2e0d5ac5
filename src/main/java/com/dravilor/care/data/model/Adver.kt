/*
 * Carries an ad slot name and an optional daily request count. Moshi reads it from JSON, and
 * Android can pass it between components as a Parcelable. In the parcel, the slot string comes
 * first, then a flag int, then the count when the flag is 1.
 */
package com.dravilor.care.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Adver(
    var slot: String,
    val dailyRequestCount: Int?
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(slot)
        // A leading 0 marks a missing count, 1 is followed by the value
        if (dailyRequestCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(dailyRequestCount)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Adver> {
        override fun createFromParcel(parcel: Parcel): Adver {
            return Adver(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Adver?> {
            return arrayOfNulls(size)
        }
    }
}
