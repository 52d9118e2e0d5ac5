/*
 * Passes one news item between Android components as a Parcelable. writeToParcel flattens the
 * fields in a fixed order, and CREATOR rebuilds an instance by reading them back in that same
 * order, so both sides must change together.
 */
package com.oblevel.sdk.news.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
open class SimpleNewsBean(
    val id: String,
    val title: String,
    val abstract: String?,
    val source: String,
    val detailUrl: String,
    val shareUrl: String,
    val images: List<String>,
    val imageLocalPaths: List<String>? = null,
    val isVideo: Boolean = false,
    val isAd: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(abstract)
        parcel.writeString(source)
        parcel.writeString(detailUrl)
        parcel.writeString(shareUrl)
        parcel.writeStringList(images)
        // A null imageLocalPaths is written as a null marker, which createStringArrayList turns
        // back into null.
        parcel.writeStringList(imageLocalPaths)
        // Booleans travel as ints, 1 for true and 0 for false, and reading treats any nonzero
        // value as true.
        parcel.writeInt(if (isVideo) 1 else 0)
        parcel.writeInt(if (isAd) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SimpleNewsBean> {
        override fun createFromParcel(parcel: Parcel): SimpleNewsBean {
            // The !! assertions make reading fail if a required field arrives as null, for example
            // when the write order has changed.
            return SimpleNewsBean(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                abstract = parcel.readString(),
                source = parcel.readString()!!,
                detailUrl = parcel.readString()!!,
                shareUrl = parcel.readString()!!,
                images = parcel.createStringArrayList()!!,
                imageLocalPaths = parcel.createStringArrayList(),
                isVideo = parcel.readInt() != 0,
                isAd = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SimpleNewsBean?> {
            return arrayOfNulls(size)
        }
    }

}
