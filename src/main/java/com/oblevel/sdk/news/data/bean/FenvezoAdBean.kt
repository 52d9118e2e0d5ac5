/*
 * Holds an ad that carries its own content next to the SDK response: a title, an optional
 * abstract, a label, image strings and a timestamp. The shared fields go up to FenvezoAdBaseBean,
 * which keeps adSource at FENVEZO.
 */
package com.oblevel.sdk.news.data.bean

import androidx.annotation.Keep

import com.fenvezo.polyunion.view.NativeAdsResponse
import com.oblevel.sdk.news.data.bean.BaseBean.DisplayType
import com.oblevel.sdk.news.data.bean.TabBean.ChannelType

@Keep
data class FenvezoAdBean(
    override val id: String,
    override val slotId: String,
    override val scenarioId: String,
    override val displayType: DisplayType,
    override val channelType: ChannelType,
    override val newsTab: String,
    val title: String,
    val abstract: String?,
    val label: String,
    val images: List<String>,
    val isAd: Boolean = true,
    val timestamp: Long,
    override val nativeAdsResponse: NativeAdsResponse,
    override val index: Int,
) : FenvezoAdBaseBean(id, slotId, scenarioId, displayType, channelType, newsTab, nativeAdsResponse = nativeAdsResponse, index = index)
