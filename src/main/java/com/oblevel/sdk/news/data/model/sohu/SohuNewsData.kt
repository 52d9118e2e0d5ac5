/*
 * Holds one news item as read from JSON and turns it into a SohuNewsBean for display. It can also
 * be written to a Parcel and rebuilt from one. toNewsBean maps the numeric templateType to a
 * display type and replaces absent lists and numbers with empty or zero values. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order. Each of the two nullable
 * numbers is preceded by an int flag: 0 for null, 1 for present.
 */
package com.oblevel.sdk.news.data.model.sohu

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass
import com.oblevel.sdk.news.data.bean.BaseBean
import com.oblevel.sdk.news.data.bean.NewsBean
import com.oblevel.sdk.news.data.bean.SohuNewsBean
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.utils.UUIDUtils
import com.oblevel.sdk.news.utils.safeAndNowrapBase64
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * newsId, title, h5Link, time and templateType are non-null here, and SohuNewsDataJsonAdapter
 * throws when any of them is missing or null in the JSON.
 */
@Keep
@JsonClass(generateAdapter = true)
data class SohuNewsData(
    val newsId: Long,
    val title: String,
    val media: String?,
    val pics: List<String>?,
    val h5Link: String,
    val time: Long,
    val dislikeReasons: List<String>?,
    val isTop: String?,
    val templateType: Int,
    val tvPlayTime: Int?,
    val tvPlayNum: Long?,
    val recomInfo: String?,
) : Parcelable {
    /**
     * index and currentNewsTotal are not constructor arguments, so they are set on the result
     * after construction. The bean keeps a reference to this object as original.
     */
    fun toNewsBean(
        channelId: String,
        channelType: TabBean.ChannelType,
        newsTab: String,
        productId: String,
        index: Int,
        currentNewsTotal: Int,
    ): SohuNewsBean {
        // Template 1 gives SMALL only when pics has at least one entry, so templateType 1 with
        // pics = [] or null gives NO. Template 37 gives BIG in a NEWS channel and VIDEO in any
        // other. Any unlisted value, such as 5, gives NO.
        val displayType = when (templateType) {
            9 -> BaseBean.DisplayType.BIG //大图
            1 -> if (pics == null || pics.isEmpty()) BaseBean.DisplayType.NO else BaseBean.DisplayType.SMALL//小图
            2 -> BaseBean.DisplayType.THREE //三小图
            37 -> {//视频
                if (channelType == TabBean.ChannelType.NEWS) {
                    BaseBean.DisplayType.BIG
                } else BaseBean.DisplayType.VIDEO
            }

            else -> BaseBean.DisplayType.NO
        }
        // detailUrl carries an added deviceId query parameter, while shareUrl keeps the link
        // exactly as received.
        return SohuNewsBean(
            id = newsId.toString(),
            title = title,
            null,
            source = media ?: "",
            newsSource = NewsBean.NewsSource.SOHU,
            displayType = displayType,
            channelType = channelType,
            newsTab = newsTab,
            dislikeReasonList = dislikeReasons ?: emptyList(),
            duration = tvPlayTime ?: 0,
            playCount = tvPlayNum ?: 0,
            // Falls back to the raw link when it cannot be parsed
            detailUrl = h5Link.toHttpUrlOrNull()?.newBuilder()
                ?.addQueryParameter("deviceId", UUIDUtils.getUUID().safeAndNowrapBase64())?.build()
                ?.toString() ?: h5Link,
            images = pics ?: emptyList(),
            timestamp = time,
            shareUrl = h5Link,
            isVideo = templateType == 37,
            false,
            appId = productId,
            channelId = channelId,
            original = this,
        ).apply {
            this.index = index
            this.currentNewsTotal = currentNewsTotal
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SohuNewsData> = object : Parcelable.Creator<SohuNewsData> {
            override fun newArray(size: Int): Array<SohuNewsData?> {
                return arrayOfNulls(size)
            }

            // Reads in exactly the order writeToParcel writes, so changing one order shifts every
            // later field. For tvPlayTime and tvPlayNum the flag int is read first, and the value
            // is read only when the flag is non-zero.
            override fun createFromParcel(source: Parcel): SohuNewsData {
                return SohuNewsData(
                    newsId = source.readLong(),
                    title = source.readString()!!,
                    media = source.readString(),
                    pics = source.createStringArrayList(),
                    h5Link = source.readString()!!,
                    time = source.readLong(),
                    dislikeReasons = source.createStringArrayList(),
                    isTop = source.readString(),
                    templateType = source.readInt(),
                    tvPlayTime = if (source.readInt() == 0) null else source.readInt(),
                    tvPlayNum = if (source.readInt() == 0) null else source.readLong(),
                    recomInfo = source.readString(),
                )
            }
        }
    }
    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, tvPlayNum = 120 writes 1 and then 120L, while a null tvPlayNum writes only 0.
     * writeStringList and createStringArrayList carry a null list through as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(newsId)
            writeString(title)
            writeString(media)
            writeStringList(pics)
            writeString(h5Link)
            writeLong(time)
            writeStringList(dislikeReasons)
            writeString(isTop)
            writeInt(templateType)
            if (tvPlayTime == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(tvPlayTime)
            }
            if (tvPlayNum == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(tvPlayNum)
            }
            writeString(recomInfo)
        }
    }
}
