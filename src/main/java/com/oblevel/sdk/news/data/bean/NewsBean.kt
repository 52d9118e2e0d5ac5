/*
 * Models one feed item (article, video or ad) that can be passed between Android components as a
 * Parcelable, and sends its feed events to reporting. The parcel constructor reads fields in
 * exactly the order writeToParcel writes them, so the two must change together. onClick and onShow
 * branch on isAd: ads report a slot built from newsSource, appId and id, and other items report by
 * shareUrl.
 */
package com.oblevel.sdk.news.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.oblevel.sdk.news.data.OblevelDataSource
import com.oblevel.sdk.news.data.model.oblevel.OblevelAdActionRequest
import com.oblevel.sdk.news.utils.AnalyticsUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.jvm.JvmField

/**
 * showed, clicked, index and currentNewsTotal are mutable and are not passed to the superclass
 * constructor, yet they are parceled, so their state survives a round trip.
 */
@Keep
open class NewsBean(
    override val id: String,
    override val title: String,
    private val abstractText: String?,
    override val source: String,
    override val iconUrl: String?,
    override val viewNum: Long = 0L,

    override val newsSource: NewsSource,
    override val displayType: BaseBean.DisplayType,
    override val channelType: TabBean.ChannelType,
    override val newsTab: String,

    override val dislikeReasonList: List<String>,

    override val duration: Int = 0,
    override val durationStr: String? = null,
    override val playCount: Long = 0L,

    override val detailUrl: String,

    override val images: List<String>,
    override val timestamp: Long,

    override val shareUrl: String,

    override val appId: String,

    override val isVideo: Boolean = false,

    override val isAd: Boolean = false,

    override var showed: Boolean = false,
    override var clicked: Boolean = false,
    override var index: Int = 0,
    override var currentNewsTotal: Int = 0,
) : NewsBaseBean(
    id,
    title,
    abstractText,
    source,
    iconUrl,
    viewNum,
    newsSource,
    displayType,
    channelType,
    newsTab,
    dislikeReasonList,
    duration,
    durationStr,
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
     * Exposes the private constructor value; abstractText is also handed to NewsBaseBean.
     */
    override val abstract: String?
        get() = abstractText

    /**
     * Nullable strings are read plainly while required ones use !!, so a null there throws. Enums
     * come back through valueOf on the written name, which throws on an unknown name.
     */
    protected constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readLong(),
        NewsSource.valueOf(parcel.readString()!!),
        BaseBean.DisplayType.valueOf(parcel.readString()!!),
        TabBean.ChannelType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt()
    )

    override fun onClick(position: Int, type: String) {
        // Ads report an Adver keyed by id with appId as tag; other items report by shareUrl and
        // also pass the click type.
        if (isAd) AnalyticsUtil.doAdClickReport(
            OblevelAdActionRequest.Adver(
                source = newsSource.value,
                tag = appId,
                slot = id,
                type = OblevelAdActionRequest.Type.FLOW,
            ),
            newsTab,
            position
        )
        else AnalyticsUtil.doClickReport(newsSource, shareUrl, newsTab, position, type)
    }

    override fun onShow() {
        // Unlike the click report, the ad show report carries index and the tab but no position.
        if (isAd) AnalyticsUtil.doAdShowReport(
            OblevelAdActionRequest.Adver(
                index = index,
                source = newsSource.value,
                tag = appId,
                slot = id,
                type = OblevelAdActionRequest.Type.FLOW,
            ),
            newsTab
        )
        else AnalyticsUtil.doShowReport(newsSource, shareUrl)
    }

    override fun onStay(stayTime: Long) {
        // Runs on the IO dispatcher in GlobalScope, so it is tied to no screen's lifetime; for ads
        // the coroutine still starts but sends nothing.
        GlobalScope.launch(Dispatchers.IO) {
            if (!isAd) OblevelDataSource.doStayReport(
                shareUrl,
                stayTime,
                newsSource.value,
                newsTab
            )
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(id)
        writeString(title)
        writeString(abstractText)
        writeString(source)
        writeString(iconUrl)
        writeLong(viewNum)
        // Enums go out by name, not by their value string, matching valueOf in the parcel
        // constructor.
        writeString(newsSource.name)
        writeString(displayType.name)
        writeString(channelType.name)
        writeString(newsTab)
        writeStringList(dislikeReasonList)
        writeInt(duration)
        writeString(durationStr)
        writeLong(playCount)
        writeString(detailUrl)
        writeStringList(images)
        writeLong(timestamp)
        writeString(shareUrl)
        writeString(appId)
        // Booleans go out as 1 or 0, and the reader treats any nonzero int as true.
        writeInt(if (isVideo) 1 else 0)
        writeInt(if (isAd) 1 else 0)
        writeInt(if (showed) 1 else 0)
        writeInt(if (clicked) 1 else 0)
        writeInt(index)
        writeInt(currentNewsTotal)
    }

    /**
     * value is the string sent in reports; the name is what gets parceled.
     */
    enum class NewsSource(val value: String) {
        BAIDU("baidu"),
        BYTEDANCE_DSP("ttvideo"),
        BAIDU_CPU("baidusdk"),
        KUAISHOU("kuaishou"),
        WEB("webview"),
        BAIDU_NOVEL("baidunovel"),
        SOHU("sohu"),
        SOHU_NEW("sohu_new"),
        TOPIC("topic"),
        HOT_NEWS("hot_news")
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewsBean> = object : Parcelable.Creator<NewsBean> {
            override fun createFromParcel(parcel: Parcel) = NewsBean(parcel)

            override fun newArray(size: Int): Array<NewsBean?> = arrayOfNulls(size)
        }
    }
}

/**
 * Matches eight of the ten value strings exactly; any other input, including the other two values'
 * strings, gives null.
 */
fun String.toNewsSource(): NewsBean.NewsSource? = when (this) {
    "baidusdk" -> NewsBean.NewsSource.BAIDU_CPU
    "ttvideo" -> NewsBean.NewsSource.BYTEDANCE_DSP
    "baidunovel" -> NewsBean.NewsSource.BAIDU_NOVEL
    "sohu" -> NewsBean.NewsSource.SOHU
    "topic" -> NewsBean.NewsSource.TOPIC
    "kuaishou" -> NewsBean.NewsSource.KUAISHOU
    "webview" -> NewsBean.NewsSource.WEB
    "sohu_new" -> NewsBean.NewsSource.SOHU_NEW
    else -> null
}
