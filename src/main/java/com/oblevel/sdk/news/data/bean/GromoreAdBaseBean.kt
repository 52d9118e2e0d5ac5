/*
 * Wraps a TTFeedAd as an AdBean feed item and drives how it is shown. onShow first checks that the
 * mediation manager is ready and, if the ad supports it, wires a dislike callback. It then either
 * renders a template (express) ad into the container or registers the caller's views for a
 * self-rendered ad. Both paths report clicks and the first show through AnalyticsUtil. Each report
 * uses an Adver built from index, adSource, the ad's source, id and slotId. onDestroy and the
 * dislike handler both release the TTFeedAd.
 */
package com.oblevel.sdk.news.data.bean

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ralnevan.insight.crashlog.logError
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder
import com.oblevel.sdk.news.data.model.oblevel.OblevelAdActionRequest
import com.oblevel.sdk.news.utils.AnalyticsUtil

open class GromoreAdBaseBean(
    override val id: String,
    override val slotId: String,
    override val displayType: BaseBean.DisplayType,
    override val channelType: TabBean.ChannelType,
    override val newsTab: String,
    override val adSource: AdBean.AdSource = AdBean.AdSource.GROMORE,
    open val ttFeedAd: TTFeedAd,
    open val index: Int,
) : AdBean(id, slotId, displayType, channelType, newsTab, adSource = adSource) {
    /**
     * Frees the wrapped SDK ad. The dislike handler in onShow does the same when the user picks a
     * reason.
     */
    override fun onDestroy() {
        ttFeedAd.destroy()
    }

    override fun onResume() {

    }

    /**
     * position is used only in analytics reports. clickViews, creativeViews, directDownloadViews
     * and mediationViewBinder matter only on the non-express path. dismissCallback receives the
     * chosen dislike reason.
     */
    fun onShow(
        activity: Activity,
        container: ViewGroup,
        position: Int,
        clickViews: List<View> = emptyList(),
        creativeViews: List<View>? = null,
        directDownloadViews: List<View>? = null,
        mediationViewBinder: MediationViewBinder? = null,
        dismissCallback: ((String?) -> Unit)? = null
    ) {
        // When the ad is not ready, the error is reported and the container is left as it is.
        if (!ttFeedAd.mediationManager.isReady) {
            // 穿山甲未拉取到直接return
            AnalyticsUtil.doAdShowError("!ttFeedAd.mediationManager.isReady")
            return
        }
        if (ttFeedAd.mediationManager.hasDislike()) {
            val listener: TTAdDislike.DislikeInteractionCallback =
                object : TTAdDislike.DislikeInteractionCallback {
                    //展示时触发
                    override fun onShow() {}

                    //点击取消时触发
                    override fun onCancel() {}

                    //选择原因时触发
                    override fun onSelected(
                        position: Int,
                        value: String?,
                        enforce: Boolean
                    ) {
                        // The ad is destroyed before the caller is told, so the callback runs
                        // after destruction and gets the reason text, which may be null.
                        ttFeedAd.destroy()
                        dismissCallback?.invoke(value)
                    }
                }
            ttFeedAd.setDislikeCallback(activity, listener)
        }
        // The container is cleared and any adView that already exists is attached at once; it is
        // attached again when rendering succeeds.
        if (ttFeedAd.mediationManager.isExpress()) {
            container.removeAllViews()
            showExpressView(container)
            // 穿山甲模板渲染
            ttFeedAd.setExpressRenderListener(object : MediationExpressRenderListener {
                override fun onAdClick() {
                    // Every click is reported. Only shows are deduplicated.
                    val ecpm = ttFeedAd.mediationManager.showEcpm
                    logError("onAdClick:${ecpm.sdkName},${ecpm.slotId}")
                    val adver = OblevelAdActionRequest.Adver(
                        index = index,
                        source = adSource.value,
                        subSource = ttFeedAd.source,
                        tag = id,
                        slot = slotId,
                        type = OblevelAdActionRequest.Type.NATIVE_AD
                    )
                    AnalyticsUtil.doAdClickReport(adver, newsTab, position)
                }

                override fun onAdShow() {
                    val ecpm = ttFeedAd.mediationManager.showEcpm
                    logError("onAdShow:${ecpm.sdkName},${ecpm.slotId}")
                    // showed lives on the bean, so it is shared by both paths and by repeated
                    // onShow calls. Binding the same bean again, for example on list recycling,
                    // therefore sends no second show report.
                    if (showed) {
                        return
                    }
                    showed = true
                    val adver = OblevelAdActionRequest.Adver(
                        index = index,
                        source = adSource.value,
                        subSource = ttFeedAd.source,
                        tag = id,
                        slot = slotId,
                        type = OblevelAdActionRequest.Type.NATIVE_AD
                    )
                    AnalyticsUtil.doAdShowReport(adver, newsTab, position)
                }

                // A failure is only reported and logged. The container keeps whatever
                // showExpressView placed there earlier, or nothing at all.
                override fun onRenderFail(view: View?, msg: String?, code: Int) {
                    // 模板渲染失败
                    AnalyticsUtil.doAdShowError("onRenderFail:$code,$msg")
                    logError("onRenderFail:$code,$msg")
                }

                override fun onRenderSuccess(
                    view: View?,
                    width: Float,
                    height: Float,
                    isExpressView: Boolean
                ) {
                    // 模板渲染成功
                    logError("onRenderSuccess")
                    // Puts the rendered view into the container, replacing any earlier child.
                    showExpressView(container)
                }
            })
            // The render result reaches the listener above because render() is called after that
            // listener is set.
            ttFeedAd.render()
        } else {
            // Non-express path: the SDK binds interaction to the views the caller supplies. The
            // container is not cleared here.
            ttFeedAd.registerViewForInteraction(
                activity,
                container,
                clickViews,
                creativeViews,
                directDownloadViews,
                object : TTNativeAd.AdInteractionListener {
                    // The callback's ttFeedAd parameter shadows the property, so the ECPM info and
                    // subSource come from the ad the SDK passes in.
                    override fun onAdClicked(view: View?, ttFeedAd: TTNativeAd) {
                        val ecpm = ttFeedAd.mediationManager.showEcpm
                        logError("onAdClick:${ecpm.sdkName},${ecpm.slotId}")
                        val adver = OblevelAdActionRequest.Adver(
                            index = index,
                            source = adSource.value,
                            subSource = ttFeedAd.source,
                            tag = id,
                            slot = slotId,
                            type = OblevelAdActionRequest.Type.NATIVE_AD
                        )
                        AnalyticsUtil.doAdClickReport(adver, newsTab, position)
                    }

                    // Creative clicks are only logged and are not sent to analytics.
                    override fun onAdCreativeClick(view: View?, ttFeedAd: TTNativeAd) {
                        logError("onAdCreativeClick")
                    }

                    // Uses the same showed guard as the express path, so only the first show is
                    // reported.
                    override fun onAdShow(ttFeedAd: TTNativeAd) {
                        val ecpm = ttFeedAd.mediationManager.showEcpm
                        logError("onAdShow:${ecpm.sdkName},${ecpm.slotId}")
                        if (showed) {
                            return
                        }
                        showed = true
                        val adver = OblevelAdActionRequest.Adver(
                            index = index,
                            source = adSource.value,
                            subSource = ttFeedAd.source,
                            tag = id,
                            slot = slotId,
                            type = OblevelAdActionRequest.Type.NATIVE_AD
                        )
                        AnalyticsUtil.doAdShowReport(adver, newsTab, position)
                    }
                },
                mediationViewBinder
            )
        }
    }

    /**
     * Does nothing when adView is null. The view is first detached from any old parent, because a
     * View can have only one parent and addView would otherwise throw IllegalStateException. It is
     * then added at full width and wrap-content height.
     */
    fun showExpressView(container: ViewGroup) {
        val view: View? = ttFeedAd.adView
        if (view != null) {
            if (view.parent != null) {
                (view.parent as ViewGroup).removeView(view)
            }
            container.removeAllViews()
            container.addView(
                view, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
            )
        }
    }
}
