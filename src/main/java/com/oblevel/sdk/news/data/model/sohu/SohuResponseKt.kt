/*
 * Converts a response's items into SohuNewsBean objects, passing each item's list position and the
 * caller's running total along; null data yields null rather than an empty list.
 */
@file:JvmName("SohuResponseKt")

package com.oblevel.sdk.news.data.model.sohu

import com.oblevel.sdk.news.data.bean.SohuNewsBean
import com.oblevel.sdk.news.data.bean.TabBean

fun SohuResponse<SohuNewsData>.toNewsBean(
    channelId: String,
    channelType: TabBean.ChannelType,
    newsTab: String,
    productId: String,
    currentNewsTotal: Int
): List<SohuNewsBean>? = data?.mapIndexed { index, sohuNewsData ->
    sohuNewsData.toNewsBean(
        channelId,
        channelType,
        newsTab,
        productId,
        index,
        currentNewsTotal)
}
