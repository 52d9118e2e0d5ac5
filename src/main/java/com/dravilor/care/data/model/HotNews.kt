/*
 * Holds a HotNews entry with a title, a schema and an optional image taken from the JSON key img,
 * and passes it through a Parcel by writing and reading the three fields in one order.
 */
package com.dravilor.care.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class HotNews(
    val title: String,
    val schema: String,
    @Json(name = "img")
    val image: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(title)
            writeString(schema)
            writeString(image)
        }
    }

    class HotNewsCreator : Parcelable.Creator<HotNews> {
        override fun createFromParcel(parcel: Parcel): HotNews? {
            // Reads in writeToParcel's order; the !! holds because title and schema are non-null
            // when written.
            return HotNews(parcel.readString()!!, parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<HotNews?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR:Parcelable.Creator<HotNews> = HotNewsCreator()
    }
}
