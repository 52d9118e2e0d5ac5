/*
 * Express-ad variant with no content fields of its own. Its visible view comes from the SDK
 * template through getExpressAdView when onShow runs, so it keeps only the identifiers, the tab,
 * the index and the response.
 */
package com.oblevel.sdk.news.data.bean

import androidx.annotation.Keep

import com.fenvezo.polyunion.view.NativeAdsResponse
import com.oblevel.sdk.news.data.bean.BaseBean.DisplayType
import com.oblevel.sdk.news.data.bean.TabBean.ChannelType

@Keep
data class FenvezoAdExpressBean(
    override val id: String,
    override val slotId: String,
    override val scenarioId: String,
    override val displayType: DisplayType,
    override val channelType: ChannelType,
    override val newsTab: String,
    override val nativeAdsResponse: NativeAdsResponse,
    override val index: Int,
) :
    FenvezoAdBaseBean(id, slotId, scenarioId, displayType, channelType, newsTab, nativeAdsResponse = nativeAdsResponse, index = index)
