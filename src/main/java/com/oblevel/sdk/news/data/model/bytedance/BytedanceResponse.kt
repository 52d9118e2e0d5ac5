/*
 * Holds a decoded feed reply (code, message, request id, more flag, items) and converts its items
 * to news beans.
 */
package com.oblevel.sdk.news.data.model.bytedance

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.oblevel.sdk.news.data.bean.BytedanceNewsBean
import com.oblevel.sdk.news.data.bean.TabBean

@Keep
@JsonClass(generateAdapter = true)
data class BytedanceResponse(
    val ret: Int,
    val msg: String,
    val req_id: String,
    val has_more: Boolean,
    val data: List<BytedanceItem>
) {
    companion object {
        /**
         * Keeps item order, passing the same four values to each item; empty input gives empty
         * output.
         */
        fun toNewsBean(items: List<BytedanceItem>, category: String, channelType: TabBean.ChannelType, newsTab: String, partner: String): List<BytedanceNewsBean> = items.map { it.toNewsBean(category, channelType, newsTab, partner) }
    }
}
