/*
 * A Parcelable feed item fixed to the CUSTOM display type and the NEWS channel, with an empty item
 * list.
 */
package com.oblevel.sdk.news.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
open class CustomBaseBean(
    open val type: Int, // 自定义类型
    open val position: Int, // 位置
    override val id: String,
    override val newsTab: String,
): BaseBean(id, DisplayType.CUSTOM, TabBean.ChannelType.NEWS, newsTab, emptyList()), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel: two ints, then id and
     * newsTab.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(type);
        out.writeInt(position);
        out.writeString(id);
        out.writeString(newsTab);
    }

    companion object CREATOR : Parcelable.Creator<CustomBaseBean> {
        override fun createFromParcel(parcel: Parcel): CustomBaseBean {
            return CustomBaseBean(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<CustomBaseBean?> {
            return arrayOfNulls(size)
        }
    }
}
