/*
 * Holds a min and max pair with an optional string list, read from JSON and passed through Android
 * Parcels.
 */
package com.dravilor.care.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import kotlin.ExperimentalUnsignedTypes

@Keep
@JsonClass(generateAdapter = true)
data class VoiceWord @ExperimentalUnsignedTypes constructor(val min: Long, val max: Long, val list: List<String>?): Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(min)
        dest.writeLong(max)
        dest.writeStringList(list)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VoiceWord> = VoiceWordCreator()
    }
    class VoiceWordCreator : Parcelable.Creator<VoiceWord> {
        override fun createFromParcel(parcel: Parcel): VoiceWord {
            // Reads the fields in the same order writeToParcel wrote them (min, max, list); Kotlin
            // evaluates the arguments left to right, so swapping the writes or the reads would mix
            // up min and max.
            return VoiceWord(parcel.readLong(), parcel.readLong(), parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<VoiceWord?> {
            return arrayOfNulls(size)
        }
    }
}
