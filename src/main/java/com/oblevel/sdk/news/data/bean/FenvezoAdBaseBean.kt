/*
 * Wraps a native ad response as a feed item and puts it on screen. onShow stores the dismiss
 * callback and, for an express ad, places the template view into the given container. It then
 * installs a listener that turns click and show events into analytics reports and turns close
 * events into the callback. onResume and onDestroy are forwarded straight to the response.
 */
package com.oblevel.sdk.news.data.bean

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.ralnevan.insight.crashlog.logError

import com.fenvezo.polyunion.view.NativeAdsResponse
import com.oblevel.sdk.news.data.bean.AdBean.AdSource
import com.oblevel.sdk.news.data.bean.BaseBean.DisplayType
import com.oblevel.sdk.news.data.bean.TabBean.ChannelType
import com.oblevel.sdk.news.data.model.oblevel.OblevelAdActionRequest
import com.oblevel.sdk.news.utils.AnalyticsUtil

/**
 * Open so that the content bean and the express bean share one display and reporting path;
 * adSource defaults to FENVEZO and its value is sent as the report source.
 */
open class FenvezoAdBaseBean(
    override val id: String,
    override val slotId: String,
    open val scenarioId: String,
    override val displayType: DisplayType,
    override val channelType: ChannelType,
    override val newsTab: String,
    override val adSource: AdSource = AdSource.FENVEZO,
    open val nativeAdsResponse: NativeAdsResponse,
    open val index: Int,
) :
    AdBean(id, slotId, displayType, channelType, newsTab, adSource = adSource) {

    /**
     * Each onShow call sets this field, so a later call replaces it and passing null clears it; it
     * is read only when a close event arrives.
     */
    var mDismissCallback: ((String?) -> Unit)? = null

    override fun onResume() {
        nativeAdsResponse.onResume()
    }

    override fun onDestroy() {
        nativeAdsResponse.onDestroy()
    }

    /**
     * Precondition: context must be an Activity, or the cast in the last step throws
     * ClassCastException. The listener captures position and sends it with each click and show
     * report.
     */
    fun onShow(context: Context, container: ViewGroup, position: Int, dismissCallback: ((String?) -> Unit)? = null) {
        mDismissCallback = dismissCallback

        // A non-express ad adds no view to the container here, but the container is still
        // registered as the clickable view below.
        if (nativeAdsResponse.isExpressAd) {
            //这里展示模板广告
            val expressAdView = nativeAdsResponse.getExpressAdView(context)
            if (expressAdView != null) {
                // A View that still has a parent cannot be added to another ViewGroup, so it is
                // detached first.
                if (expressAdView.parent != null) {
                    //将广告view从原父view中移除
                    (expressAdView.parent as ViewGroup).removeView(expressAdView)
                }
                // Clears what the container held before, so only this ad's view remains in it.
                container.removeAllViews()
                container.addView(expressAdView)
            }
        }

        nativeAdsResponse.setNativeActionListener(object : NativeAdsResponse.NativeActionListener {
            // Builds the same Adver as the show report, with the sub-source taken from the
            // response's adSource name.
            override fun onAdClick(p0: String?) {
                logError("onAdClick")
                OblevelAdActionRequest.Adver(
                    index = index,
                    slot = slotId,
                    source = adSource.value,
                    subSource = nativeAdsResponse.adSource.name,
                    tag = id,
                    type = OblevelAdActionRequest.Type.NATIVE_AD,
                ).also { adver -> AnalyticsUtil.doAdClickReport(adver, newsTab, position) }
            }

            // The callback receives the close reason first, and the response is destroyed after it
            // returns.
            override fun onAdClose(p0: String?) {
                logError("onAdClose:$p0")
                mDismissCallback?.invoke(p0)
                nativeAdsResponse.onDestroy()
            }

            override fun onAdShow() {
                logError("onAdShow")
                // The flag lives on the bean, so repeated show events send one report for as long
                // as it stays true.
                if (showed) return
                showed = true

                OblevelAdActionRequest.Adver(
                    index = index,
                    slot = slotId,
                    source = adSource.value,
                    subSource = nativeAdsResponse.adSource.name,
                    tag = id,
                    type = OblevelAdActionRequest.Type.NATIVE_AD,
                ).also { adver -> AnalyticsUtil.doAdShowReport(adver, newsTab, position) }
            }

            override fun onError(p0: String?) {
                logError("onError:$p0")
            }

            override fun onExpressRenderSuccess(p0: View?, p1: Float, p2: Float) {
                logError("onExpressRenderSuccess")
            }

            override fun onExpressRenderFail(p0: String?) {
                logError("onExpressRenderFail:$p0")
            }

            override fun onExpressRenderTimeout() {
                logError("onExpressRenderTimeout")
            }

            override fun onDislikeDialogShow() {
                logError("onDislikeDialogShow")
            }

            override fun onDownloadConfirmDialogDismissed() {
                logError("onDownloadConfirmDialogDismissed")
            }
        })

        //注册展示View和点击View
        nativeAdsResponse.registerNativeClickableView(container, context, null)

        // Runs last, after the container is registered, and fails with ClassCastException for a
        // non-Activity context.
        nativeAdsResponse.setTTDefaultDislikeDialog(context as Activity)
    }
}
