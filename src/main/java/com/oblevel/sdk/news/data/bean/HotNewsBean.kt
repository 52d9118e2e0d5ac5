/*
 * Holds one hot-news item as a NewsBean whose source is fixed to NewsSource.HOT_NEWS, with an
 * empty dislike-reason list, an empty appId and null as the fifth base argument, and adds a hot
 * count, a brief and an optional hot tag. Parceling is written by hand: writeToParcel writes the
 * fields in a fixed order and CREATOR reads them back in that same order, so the two must change
 * together.
 */
package com.oblevel.sdk.news.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 热点数据
 */
@Keep
data class HotNewsBean constructor(
    override val id: String,
    override val title: String,
    override val abstract: String?,
    override val source: String,
    override var displayType: DisplayType,
    override val channelType: TabBean.ChannelType,
    override val newsTab: String,
    override val detailUrl: String,
    override val images: List<String>,
    override val timestamp: Long,
    override val shareUrl: String,
    /**
     * 热点数
     */
    val hotNumber: Int,

    val brief: String,
    /**
     * 热点标签
     */
    val hotTag: String?
) : NewsBean(
    id, title, abstract, source, null, newsSource = NewsSource.HOT_NEWS, displayType = displayType, channelType = channelType, newsTab = newsTab,
    dislikeReasonList = emptyList(), detailUrl = detailUrl, images = images, timestamp = timestamp, shareUrl = shareUrl, appId = ""
), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(abstract)
        parcel.writeString(source)
        // Both enums travel by name and come back through valueOf, so renaming a constant makes
        // reading an older parcel throw IllegalArgumentException.
        parcel.writeString(displayType.name)
        parcel.writeString(channelType.name)
        parcel.writeString(newsTab)
        parcel.writeString(detailUrl)
        parcel.writeStringList(images)
        parcel.writeLong(timestamp)
        parcel.writeString(shareUrl)
        parcel.writeInt(hotNumber)
        parcel.writeString(brief)
        // hotTag and abstract are the only strings read back without !!; a null in any other
        // string field throws on reading.
        parcel.writeString(hotTag)
    }

    companion object CREATOR : Parcelable.Creator<HotNewsBean> {
        override fun createFromParcel(parcel: Parcel): HotNewsBean {
            // Arguments are positional and must match the write order above; hotNumber is read as
            // an Int and the images list comes back as a new ArrayList.
            return HotNewsBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                DisplayType.valueOf(parcel.readString()!!),
                TabBean.ChannelType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<HotNewsBean?> {
            return arrayOfNulls(size)
        }
    }
}
