package com.oblevel.sdk.news.data.bean

import androidx.annotation.Keep
import com.bytedance.sdk.openadsdk.TTFeedAd

/**
 * Gromore模版广告
 */
@Keep
data class GromoreAdExpressBean(
    override val id: String,
    override val slotId: String,
    override val displayType: BaseBean.DisplayType,
    override val channelType: TabBean.ChannelType,
    override val newsTab: String,
    override val ttFeedAd: TTFeedAd,
    override val index: Int
) : GromoreAdBaseBean(
    id,
    slotId,
    displayType,
    channelType,
    newsTab,
    ttFeedAd = ttFeedAd,
    index = index
)
