/*
 * Parcelable holder for an optional list of WebItem entries, marked for Moshi JSON support.
 */
package com.dravilor.care.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Keep
@Parcelize
data class WebLink(
    val list: List<WebItem>?//链接列表
) : Parcelable
