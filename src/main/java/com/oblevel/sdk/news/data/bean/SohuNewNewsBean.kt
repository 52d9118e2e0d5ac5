/*
 * Holds one news item of this source as a NewsBean subclass that can cross process or component
 * boundaries as a Parcelable. Constructor values are forwarded to NewsBean, and the bean also
 * keeps a hot flag, a channel id, the raw SohuNewNewsData it was built from and a content
 * position. writeToParcel and CREATOR.createFromParcel must handle fields in exactly the same
 * order. Only onShow does anything among the event callbacks.
 */
package com.oblevel.sdk.news.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.oblevel.sdk.news.data.model.sohun.SohuNewNewsData
import com.oblevel.sdk.news.ui.share.ShareType

/**
 * Every shared property is passed on to NewsBean, with a fixed positional 0 placed between
 * dislikeReasonList and durationStr; newsContentPosition defaults to -1.
 */
@Keep
data class SohuNewNewsBean(
    override val id: String,
    override val title: String,
    override val abstract: String?,//简介
    override val source: String,//来源
    override val iconUrl: String?,//头像
    override val viewNum: Long = 0L,//浏览量
    override val newsSource: NewsBean.NewsSource,
    override val displayType: BaseBean.DisplayType,
    override val channelType: TabBean.ChannelType,
    override val newsTab: String,
    override val dislikeReasonList: List<String>,
    override val durationStr: String? = null,
    override val playCount: Long = 0,
    override val detailUrl: String,
    override val images: List<String>,
    override val timestamp: Long,
    override val shareUrl: String,
    override val isVideo: Boolean = false,
    override val isAd: Boolean = false,
    override val appId: String,
    var isHot: Boolean = false,
    val channelId: String,
    val original: SohuNewNewsData,
    val newsContentPosition: Int = -1,
    ) : NewsBean(
    id = id,
    title = title,
    abstractText = abstract,
    source = source,
    iconUrl = iconUrl,
    viewNum = viewNum,
    newsSource = newsSource,
    displayType = displayType,
    channelType = channelType,
    newsTab = newsTab,
    dislikeReasonList = dislikeReasonList,
    0,
    durationStr = durationStr,
    playCount = playCount,
    detailUrl = detailUrl,
    images = images,
    timestamp = timestamp,
    shareUrl = shareUrl,
    appId = appId,
    isVideo = isVideo,
    isAd = isAd
), Parcelable {

    /**
     * The video, read, share and dislike callbacks have empty bodies, so this bean reports none of
     * those events.
     */
    override fun onVideoStart(position: String) {
    }

    override fun onVideoEnd(position: String, percent: Long, duration: Long) {
    }

    override fun onRead(percent: Long) {

    }

    /**
     * The showed flag comes from the parent, so super.onShow runs at most once per instance; since
     * showed is not written to the parcel, a copy rebuilt from a parcel can report again.
     */
    override fun onShow() {
        if (showed) {
            return
        }
        showed = true

        super.onShow()

    }

    override fun onShare(shareType: ShareType) {
    }

    override fun onDislike(indexList: List<Int>) {
    }

    /**
     * Enums are stored by name and booleans as 1 or 0; original writes its own fields inline
     * between channelId and newsContentPosition, so any change here must be mirrored in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(abstract)
        parcel.writeString(source)
        parcel.writeString(iconUrl)
        parcel.writeLong(viewNum)
        parcel.writeString(newsSource.name)
        parcel.writeString(displayType.name)
        parcel.writeString(channelType.name)
        parcel.writeString(newsTab)
        parcel.writeStringList(dislikeReasonList)
        parcel.writeString(durationStr)
        parcel.writeLong(playCount)
        parcel.writeString(detailUrl)
        parcel.writeStringList(images)
        parcel.writeLong(timestamp)
        parcel.writeString(shareUrl)
        parcel.writeInt(if (isVideo) 1 else 0)
        parcel.writeInt(if (isAd) 1 else 0)
        parcel.writeString(appId)
        parcel.writeInt(if (isHot) 1 else 0)
        parcel.writeString(channelId)
        original.writeToParcel(parcel, flags)
        parcel.writeInt(newsContentPosition)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SohuNewNewsBean> = object : Parcelable.Creator<SohuNewNewsBean> {
            // Reads follow the write order; a null where the constructor needs a non-null string
            // or list throws through !!, and an enum name that no longer exists makes valueOf
            // throw. For example, isVideo written as 1 reads back as true, and an unset
            // newsContentPosition round-trips as -1.
            override fun createFromParcel(parcel: Parcel): SohuNewNewsBean {
                return SohuNewNewsBean(
                    id = parcel.readString()!!,
                    title = parcel.readString()!!,
                    abstract = parcel.readString(),
                    source = parcel.readString()!!,
                    iconUrl = parcel.readString(),
                    viewNum = parcel.readLong(),
                    newsSource = NewsBean.NewsSource.valueOf(parcel.readString()!!),
                    displayType = BaseBean.DisplayType.valueOf(parcel.readString()!!),
                    channelType = TabBean.ChannelType.valueOf(parcel.readString()!!),
                    newsTab = parcel.readString()!!,
                    dislikeReasonList = parcel.createStringArrayList()!!,
                    durationStr = parcel.readString(),
                    playCount = parcel.readLong(),
                    detailUrl = parcel.readString()!!,
                    images = parcel.createStringArrayList()!!,
                    timestamp = parcel.readLong(),
                    shareUrl = parcel.readString()!!,
                    isVideo = parcel.readInt() != 0,
                    isAd = parcel.readInt() != 0,
                    appId = parcel.readString()!!,
                    isHot = parcel.readInt() != 0,
                    channelId = parcel.readString()!!,
                    original = SohuNewNewsData.CREATOR.createFromParcel(parcel),
                    newsContentPosition = parcel.readInt()
                )
            }

            // Returns an array of the requested size with every slot null, which the Parcelable
            // framework fills itself.
            override fun newArray(size: Int): Array<SohuNewNewsBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
