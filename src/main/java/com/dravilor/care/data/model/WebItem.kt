/*
 * Web link entry that can be passed between Android components as a Parcelable; imageUrl and hot
 * may be null, the rest are required.
 */
package com.dravilor.care.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Keep
@Parcelize
data class WebItem(
    val title: String,
    val schema: String,// 要解析的scheme
    val imageUrl: String?,// 显示的图片
    val hot: Boolean?,// 热门
    val background: String//背景颜色
) : Parcelable
