/*
 * Carries a slot string and an integer newShow that defaults to 0, and can be written to and read
 * from a Parcel field by field.
 */
package com.dravilor.care.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class StartAdver(
    var slot: String?,
    val newShow: Int = 0,
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes slot and then newShow. createFromParcel reads them back in the same order, so the
        // two methods must change together.
        parcel.writeString(slot)
        parcel.writeInt(newShow)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<StartAdver> {
        override fun createFromParcel(parcel: Parcel): StartAdver {
            return StartAdver(
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<StartAdver?> {
            return arrayOfNulls(size)
        }
    }
}
