/*
 * Handles render and interaction events for one express feed ad. Every event is logged and
 * reported to analytics under the slot id. A show also raises the daily request count for the ad
 * key. A click passes null to the click callback. Render outcomes reach the render callback as
 * false on failure and true on success. On success the ad's view is moved out of any old parent
 * into the container, replacing whatever the container held.
 */
package com.dravilor.care.utils

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener

class AdRenderListener(
    private val adUtils: AdUtils,
    private val slotId: String,
    private val clickCallback: ((String?) -> Unit)?,
    private val adKey: String,
    private val renderCallback: ((Boolean) -> Unit)?,
    private val feedAd: TTFeedAd,
    container: FrameLayout
) : MediationExpressRenderListener {
    private val container: ViewGroup = container

    override fun onAdClick() {
        AdLogger.logWithCaller("onAdClick")
        adUtils.analyticsUtils.onEventObject(slotId, mapOf("action" to "click"))
        clickCallback?.invoke(null)
    }

    override fun onAdShow() {
        AdLogger.logWithCaller("onAdShow")
        adUtils.analyticsUtils.onEventObject(slotId, mapOf("action" to "show"))
        adUtils.incrementDailyRequestCount(adKey)
    }

    override fun onRenderFail(view: View?, message: String?, code: Int) {
        AdLogger.logWithCaller("onRenderFail:$code,$message")
        adUtils.analyticsUtils.onEventObject(slotId, mapOf("show_error" to "onRenderFail:$code,$message"))
        renderCallback?.invoke(false)
    }

    override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {
        AdLogger.logWithCaller("onRenderSuccess")
        (feedAd.adView)?.let {
            // A view can have only one parent, so it is detached first; addView would throw
            // otherwise.
            if (it.parent != null) (it.parent as ViewGroup).removeView(it)
            container.removeAllViews()
            container.addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        }
        renderCallback?.invoke(true)
    }
}
