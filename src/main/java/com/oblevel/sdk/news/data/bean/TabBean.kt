/*
 * Describes a news channel tab, built by a Moshi-generated JSON adapter and handed between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the same
 * fields in the same order, because a Parcel has no field names. The nested Extend is written
 * inline after a presence flag, and the enums travel by their constant names.
 */
package com.oblevel.sdk.news.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TabBean(
    val title: String,
    val channel: String,
    val inactive: Boolean = false,
    val channelType: ChannelType,
    val perCount: Int,
    val newsSource: NewsBean.NewsSource,
    val isLocalChannel: Boolean = false,
    val isReliaoChannel: Boolean = false,
    val extend: Extend? = null,
    var selected: Boolean = true,
    val image: String? = null,
    val fontColor: String? = null,
) : Parcelable {
    /**
     * Each constant's value holds a string such as "video-little-vertical", but parceling writes
     * name(), so SMALL_VIDEO crosses the Parcel as "SMALL_VIDEO".
     */
    enum class ChannelType(val value: String) {
        /*新闻*/
        NEWS("news"),

        /*视频*/
        VIDEO("video"),

        /*百度新闻*/
        BAIDU_NEWS("baidu-news"),

        /*短剧*/
        DRAMA("drama"),

        /*沉浸式小视频频道*/
        SMALL_VIDEO("video-little-vertical"),

        /*九宫格小视频频道*/
        SMALL_VIDEO_GRID("video-little-gongge"),

        /*沉浸式小视频二级频道*/
        SMALL_VIDEO_IMMERSIVE("video-little-immerse"),

        /*小视频feed二级频道*/
        SMALL_VIDEO_FEED("video-little-feed");
    }

    @JsonClass(generateAdapter = true)
    @Keep
    data class Extend(
        val url: String?,
        val catId2: String?
    ) : Parcelable {
        /**
         * url and then catId2 are written as nullable strings, and createFromParcel reads them
         * back in that order, so a null survives the round trip.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
            parcel.writeString(catId2)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Extend> {
            override fun createFromParcel(parcel: Parcel): Extend {
                return Extend(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Extend?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(channel)
        // Booleans go out as the ints 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (inactive) 1 else 0)
        parcel.writeString(channelType.name)
        parcel.writeInt(perCount)
        parcel.writeString(newsSource.name)
        parcel.writeInt(if (isLocalChannel) 1 else 0)
        parcel.writeInt(if (isReliaoChannel) 1 else 0)
        // The flag is 0 for null and 1 otherwise. On 1, Extend's two strings follow inline with no
        // header of their own, so the reader must check this int before calling Extend.CREATOR.
        parcel.writeInt(if (extend == null) 0 else 1)
        extend?.writeToParcel(parcel, flags)
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeString(image)
        parcel.writeString(fontColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TabBean> {
        override fun createFromParcel(parcel: Parcel): TabBean {
            // The argument order mirrors writeToParcel exactly. A null title or channel fails the
            // !! check, and an unknown enum name makes valueOf throw IllegalArgumentException.
            return TabBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                ChannelType.valueOf(parcel.readString()!!),
                parcel.readInt(),
                NewsBean.NewsSource.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else Extend.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TabBean?> {
            return arrayOfNulls(size)
        }
    }

}
