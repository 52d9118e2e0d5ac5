/*
 * Carries a native ad entry with no text or image fields of its own, only the NativeAd and the
 * feed position fields it forwards to ToponAdBaseBean.
 */
package com.oblevel.sdk.news.data.bean

import androidx.annotation.Keep
import com.anythink.nativead.api.NativeAd

/**
 * Equality comes from all seven constructor properties, so two entries with the same NativeAd are
 * equal only if id, slot, tab fields and index also match.
 */
@Keep
data class ToponAdExpressBean(
        override val id: String,
        override val slotId: String,
        override val displayType: BaseBean.DisplayType,
        override val channelType: TabBean.ChannelType,
        override val newsTab: String,
        override val nativeAd: NativeAd,
        override val index: Int
) : ToponAdBaseBean(
        id,
        slotId,
        displayType,
        channelType,
        newsTab,
        nativeAd = nativeAd,
        index = index
)
