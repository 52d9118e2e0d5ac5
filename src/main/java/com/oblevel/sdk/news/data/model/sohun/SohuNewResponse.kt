package com.oblevel.sdk.news.data.model.sohun

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * 主响应实体
 * @property code 响应码
 * @property message 响应消息
 * @property data 响应数据
 */
@Keep
@JsonClass(generateAdapter = true)
data class SohuNewResponse(
    val code: Int,
    val message: String,
    val data: Data?
) {
    /**
     * The response's data may be null, but once present it must contain zhuoyi, with its meta id
     * and list.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class Data(val zhuoyi: ResourceList)

    @Keep
    @JsonClass(generateAdapter = true)
    data class ResourceList(val meta: Meta, val list: List<SohuNewNewsData>)

    @Keep
    @JsonClass(generateAdapter = true)
    data class Meta(val id: String)
}
