/*
 * Parcelable feed entry holding only a type, a position, an id and a tab. It is always passed to
 * BaseBean as DisplayType.CUSTOM and ChannelType.NEWS with an empty list.
 */
package com.oblevel.sdk.news.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlin.jvm.JvmField

@Keep
open class NewsContentBaseBean(
    val type: Int,
    val position: Int,
    override val id: String,
    override val newsTab: String
) :
    BaseBean(id, BaseBean.DisplayType.CUSTOM, TabBean.ChannelType.NEWS, newsTab, emptyList()), Parcelable {
    /**
     * Reads the two ints and then the two strings, the order writeToParcel uses; a null string
     * throws.
     */
    protected constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(type)
        writeInt(position)
        writeString(id)
        writeString(newsTab)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewsContentBaseBean> =
            object : Parcelable.Creator<NewsContentBaseBean> {
                // Always rebuilds a NewsContentBaseBean itself from the parcel.
                override fun createFromParcel(parcel: Parcel) = NewsContentBaseBean(parcel)

                override fun newArray(size: Int): Array<NewsContentBaseBean?> = arrayOfNulls(size)
            }
    }


}
