/*
 * Holds one Sohu news item as read from JSON through a Moshi-generated adapter, lets it cross
 * Android Parcel boundaries, and turns it into a SohuNewNewsBean for display. The write order in
 * writeToParcel and the read order in each CREATOR must match field for field, with covers nested
 * after a count prefix. toNewsBean chooses a display type from the cover count, the first cover's
 * width and contentType, then builds the detail URL with a tracking query parameter.
 */
package com.oblevel.sdk.news.data.model.sohun

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.oblevel.sdk.news.data.bean.BaseBean
import com.oblevel.sdk.news.data.bean.NewsBean
import com.oblevel.sdk.news.data.bean.SohuNewNewsBean
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.utils.SdkAppInstance

/**
 * 搜狐新闻数据模型。
 */
@JsonClass(generateAdapter = true)
@Keep
data class SohuNewNewsData(

    val authorName: String,
    val brief: String,
    val contentType: Int,
    val coverList: List<Cover>,
    val id: Int,
    val postTime: Long,
    val pv: Long,
    val resourceType: String,
    val title: String,
    val url: String,
    val authorCover: String?,
    val total: String?
) : Parcelable {
    @JsonClass(generateAdapter = true)
    @Keep
    data class Cover(
        val url: String,
        val width: Int?,
        val height: Int?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
            // A nullable int is written as a flag (0 absent, 1 present), followed by the value
            // only when present, so a null width takes one int and a set width takes two.
            if (width == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(width)
            }
            if (height == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(height)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Cover> {
                override fun createFromParcel(source: Parcel): Cover {
                    // Arguments are evaluated left to right, so each flag read is followed at once
                    // by its value read; this must stay in step with writeToParcel's url, width,
                    // height order.
                    return Cover(
                        source.readString()!!,
                        if (source.readInt() == 0) null else source.readInt(),
                        if (source.readInt() == 0) null else source.readInt()
                    )
                }

                override fun newArray(size: Int): Array<Cover?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(authorName)
        parcel.writeString(brief)
        parcel.writeInt(contentType)
        // The count goes first so CREATOR knows how many Cover records to read back; each cover is
        // written inline with no length prefix of its own.
        parcel.writeInt(coverList.size)
        for (cover in coverList) {
            cover.writeToParcel(parcel, i)
        }
        parcel.writeInt(id)
        parcel.writeLong(postTime)
        parcel.writeLong(pv)
        parcel.writeString(resourceType)
        parcel.writeString(title)
        parcel.writeString(url)
        // Only authorCover and total may be null here; CREATOR reads every other string with !!,
        // which throws if a null was written.
        parcel.writeString(authorCover)
        parcel.writeString(total)
    }

    /**
     * 解析搜狐新闻数据为展示模型
     */
    fun toNewsBean(
        channelId: String,
        channelType: TabBean.ChannelType,
        newsTab: String,
        productId: String,
        index: Int,
        currentNewsTotal: Int
    ): SohuNewNewsBean {
        // When no config provider is set, or a key is missing, null is passed on to
        // selectTypeByConfig.
        val configSohuNewTypeConfig = SdkAppInstance.sohuNewDisplayTypeConfig?.invoke()
        val images = coverList.map { resolveImageUrl(it.url) }
        // Example: no covers gives NO; three or more covers pick from threeTypes; one or two
        // covers whose first width is 1200 pick from bigTypes; a first width of 600 or null gives
        // SMALL.
        var newsType = if (images.isEmpty()) {
            BaseBean.DisplayType.NO
        } else if (images.size >= 3) {
            selectTypeByConfig(
                threeTypes, configSohuNewTypeConfig?.get("three")
            )
        } else {
            val cover = coverList.first()
            // 宽度超过 900 时使用大图样式
            if (cover.width != null && cover.width > 900) {
                selectTypeByConfig(
                    bigTypes, configSohuNewTypeConfig?.get("big")
                )
            } else {
                BaseBean.DisplayType.SMALL
            }
        }
        val videoTalType = contentType
        // contentType 4 overrides any image-based choice with VIDEO, even when there are no
        // covers.
        if (videoTalType == 4) {
            newsType = BaseBean.DisplayType.VIDEO
        }

        var newsUrl = if (url.startsWith("http")) url else "https://m.sohu.com${url}"
        newsUrl = if (newsUrl.contains("?")) {
            newsUrl + "&_trans_=000011_zykj"
        } else {
            newsUrl + "?_trans_=000011_zykj"
        }
        val newsBean = SohuNewNewsBean(
            id = id.toString(),
            title = title,
            abstract = brief,
            source = authorName,
            iconUrl = if (authorCover != null) {
                resolveImageUrl(authorCover)
            } else {
                null
            },
            viewNum = pv,
            newsSource = NewsBean.NewsSource.SOHU_NEW,
            displayType = newsType,
            channelType = channelType,
            newsTab = newsTab,
            dislikeReasonList = emptyList(),
            durationStr = total,
            playCount = 0L,
            detailUrl = newsUrl,
            images = images,
            timestamp = postTime,
            shareUrl = newsUrl,
            appId = productId,
            original = this,
            channelId = channelId
        ).apply {
            // index and currentNewsTotal are not constructor parameters, so they are assigned
            // after construction.
            this@apply.index = index
            this@apply.currentNewsTotal = currentNewsTotal
        }
        return newsBean
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SohuNewNewsData> {
            override fun createFromParcel(source: Parcel): SohuNewNewsData {
                // Reads mirror writeToParcel exactly; the cover count must be read before the
                // covers, and the two nullable strings come last without !!.
                val authorName = source.readString()!!
                val brief = source.readString()!!
                val contentType = source.readInt()
                val count = source.readInt()
                val coverList = mutableListOf<Cover>()
                for (i in 0 until count) {
                    coverList.add(Cover.CREATOR.createFromParcel(source))
                }
                val id = source.readInt()
                val postTime = source.readLong()
                val pv = source.readLong()
                val resourceType = source.readString()!!
                val title = source.readString()!!
                val url = source.readString()!!
                val authorCover = source.readString()
                val total = source.readString()
                return SohuNewNewsData(
                    authorName,
                    brief,
                    contentType,
                    coverList,
                    id,
                    postTime,
                    pv,
                    resourceType,
                    title,
                    url,
                    authorCover,
                    total
                )
            }

            override fun newArray(size: Int): Array<SohuNewNewsData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
