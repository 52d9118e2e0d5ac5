/*
 * Holds one start-up item and lets it travel both through JSON via Moshi and through Android
 * Parcels. writeToParcel and StartUpCreator must handle the five fields in the same order and with
 * the same types, or every value read back is shifted.
 */
package com.dravilor.care.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class StartUp(
    val imageUrl: String,
    val schema: String?,
    val startTime: Long,
    val endTime: Long,
    val showCount: Int = 0
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StartUp> = StartUpCreator()
    }

    /**
     * Zero means the object holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(imageUrl)
        out.writeString(schema)
        out.writeLong(startTime)
        out.writeLong(endTime)
        out.writeInt(showCount)
    }

    class StartUpCreator : Parcelable.Creator<StartUp> {
        override fun createFromParcel(parcel: Parcel): StartUp {
            // The !! on imageUrl holds because writeToParcel always stores that non-null property
            // first.
            return StartUp(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<StartUp?> {
            return arrayOfNulls(size)
        }

    }

}
