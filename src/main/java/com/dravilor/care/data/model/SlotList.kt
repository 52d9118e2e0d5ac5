/*
 * Holds the optional start-page entry read from the JSON key "startpage", and lets it pass between
 * Android components inside a Parcel.
 */
package com.dravilor.care.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SlotList(
    @Json(name = "startpage") val startAdver: StartAdver?
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading int flag comes first: 0 means null and 1 means the nested StartAdver fields
        // follow. createFromParcel reads this flag before anything else, so both sides must keep
        // the same order.
        if (startAdver == null) parcel.writeInt(0) else { parcel.writeInt(1); startAdver.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<SlotList> {
        override fun createFromParcel(parcel: Parcel): SlotList {
            return SlotList(
                if (parcel.readInt() == 0) null else StartAdver.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SlotList?> {
            return arrayOfNulls(size)
        }
    }
}
