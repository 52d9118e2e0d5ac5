package com.oblevel.sdk.news.data.model.bytedance

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.oblevel.sdk.news.data.bean.BaseBean
import com.oblevel.sdk.news.data.bean.BytedanceNewsBean
import com.oblevel.sdk.news.data.bean.NewsBean
import com.oblevel.sdk.news.data.bean.TabBean

/**
 * 头条资讯流的一条内容
 */
@Keep
@JsonClass(generateAdapter = true)
data class BytedanceItem(
    val group_id: Long,
    val item_id: Long?,
    val video_id: String?,
    val tag: String,
    val title: String,
    val source: String,
    val article_url: String,
    val publish_time: Long,
    val behot_time: Long,
    val abstract: String,
    val share_url: String,
    val has_video: Boolean = false,
    val video_watch_count: Int = 0,
    val video_duration: Int = 0,
    val tip: Long,
    val label: String?,
    val digg_count: Long,
    val bury_count: Long,
    val comment_count: Long,
    val cover_mode: Int,
    val cover_image_list: List<CoverImage>?,
    val filter_words: List<FilterWord>?,
    val ad_id: Long?,
    val show_url: List<String>?,
    val click_url: List<String>?,
    val download_url: String?,
    val is_stick: Boolean,
    val category: String?,
) : Parcelable {

    @Keep
    @JsonClass(generateAdapter = true)
    data class CoverImage(
        val url: String,
        val uri: String,
        val width: Long,
        val height: Long,
        val url_list: List<Url>
    ) {
        @Keep
        @JsonClass(generateAdapter = true)
        data class Url(val url: String)
    }

    @Keep
    @JsonClass(generateAdapter = true)
    data class FilterWord(
        val name: String,
        val id: String,
        val state: Boolean = false
    )

    /**
     * 转为列表展示的资讯，category 为空时使用请求的频道，上报时按它归类
     */
    fun toNewsBean(
        category: String,
        channelType: TabBean.ChannelType,
        newsTab: String,
        partner: String
    ): BytedanceNewsBean {
        val images = cover_image_list?.map { it.url } ?: emptyList()
        // Same rule as the other sources: a video shows big in the news channel, otherwise the
        // image count picks the layout.
        val displayType = when {
            has_video -> if (channelType == TabBean.ChannelType.NEWS) BaseBean.DisplayType.BIG else BaseBean.DisplayType.VIDEO
            images.size >= 3 -> BaseBean.DisplayType.THREE
            images.isEmpty() -> BaseBean.DisplayType.NO
            else -> BaseBean.DisplayType.SMALL
        }
        return BytedanceNewsBean(
            id = group_id.toString(),
            title = title,
            abstract = abstract,
            source = source,
            newsSource = NewsBean.NewsSource.BYTEDANCE_DSP,
            displayType = displayType,
            newsTab = newsTab,
            channelType = channelType,
            dislikeReasonList = filter_words?.map { it.name } ?: emptyList(),
            duration = video_duration,
            playCount = video_watch_count.toLong(),
            detailUrl = article_url,
            images = images,
            // publish_time is in seconds
            timestamp = publish_time * 1000,
            shareUrl = share_url,
            appId = partner,
            isVideo = has_video,
            isAd = ad_id != null,
            original = if (this.category == null) copy(category = category) else this,
        )
    }

    override fun describeContents(): Int = 0

    /**
     * Field order here is the parcel format; CREATOR reads the same fields in the same order.
     * Nullable values are written after a 0/1 presence flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(group_id)
        dest.writeValue(item_id)
        dest.writeString(video_id)
        dest.writeString(tag)
        dest.writeString(title)
        dest.writeString(source)
        dest.writeString(article_url)
        dest.writeLong(publish_time)
        dest.writeLong(behot_time)
        dest.writeString(abstract)
        dest.writeString(share_url)
        dest.writeInt(if (has_video) 1 else 0)
        dest.writeInt(video_watch_count)
        dest.writeInt(video_duration)
        dest.writeLong(tip)
        dest.writeString(label)
        dest.writeLong(digg_count)
        dest.writeLong(bury_count)
        dest.writeLong(comment_count)
        dest.writeInt(cover_mode)
        if (cover_image_list == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cover_image_list.size)
            cover_image_list.forEach {
                dest.writeString(it.url)
                dest.writeString(it.uri)
                dest.writeLong(it.width)
                dest.writeLong(it.height)
                dest.writeStringList(it.url_list.map { url -> url.url })
            }
        }
        if (filter_words == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(filter_words.size)
            filter_words.forEach {
                dest.writeString(it.name)
                dest.writeString(it.id)
                dest.writeInt(if (it.state) 1 else 0)
            }
        }
        dest.writeValue(ad_id)
        dest.writeStringList(show_url)
        dest.writeStringList(click_url)
        dest.writeString(download_url)
        dest.writeInt(if (is_stick) 1 else 0)
        dest.writeString(category)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BytedanceItem> = object : Parcelable.Creator<BytedanceItem> {
            override fun createFromParcel(source: Parcel): BytedanceItem {
                val classLoader = BytedanceItem::class.java.classLoader
                return BytedanceItem(
                    group_id = source.readLong(),
                    item_id = source.readValue(classLoader) as Long?,
                    video_id = source.readString(),
                    tag = source.readString()!!,
                    title = source.readString()!!,
                    source = source.readString()!!,
                    article_url = source.readString()!!,
                    publish_time = source.readLong(),
                    behot_time = source.readLong(),
                    abstract = source.readString()!!,
                    share_url = source.readString()!!,
                    has_video = source.readInt() != 0,
                    video_watch_count = source.readInt(),
                    video_duration = source.readInt(),
                    tip = source.readLong(),
                    label = source.readString(),
                    digg_count = source.readLong(),
                    bury_count = source.readLong(),
                    comment_count = source.readLong(),
                    cover_mode = source.readInt(),
                    cover_image_list = if (source.readInt() == 0) null else List(source.readInt()) {
                        CoverImage(
                            source.readString()!!,
                            source.readString()!!,
                            source.readLong(),
                            source.readLong(),
                            source.createStringArrayList()!!.map { CoverImage.Url(it) }
                        )
                    },
                    filter_words = if (source.readInt() == 0) null else List(source.readInt()) {
                        FilterWord(source.readString()!!, source.readString()!!, source.readInt() != 0)
                    },
                    ad_id = source.readValue(classLoader) as Long?,
                    show_url = source.createStringArrayList(),
                    click_url = source.createStringArrayList(),
                    download_url = source.readString(),
                    is_stick = source.readInt() != 0,
                    category = source.readString(),
                )
            }

            override fun newArray(size: Int): Array<BytedanceItem?> = arrayOfNulls(size)
        }
    }
}
