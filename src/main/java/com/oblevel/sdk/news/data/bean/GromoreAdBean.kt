package com.oblevel.sdk.news.data.bean

import androidx.annotation.Keep
import com.bytedance.sdk.openadsdk.TTFeedAd

/**
 * Gromore广告
 */
@Keep
data class GromoreAdBean(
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
    override val ttFeedAd: TTFeedAd,
    override val index: Int
) : GromoreAdBaseBean(
    id,
    slotId,
    displayType,
    channelType,
    newsTab,
    ttFeedAd = ttFeedAd,
    index = index,
)
