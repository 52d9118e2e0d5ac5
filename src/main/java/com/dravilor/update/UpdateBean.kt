/*
 * Extends UpdateBaseBean with an update's version, file URL, MD5, message and type strings. It
 * keeps code (default -1) and tag (default 2) and passes both to the base constructor. Parceling
 * writes and reads the seven values in constructor order.
 */
package com.dravilor.update

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class UpdateBean(override val code: Int = -1,
    val version:String,
    val fileUrl:String,
    val fileMd5:String,
    val message:String,
    val type:String,
    override var tag:Int = 2) : UpdateBaseBean(code,tag),Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(version)
        parcel.writeString(fileUrl)
        parcel.writeString(fileMd5)
        parcel.writeString(message)
        parcel.writeString(type)
        parcel.writeInt(tag)
    }

    companion object CREATOR : Parcelable.Creator<UpdateBean> {
        /**
         * Each read must match writeToParcel's order; !! throws NullPointerException if a string
         * slot holds null.
         */
        override fun createFromParcel(parcel: Parcel): UpdateBean {
            return UpdateBean(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<UpdateBean?> {
            return arrayOfNulls(size)
        }
    }
}
