/*
 * Wraps a loaded anythink native ad as an AdBean, forwarding lifecycle calls to it and binding it
 * to a view on demand. onShow attaches impression, click and close listeners that report through
 * AnalyticsUtil. It then renders the ad either as an express ad or into caller-supplied
 * self-render and media containers, and finally prepares it. Each report is built from this bean's
 * id, slotId, adSource, index and newsTab, plus the position passed to onShow.
 */
package com.oblevel.sdk.news.data.bean

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.anythink.core.api.ATAdInfo
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativePrepareInfo
import com.anythink.nativead.api.NativeAd
import com.ralnevan.insight.crashlog.logError
import com.oblevel.sdk.news.data.model.oblevel.OblevelAdActionRequest
import com.oblevel.sdk.news.utils.AnalyticsUtil

/**
 * adSource defaults to TOPON and is passed up to AdBean with the identity fields, while nativeAd
 * and index are held by this class.
 */
open class ToponAdBaseBean(
    override val id: String,
    override val slotId: String,
    override val displayType: BaseBean.DisplayType,
    override val channelType: TabBean.ChannelType,
    override val newsTab: String,
    override val adSource: AdBean.AdSource = AdBean.AdSource.TOPON,
    open val nativeAd: NativeAd,
    open val index: Int
) : AdBean(id, slotId, displayType, channelType, newsTab, adSource = adSource) {

    /**
     * Releases the native ad; the close handler in onShow also calls destory on it.
     */
    override fun onDestroy() {
        nativeAd.destory()
    }

    override fun onResume() {
        nativeAd.onResume()
    }

    /**
     * Takes the ATNativeAdView that will host the ad. selfRenderContainer and mediaViewContainer
     * are used only for non-express ads, and dismissCallback is invoked with null after the user
     * closes the ad. Calling this again installs new listeners that capture the new position.
     */
    fun onShow(
        container: ATNativeAdView,
        position: Int,
        selfRenderContainer: ViewGroup? = null,
        mediaViewContainer: ViewGroup? = null,
        atNativePrepareInfo: ATNativePrepareInfo? = null,
        dismissCallback: ((String?) -> Unit)? = null
    ) {
        ATNative.entryAdScenario(slotId, null)
        // The ad-choice view gets zero width and height, anchored to the bottom end of its frame.
        atNativePrepareInfo?.setChoiceViewLayoutParams(FrameLayout.LayoutParams(0, 0, Gravity.END or Gravity.BOTTOM))
        nativeAd.setNativeEventListener(object : ATNativeEventListener {
            override fun onAdImpressed(p0: ATNativeAdView?, p1: ATAdInfo?) {
                logError("onAdImpressed:${p1?.networkName},${p1?.networkPlacementId}")
                // The inherited showed flag limits impression reports to one per bean, even if
                // impressions fire again or onShow runs again for a rebound view. Clicks have no
                // such guard and are reported every time.
                if (showed) {
                    return
                }
                showed = true
                // subSource reads the network name from nativeAd.adInfo rather than from the
                // callback's p1.
                val adver = OblevelAdActionRequest.Adver(
                    index = index,
                    slot = slotId,
                    source = adSource.value,
                    subSource = nativeAd.adInfo.networkName,
                    tag = id,
                    type = OblevelAdActionRequest.Type.NATIVE_AD
                )
                AnalyticsUtil.doAdShowReport(adver, newsTab, position)
            }

            override fun onAdVideoStart(view: ATNativeAdView?) {
                logError("onAdVideoStart")
            }

            override fun onAdVideoEnd(p0: ATNativeAdView?) {
                logError("onAdVideoEnd")
            }

            override fun onAdVideoProgress(p0: ATNativeAdView?, p1: Int) {

            }

            override fun onAdClicked(p0: ATNativeAdView?, p1: ATAdInfo?) {
                logError("onAdClicked:${p1?.networkName},${p1?.networkPlacementId}")
                val adver = OblevelAdActionRequest.Adver(
                    index = index,
                    slot = slotId,
                    source = adSource.value,
                    subSource = nativeAd.adInfo.networkName,
                    tag = id,
                    type = OblevelAdActionRequest.Type.NATIVE_AD
                )
                AnalyticsUtil.doAdClickReport(adver, newsTab, position)
            }
        })
        nativeAd.setDislikeCallbackListener(object : ATNativeDislikeListener {
            override fun onAdCloseButtonClick(p0: ATNativeAdView?, p1: ATAdInfo?) {
                logError("onAdCloseButtonClick")
                // The ad is destroyed before dismissCallback runs, so the native ad is already
                // released by the time the caller reacts.
                nativeAd.destory()
                dismissCallback?.invoke(null)
            }
        })
        // Express ads are rendered into the emptied container with no self-render view. Otherwise
        // the media view, when the SDK provides one, fills mediaViewContainer before the
        // self-render container is bound.
        if (nativeAd.isNativeExpress) {
            container.removeAllViews()
            nativeAd.renderAdContainer(container, null)
        } else {
            if (mediaViewContainer != null) {
                mediaViewContainer.removeAllViews()
                val adMediaView = nativeAd.adMaterial.getAdMediaView()
                if (adMediaView != null) {
                    mediaViewContainer.addView(
                        adMediaView,
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                    )
                }
            }
            nativeAd.renderAdContainer(container, selfRenderContainer)
        }
        // prepare runs last, after the views are in place, with the prepare info whose choice-view
        // params were set above. The listeners were attached earlier, so callbacks from the bound
        // view reach them.
        nativeAd.prepare(container, atNativePrepareInfo)
    }
}
