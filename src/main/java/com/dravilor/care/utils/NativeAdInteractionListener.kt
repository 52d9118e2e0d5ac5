/*
 * Reports interactions on a native ad. A click is logged, sends a click event under the slot id
 * and passes null to the click callback. A show sends a show event and raises the daily count for
 * the ad key. Creative clicks are only logged.
 */
package com.dravilor.care.utils

import android.view.View
import com.bytedance.sdk.openadsdk.TTNativeAd

class NativeAdInteractionListener(
    private val adUtils: AdUtils,
    private val slotId: String,
    private val clickCallback: ((String?) -> Unit)?,
    private val adKey: String
) : TTNativeAd.AdInteractionListener{
    override fun onAdClicked(view: View?, ttFeedAd: TTNativeAd) {
        AdLogger.logWithCaller("onAdClick")
        adUtils.analyticsUtils.onEventObject(slotId, mapOf("action" to "click"))
        clickCallback?.invoke(null)
    }

    override fun onAdCreativeClick(view: View?, ad: TTNativeAd?) {
        AdLogger.logWithCaller("onAdCreativeClick")
    }

    override fun onAdShow(ad: TTNativeAd?) {
        AdLogger.logWithCaller("onAdShow")
        adUtils.analyticsUtils.onEventObject(slotId, mapOf("action" to "show"))
        adUtils.incrementDailyRequestCount(adKey)
    }
}
