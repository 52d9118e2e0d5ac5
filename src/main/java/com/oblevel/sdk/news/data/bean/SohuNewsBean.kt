/*
 * A news item bean that extends NewsBean with a channel id, the raw SohuNewsData record and a
 * content position, and passes all its fields to the base constructor. It goes through a Parcel in
 * one fixed field order, which writeToParcel and createFromParcel must both follow. Show events
 * and dislike choices are sent through SohuDataSource on fresh IO coroutines that nothing waits
 * for. The read, share and video callbacks do nothing, and stay and click only call the base
 * class.
 */
package com.oblevel.sdk.news.data.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.oblevel.sdk.news.data.SohuDataSource
import com.oblevel.sdk.news.data.model.sohu.SohuNewsData
import com.oblevel.sdk.news.ui.share.ShareType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 搜狐的bean类
 */
@Keep
data class SohuNewsBean(
    override val id: String,
    override val title: String,
    override val abstract: String?,
    override val source: String,
    override val newsSource: NewsBean.NewsSource,
    override val displayType: BaseBean.DisplayType,
    override val channelType: TabBean.ChannelType,
    override val newsTab: String,
    override val dislikeReasonList: List<String>,
    override val duration: Int = 0,
    override val playCount: Long = 0L,
    override val detailUrl: String,
    override val images: List<String>,
    override val timestamp: Long,
    override val shareUrl: String,
    override val isVideo: Boolean = false,
    override val isAd: Boolean = false,
    override val appId: String,
    val channelId: String,
    val original: SohuNewsData,
    val newsContentPosition: Int = -1
) : NewsBean(
    id,
    title,
    abstract,
    source,
    null,
    0L,
    newsSource,
    displayType,
    channelType,
    newsTab,
    dislikeReasonList,
    duration,
    null,
    playCount,
    detailUrl,
    images,
    timestamp,
    shareUrl,
    appId,
    isVideo,
    isAd
), Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a change to either side must
     * be made to both. Fields read with !! throw on a null, and an enum name with no match makes
     * valueOf throw.
     */
    companion object CREATOR : Parcelable.Creator<SohuNewsBean> {
        override fun createFromParcel(parcel: Parcel): SohuNewsBean {
            // The nested record is read from the middle of the same parcel, so newsContentPosition
            // can only be read after it.
            return SohuNewsBean(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                abstract = parcel.readString(),
                source = parcel.readString()!!,
                newsSource = NewsBean.NewsSource.valueOf(parcel.readString()!!),
                displayType = BaseBean.DisplayType.valueOf(parcel.readString()!!),
                channelType = TabBean.ChannelType.valueOf(parcel.readString()!!),
                newsTab = parcel.readString()!!,
                dislikeReasonList = parcel.createStringArrayList()!!,
                duration = parcel.readInt(),
                playCount = parcel.readLong(),
                detailUrl = parcel.readString()!!,
                images = parcel.createStringArrayList()!!,
                timestamp = parcel.readLong(),
                shareUrl = parcel.readString()!!,
                isVideo = parcel.readInt() != 0,
                isAd = parcel.readInt() != 0,
                appId = parcel.readString()!!,
                channelId = parcel.readString()!!,
                original = SohuNewsData.CREATOR.createFromParcel(parcel),
                newsContentPosition = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SohuNewsBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun onRead(percent: Long) {
    }

    override fun onShow() {
        // The showed flag is set before the base call and the report, so each instance sends at
        // most one show report, however often onShow is called.
        if (showed) {
            return
        }
        showed = true
        super.onShow()
        // The report runs in a new coroutine on the IO dispatcher that nobody holds or cancels, so
        // onShow returns before the report is sent.
        CoroutineScope(Dispatchers.IO).launch {
            // The reported position is index plus currentNewsTotal, so index 3 with
            // currentNewsTotal 20 reports 23.
            SohuDataSource.doShowReport(this@SohuNewsBean, this@SohuNewsBean.index + this@SohuNewsBean.currentNewsTotal)
        }
    }

    override fun onStay(stayTime: Long) {
        super.onStay(stayTime)
    }

    override fun onClick(position: Int, type: String) {
        super.onClick(position, type)
    }

    override fun onDislike(indexList: List<Int>) {
        CoroutineScope(Dispatchers.IO).launch {
            // Turns the chosen indexes into reason text and skips any index that is not below the
            // list size. Reasons [a, b, c] with indexes [0, 2, 5] give "a,c". An empty selection
            // still sends a report, with an empty string.
            val list = mutableListOf<String>()
            indexList.forEach {
                if (it < dislikeReasonList.size) list.add(dislikeReasonList[it])
            }
            SohuDataSource.doDislikeReport(this@SohuNewsBean, list.joinToString(","))
        }
    }

    override fun onShare(shareType: ShareType) {
    }

    override fun onVideoStart(position: String) {
    }

    override fun onVideoEnd(position: String, percent: Long, duration: Long) {
    }

    /**
     * Mirrors createFromParcel field by field. Enums are written by name, so renaming a constant
     * breaks reading of parcels written before the rename.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(abstract)
        parcel.writeString(source)
        parcel.writeString(newsSource.name)
        parcel.writeString(displayType.name)
        parcel.writeString(channelType.name)
        parcel.writeString(newsTab)
        parcel.writeStringList(dislikeReasonList)
        parcel.writeInt(duration)
        parcel.writeLong(playCount)
        parcel.writeString(detailUrl)
        parcel.writeStringList(images)
        parcel.writeLong(timestamp)
        parcel.writeString(shareUrl)
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (isVideo) 1 else 0)
        parcel.writeInt(if (isAd) 1 else 0)
        parcel.writeString(appId)
        parcel.writeString(channelId)
        // The nested record writes itself inline with the same flags before the last int.
        original.writeToParcel(parcel, flags)
        parcel.writeInt(newsContentPosition)
    }

}
