/*
 * Holds one native ad entry for a news feed: its title, abstract, label, image strings and
 * timestamp live here, while id, slot, display type, channel, tab, the NativeAd and index are
 * forwarded to ToponAdBaseBean; isAd defaults to true.
 */
package com.oblevel.sdk.news.data.bean

import androidx.annotation.Keep
import com.anythink.nativead.api.NativeAd

@Keep
data class ToponAdBean(
        override val id: String,
        override val slotId: String,
        override val displayType: BaseBean.DisplayType,
        override val channelType: TabBean.ChannelType,
        override val newsTab: String,
        val title: String?,
        val abstract: String?,
        val label: String?,
        val images: List<String>,
        val isAd: Boolean = true,
        val timestamp: Long,
        override val nativeAd: NativeAd,
        override val index: Int) : ToponAdBaseBean(id, slotId, displayType, channelType, newsTab, nativeAd = nativeAd, index = index)
