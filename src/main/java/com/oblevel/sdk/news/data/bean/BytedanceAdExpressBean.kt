/*
 * Wraps one express ad from the ad SDK as a feed item. onShow binds the ad's view into a container
 * and sends clicks and the first show event to analytics. It also registers a dislike dialog whose
 * choice goes to the caller's callback before the ad is destroyed. onShow is synchronized because
 * it changes the ad view's parent and the stored callback.
 */
package com.oblevel.sdk.news.data.bean

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.oblevel.sdk.news.data.model.oblevel.OblevelAdActionRequest
import com.oblevel.sdk.news.utils.AnalyticsUtil
import com.ralnevan.insight.crashlog.logDebug
import java.lang.ref.WeakReference

@Keep
data class BytedanceAdExpressBean(
    override val id: String,
    override val slotId: String,
    override val displayType: DisplayType,
    override val channelType: TabBean.ChannelType,
    override val newsTab: String,
    override val adSource: AdSource = AdSource.BYTEDANCE,
    val activityRef: WeakReference<Activity>,
    val ttNativeExpressAd: TTNativeExpressAd,
    val index: Int
): AdBean(id, slotId, displayType, channelType, newsTab, adSource = adSource) {

    /**
     * Replaced on each onShow call, and read only when a dislike is chosen, so the dialog reports
     * to the most recently bound caller.
     */
    var mDismissCallback: ((message: String) -> Unit)? = null

    @Synchronized
    fun onShow(container: ViewGroup, dismissCallback: (message: String) -> Unit) {
        logDebug("onShow${container.hashCode()}")
        mDismissCallback = dismissCallback
        // If the SDK has no rendered view yet, nothing is bound, but the callback has already been
        // stored.
        val expressAdView = this.ttNativeExpressAd.expressAdView ?: return
        // A view may have only one parent; adding one that is already attached throws
        // IllegalStateException. So a second bind to the same container is a no-op, and the
        // view is detached from any other container first.
        if (expressAdView.parent === container) {
            return
        }
        (expressAdView.parent as? ViewGroup)?.removeView(expressAdView)
        // Clears any earlier item from a reused container before this ad's view is added.
        container.removeAllViews()
        container.addView(this.ttNativeExpressAd.expressAdView)
        this.ttNativeExpressAd.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View, type: Int) {
                logDebug("onAdClicked:$type")
                val adver = OblevelAdActionRequest.Adver(
                    index = index,
                    slot = slotId,
                    source = adSource.value,
                    tag = id,
                    type = OblevelAdActionRequest.Type.NATIVE_AD
                )
                AnalyticsUtil.doAdClickReport(adver, newsTab)
            }

            override fun onAdShow(view: View, type: Int) {
                // The flag limits the show report to one per bean, even when the SDK fires
                // onAdShow again after a re-bind.
                if (showed) {
                    return
                } else {
                    showed = true
                    val adver = OblevelAdActionRequest.Adver(
                        index = index,
                        slot = slotId,
                        source = adSource.value,
                        tag = id,
                        type = OblevelAdActionRequest.Type.NATIVE_AD
                    )
                    AnalyticsUtil.doAdShowReport(adver, newsTab)
                }
            }

            override fun onRenderFail(view: View, msg: String, code: Int) {
                logDebug("onRenderFail")
            }

            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                logDebug("onRenderSuccess:$id")
            }
        })
        // The activity is held weakly. If it has been collected, no dislike callback is
        // registered, and a dislike choice is never delivered.
        activityRef.get()?.let {
            this.ttNativeExpressAd.setDislikeCallback(it, object : TTAdDislike.DislikeInteractionCallback {
                override fun onShow() {
                }

                // The chosen reason text goes to the caller first, then the SDK ad is destroyed,
                // the same teardown that onDestroy performs.
                override fun onSelected(position: Int, value: String, isEnforce: Boolean) {
                    mDismissCallback?.invoke(value)
                    ttNativeExpressAd.destroy()
                }

                override fun onCancel() {
                }
            })
        }
    }

    override fun onDestroy() {
        ttNativeExpressAd.destroy()
    }

}
