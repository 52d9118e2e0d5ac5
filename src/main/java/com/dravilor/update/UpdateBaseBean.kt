/*
 * Holds a result code, defaulting to -1, and a tag, defaulting to 2, that can be passed between
 * Android components as a Parcelable and read from JSON by a generated Moshi adapter.
 */
package com.dravilor.update

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
open class UpdateBaseBean(open val code:Int = -1, open var tag:Int = 2) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeInt(tag)
    }
    companion object CREATOR : Parcelable.Creator<UpdateBaseBean> {
        override fun createFromParcel(parcel: Parcel): UpdateBaseBean {
            // Reads the values back in the order writeToParcel wrote them, code then tag.
            return UpdateBaseBean(parcel.readInt(),parcel.readInt())
        }

        override fun newArray(size: Int): Array<UpdateBaseBean?> {
            return arrayOfNulls(size)
        }
    }
}
