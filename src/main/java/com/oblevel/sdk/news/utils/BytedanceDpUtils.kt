/*
 * Builds Bytedance content widgets (draw feeds, grids, double feeds, drama draw feeds and drama
 * home pages) and loads video cards, wrapping each caller-supplied SDK listener in a local
 * subclass that forwards callbacks and adds analytics reports. The public get*Widget methods
 * assemble SDK params and attach two listeners. The content listener reports request start,
 * success and failure for the given newsTab. The ad listener reports ad requests, shows and
 * clicks. Playback events go to an optional OnVideoListener, and drama widgets also carry a detail
 * config whose unlock listener confirms each unlock as soon as it starts.
 */
package com.oblevel.sdk.news.utils

import android.app.Activity
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.ralnevan.insight.crashlog.logError
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.DPWidgetGridParams
import com.bytedance.sdk.dp.DPWidgetVideoCardParams
import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.IDPDrawListener
import com.bytedance.sdk.dp.IDPElement
import com.bytedance.sdk.dp.IDPGridListener
import com.bytedance.sdk.dp.IDPVideoCardListener
import com.bytedance.sdk.dp.IDPWidget
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.oblevel.sdk.news.data.bean.AdBean
import com.oblevel.sdk.news.data.bean.NewsBean
import com.oblevel.sdk.news.data.model.oblevel.ReportResult
import com.oblevel.sdk.news.data.model.oblevel.OblevelAdActionRequest
import java.lang.ref.WeakReference
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Holds no mutable state, only constants. Each widget gets fresh listener instances, so the
 * newsTab captured in those listeners stays fixed for that widget's lifetime.
 */
object BytedanceDpUtils {

    /**
     * Used only by the Log.e calls in the two suspend card loaders; every other path logs through
     * logError.
     */
    private const val TAG = "BytedanceDpUtils"

    /**
     * Fetches DPSdk.factory() on each call. All DP builders and card loaders go through this,
     * while the DJX builders call DJXSdk.factory() directly.
     */
    private fun getFactory(): IDPWidgetFactory = DPSdk.factory()

    /**
     * Takes DPWidgetGridParams, the same params type as buildGridWidget; only the factory method
     * differs.
     */
    private fun buildDoubleFeedWidget(params: DPWidgetGridParams): IDPWidget =
        getFactory().createDoubleFeed(params)

    private fun buildDrawWidget(params: DPWidgetDrawParams): IDPWidget = getFactory().createDraw(params)

    private fun buildGridWidget(params: DPWidgetGridParams): IDPWidget = getFactory().createGrid(params)

    private fun buildDJXDramaHomeWidget(params: DJXWidgetDramaHomeParams): IDJXWidget =
        DJXSdk.factory().createDramaHome(params)

    private fun buildDJXDrawWidget(params: DJXWidgetDrawParams): IDJXWidget =
        DJXSdk.factory().createDraw(params)

    /**
     * Suspends until the factory answers and returns the loaded card. Returns null when the
     * activity reference is already cleared or when the factory reports an error. itemClick runs
     * on each card item click, and dislikeBlock receives the string passed to the dislike
     * listener.
     */
    suspend fun loadSmallVideoCard(
        activity: WeakReference<FragmentActivity>,
        cardHeight: Int,
        hideTitle: Boolean,
        itemClick: (() -> Unit)?,
        dislikeBlock: ((String) -> Unit)?
    ): IDPElement? {
        // Shadows the parameter with the dereferenced activity. A cleared reference returns null
        // at once, and no load is started.
        val activity = activity.get() ?: return null
        // Bridges the factory's callback into the coroutine: each branch hands its outcome, the
        // element or null, to resumeIfActive.
        return suspendCancellableCoroutine { continuation ->
            getFactory().loadSmallVideoCard(
                buildDPWidgetVideoCardParams(
                    activity,
                    cardHeight,
                    hideTitle,
                    itemClick,
                    dislikeBlock
                ),
                object : IDPWidgetFactory.Callback {
                    override fun onError(code: Int, msg: String) {
                        Log.e(
                            TAG,
                            "loadSmallVideoCard error code:$code msg:$msg"
                        )
                        // The error is folded into a null result. Callers cannot tell it apart
                        // from a cleared activity except by the log line above.
                        continuation.resumeIfActive(null)
                    }

                    override fun onSuccess(data: IDPElement) {
                        continuation.resumeIfActive(data)
                    }
                })
        }
    }

    /**
     * Same contract as loadSmallVideoCard, but loads through the factory's loadCustomVideoCard.
     * Params come from the same helper, so click and dislike handling are identical.
     */
    suspend fun loadCustomVideoCard(
        activity: WeakReference<FragmentActivity>,
        cardHeight: Int,
        hideTitle: Boolean,
        itemClick: (() -> Unit)?,
        dislikeBlock: ((String) -> Unit)?
    ): IDPElement? {
        val activity = activity.get() ?: return null
        return suspendCancellableCoroutine { continuation ->
            getFactory().loadCustomVideoCard(
                buildDPWidgetVideoCardParams(
                    activity,
                    cardHeight,
                    hideTitle,
                    itemClick,
                    dislikeBlock
                ),
                object : IDPWidgetFactory.Callback {
                    override fun onError(code: Int, msg: String) {
                        Log.e(
                            TAG,
                            "loadCustomVideoCard error code:$code msg:$msg"
                        )
                        continuation.resumeIfActive(null)
                    }

                    override fun onSuccess(data: IDPElement) {
                        continuation.resumeIfActive(data)
                    }
                }
            )
        }
    }

    /**
     * Callback-based variant with no suspension and no WeakReference. The activity goes straight
     * to the params builder, and both click and dislike hooks are null, so the result reaches only
     * the caller's callback.
     */
    fun loadVideoCard(
        activity: Activity,
        cardHeight: Int,
        hideTitle: Boolean,
        callback: IDPWidgetFactory.Callback
    ) {
        getFactory().loadVideoCard(
            buildDPWidgetVideoCardParams(activity, cardHeight, hideTitle, null, null),
            callback
        )
    }

    /**
     * Shared params builder for the three card loaders. hideTitle and cardHeight go straight to
     * the SDK. The item listener calls super first, then the optional itemClick. The dislike
     * listener is bound to the given activity and passes its string to dislikeBlock; it does
     * nothing when that block is null.
     */
    private fun buildDPWidgetVideoCardParams(
        activity: Activity,
        cardHeight: Int,
        hideTitle: Boolean,
        itemClick: (() -> Unit)?,
        dislikeBlock: ((String) -> Unit)?
    ) = DPWidgetVideoCardParams
        .obtain()
        .hideTitle(hideTitle)
        .cardHeight(cardHeight)
        .adListener(object : IDPAdListener() {
            override fun onDPAdShow(map: MutableMap<String, Any>?) {
                super.onDPAdShow(map)
            }
        })
        .listener(object : IDPVideoCardListener() {
            override fun onDPItemClick(map: MutableMap<String, Any>?) {
                super.onDPItemClick(map)
                itemClick?.invoke()
            }
        })
        .dislikeListener(activity) {
            dislikeBlock?.invoke(it)
        }

    /**
     * Lock-set value given to each DJXDramaUnlockListener built here; it ends up in every
     * DJXDramaUnlockInfo confirmed by unlockFlowStart.
     */
    const val LOCK_SET = 2

    /**
     * Passed with MODE_COMMON as the second argument of DJXDramaDetailConfig.obtain, in both
     * getDramaWidget and getDramaHomeWidget.
     */
    const val FREE_SET = 5

    /**
     * Decorator around a caller's IDPDrawListener, used by getDrawWidget. Request callbacks reach
     * the wrapped listener first and are then reported under newsTab with the BYTEDANCE_DSP
     * source. Video callbacks are relayed to onVideoListener with the argument 1. Only request
     * start, success, fail and video play reach the wrapped listener; completion, continue and
     * pause go to onVideoListener alone.
     */
    class DPDrawListener(
        val newsTab: String,
        val listener: IDPDrawListener,
        private val onVideoListener: OnVideoListener?
    ) : IDPDrawListener() {
        override fun onDPRequestFail(code: Int, msg: String?, map: Map<String, Any>?) {
            logError("onDPRequestFail")
            // The caller's listener is told before the report is sent; if it throws, no fail
            // report goes out for this request.
            listener.onDPRequestFail(code, msg, map)
            // The failure report carries no count, only the FAIL result.
            AnalyticsUtil.doRequestReport(
                newsSource = NewsBean.NewsSource.BYTEDANCE_DSP,
                newsTab = newsTab,
                result = ReportResult.FAIL
            )
        }

        override fun onDPRequestSuccess(list: List<Map<String, Any>>?) {
            logError("onDPRequestSuccess")
            listener.onDPRequestSuccess(list)
            // count is list?.size: a null list reports a null count, while an empty list reports 0
            // with SUCCESS.
            AnalyticsUtil.doRequestReport(
                newsSource = NewsBean.NewsSource.BYTEDANCE_DSP,
                newsTab = newsTab,
                count = list?.size,
                result = ReportResult.SUCCESS
            )
        }

        override fun onDPVideoCompletion(map: MutableMap<String, Any>?) {
            onVideoListener?.onVideoPlayCompleted(1)
        }

        override fun onDPVideoContinue(map: MutableMap<String, Any>?) {
            onVideoListener?.onVideoPlayResume(1)
        }

        override fun onDPVideoPause(map: MutableMap<String, Any>?) {
            onVideoListener?.onVideoPlayPaused(1)
        }

        override fun onDPVideoPlay(map: MutableMap<String, Any>?) {
            // Play is the one video event also passed to the wrapped listener, and it is passed
            // before onVideoListener hears it.
            listener.onDPVideoPlay(map)
            onVideoListener?.onVideoPlayStart(1)
        }

        override fun onDPRequestStart(map: Map<String, Any>?) {
            logError("onDPRequestStart")
            listener.onDPRequestStart(map)
            // The start report has neither count nor result. A later success or fail callback
            // sends a second report for the same tab.
            AnalyticsUtil.doRequestReport(
                newsSource = NewsBean.NewsSource.BYTEDANCE_DSP,
                newsTab = newsTab
            )
        }
    }

    /**
     * Same forwarding and reporting scheme as DPDrawListener, shared by getGridWidget and
     * getDoubleFeedWidget. The difference is onDPVideoPlay: here it reaches only onVideoListener,
     * and the wrapped grid listener hears only the request callbacks.
     */
    class DPGridListener(
        val newsTab: String,
        val listener: IDPGridListener,
        private val onVideoListener: OnVideoListener?
    ) : IDPGridListener() {
        override fun onDPRequestFail(code: Int, msg: String?, map: Map<String, Any>?) {
            logError("onDPRequestFail")
            listener.onDPRequestFail(code, msg, map)
            AnalyticsUtil.doRequestReport(
                newsSource = NewsBean.NewsSource.BYTEDANCE_DSP,
                newsTab = newsTab,
                result = ReportResult.FAIL
            )
        }

        override fun onDPRequestSuccess(list: List<Map<String, Any>>?) {
            logError("onDPRequestSuccess")
            listener.onDPRequestSuccess(list)
            AnalyticsUtil.doRequestReport(
                newsSource = NewsBean.NewsSource.BYTEDANCE_DSP,
                newsTab = newsTab,
                count = list?.size,
                result = ReportResult.SUCCESS
            )
        }

        override fun onDPVideoCompletion(map: MutableMap<String, Any>?) {
            onVideoListener?.onVideoPlayCompleted(1)
        }

        override fun onDPVideoContinue(map: MutableMap<String, Any>?) {
            onVideoListener?.onVideoPlayResume(1)
        }

        override fun onDPVideoPause(map: MutableMap<String, Any>?) {
            onVideoListener?.onVideoPlayPaused(1)
        }

        override fun onDPVideoPlay(map: MutableMap<String, Any>?) {
            onVideoListener?.onVideoPlayStart(1)
        }

        override fun onDPRequestStart(map: Map<String, Any>?) {
            logError("onDPRequestStart")
            listener.onDPRequestStart(map)
            AnalyticsUtil.doRequestReport(
                newsSource = NewsBean.NewsSource.BYTEDANCE_DSP,
                newsTab = newsTab
            )
        }
    }

    /**
     * Turns SDK ad callbacks into ad analytics for newsTab, tagging each with the BYTEDANCE source
     * and FLOW type. Every callback takes the slot from the map's "ad_id" entry and returns
     * without a report when the map is null or that entry is missing or not a String. There is no
     * wrapped listener, so these events are only logged and reported.
     */
    class DPAdListener(val newsTab: String) : IDPAdListener() {
        override fun onDPAdRequest(map: Map<String, Any>?) {
            logError("onDPAdRequest:$map")
            val adId = map?.get("ad_id") as? String ?: return
            // The request report uses count 0 and no result, like the content request start.
            AnalyticsUtil.doAdRequestReport(
                adver = OblevelAdActionRequest.Adver(
                    count = 0,
                    slot = adId,
                    source = AdBean.AdSource.BYTEDANCE.value,
                    type = OblevelAdActionRequest.Type.FLOW
                ),
                newsTab = newsTab
            )
        }

        override fun onDPAdRequestSuccess(map: Map<String, Any>?) {
            logError("onDPAdRequestSuccess:$map")
            val adId = map?.get("ad_id") as? String ?: return
            // ad_count must be a boxed Int. A Long or String value, or a missing key, makes
            // adCount null, and no report is sent for this success.
            val adCount = map?.get("ad_count") as? Int
            if (adCount != null) {
                // Worked cases: ad_count 3 reports SUCCESS with count 3, while ad_count 0 or -2
                // reports FAIL with count 0, so a zero fill counts as a failed request.
                if (adCount <= 0) {
                    AnalyticsUtil.doAdRequestReport(
                        adver = OblevelAdActionRequest.Adver(
                            count = 0,
                            slot = adId,
                            source = AdBean.AdSource.BYTEDANCE.value,
                            type = OblevelAdActionRequest.Type.FLOW
                        ),
                        newsTab = newsTab,
                        result = ReportResult.FAIL
                    )
                } else {
                    AnalyticsUtil.doAdRequestReport(
                        adver = OblevelAdActionRequest.Adver(
                            count = adCount,
                            slot = adId,
                            source = AdBean.AdSource.BYTEDANCE.value,
                            type = OblevelAdActionRequest.Type.FLOW
                        ),
                        newsTab = newsTab,
                        result = ReportResult.SUCCESS
                    )
                }
            }
        }

        override fun onDPAdRequestFail(errorCode: Int, errorMsg: String?, map: Map<String, Any>?) {
            // The whole map is logged before the ad_id check, so a failure without a usable slot
            // still leaves a log line but no report.
            logError(
                "onDPAdRequestFail" +
                        " errorCode:$errorCode" +
                        " errorMsg:$errorMsg" +
                        " map:$map"
            )
            val adId = map?.get("ad_id") as? String ?: return
            AnalyticsUtil.doAdRequestReport(
                adver = OblevelAdActionRequest.Adver(
                    count = 0,
                    slot = adId,
                    source = AdBean.AdSource.BYTEDANCE.value,
                    type = OblevelAdActionRequest.Type.FLOW
                ),
                newsTab = newsTab,
                result = ReportResult.FAIL
            )
        }

        override fun onDPAdShow(map: Map<String, Any>?) {
            logError("onDPAdShow:$map")
            val adId = map?.get("ad_id") as? String ?: return
            // Show reports need both ids, so a missing or non-String open_ad_tag_id drops the
            // report even when ad_id is present. The tag goes into Adver.tag, and no count is set.
            val openAdId = map?.get("open_ad_tag_id") as? String ?: return
            AnalyticsUtil.doAdShowReport(
                adver = OblevelAdActionRequest.Adver(
                    slot = adId,
                    source = AdBean.AdSource.BYTEDANCE.value,
                    tag = openAdId,
                    type = OblevelAdActionRequest.Type.FLOW
                ),
                newsTab = newsTab
            )
        }

        override fun onDPAdClicked(map: Map<String, Any>?) {
            logError("onDPAdClicked:$map")
            val adId = map?.get("ad_id") as? String ?: return
            // Same two-id requirement as onDPAdShow; the click report has the same shape as the
            // show report.
            val openAdId = map?.get("open_ad_tag_id") as? String ?: return
            AnalyticsUtil.doAdClickReport(
                adver = OblevelAdActionRequest.Adver(
                    slot = adId,
                    source = AdBean.AdSource.BYTEDANCE.value,
                    tag = openAdId,
                    type = OblevelAdActionRequest.Type.FLOW
                ),
                newsTab = newsTab
            )
        }

        override fun onDPAdFillFail(map: Map<String, Any>?) {
            // Only logged; fill failures produce no analytics report.
            logError("onDPAdFillFail")
        }
    }

    /**
     * DJX counterpart of DPDrawListener, used as the drama draw widget's listener, with the same
     * request reporting and video relay. It also forwards close, channel tab change, refresh
     * finish, page change, video over, seek, report result and duration change to the wrapped
     * listener. For each of these it calls super first and then logs the arguments.
     */
    class DJXDrawListener(
        val newsTab: String,
        private val listener: IDJXDrawListener,
        private val onVideoListener: OnVideoListener?
    ) : IDJXDrawListener() {
        override fun onDJXRequestFail(code: Int, msg: String?, map: MutableMap<String, Any>?) {
            logError("onDJXRequestFail")
            listener.onDJXRequestFail(code, msg, map)
            AnalyticsUtil.doRequestReport(
                newsSource = NewsBean.NewsSource.BYTEDANCE_DSP,
                newsTab = newsTab,
                result = ReportResult.FAIL
            )
        }

        override fun onDJXRequestSuccess(list: MutableList<MutableMap<String, Any>>?) {
            logError("onDJXRequestSuccess")
            listener.onDJXRequestSuccess(list)
            AnalyticsUtil.doRequestReport(
                newsSource = NewsBean.NewsSource.BYTEDANCE_DSP,
                newsTab = newsTab,
                count = list?.size,
                result = ReportResult.SUCCESS
            )
        }

        override fun onDJXVideoCompletion(map: MutableMap<String, Any>?) {
            onVideoListener?.onVideoPlayCompleted(1)
        }

        override fun onDJXVideoContinue(map: MutableMap<String, Any>?) {
            onVideoListener?.onVideoPlayResume(1)
        }

        override fun onDJXVideoPause(map: MutableMap<String, Any>?) {
            onVideoListener?.onVideoPlayPaused(1)
        }

        override fun onDJXVideoPlay(map: MutableMap<String, Any>?) {
            listener.onDJXVideoPlay(map)
            onVideoListener?.onVideoPlayStart(1)
        }

        override fun onDJXRequestStart(map: MutableMap<String, Any>?) {
            logError("onDJXRequestStart")
            listener.onDJXRequestStart(map)
            AnalyticsUtil.doRequestReport(
                newsSource = NewsBean.NewsSource.BYTEDANCE_DSP,
                newsTab = newsTab
            )
        }

        override fun onDJXClose() {
            // super runs before the log and the forward in each of these pass-through overrides,
            // so IDJXDrawListener's own handling comes first.
            super.onDJXClose()
            logError("onDJXClose: ")
            listener.onDJXClose()
        }

        override fun onChannelTabChange(channel: Int) {
            super.onChannelTabChange(channel)
            logError("onChannelTabChange: $channel")
            listener.onChannelTabChange(channel)
        }

        override fun onDJXRefreshFinish() {
            super.onDJXRefreshFinish()
            logError("onDJXRefreshFinish: ")
            listener.onDJXRefreshFinish()
        }

        override fun onDJXPageChange(position: Int, map: MutableMap<String, Any?>?) {
            super.onDJXPageChange(position, map)
            logError("onDJXPageChange: $position, $map")
            // position and map pass through unchanged; in this callback the map's values are typed
            // as nullable, unlike the request maps.
            listener.onDJXPageChange(position, map)
        }

        override fun onDJXVideoOver(map: MutableMap<String, Any?>?) {
            super.onDJXVideoOver(map)
            logError("onDJXVideoOver: $map")
            listener.onDJXVideoOver(map)
        }

        override fun onDJXSeekTo(position: Int, time: Long) {
            super.onDJXSeekTo(position, time)
            logError("onDJXSeekTo: $position, $time")
            listener.onDJXSeekTo(position, time)
        }

        override fun onDJXReportResult(isSucceed: Boolean, map: MutableMap<String, Any>?) {
            super.onDJXReportResult(isSucceed, map)
            logError("onDJXReportResult: $isSucceed, $map")
            listener.onDJXReportResult(isSucceed, map)
        }

        override fun onDurationChange(current: Long) {
            super.onDurationChange(current)
            logError("onDurationChange: $current")
            listener.onDurationChange(current)
        }
    }

    /**
     * Applies DPAdListener's reporting rules to the DJX SDK's mutable maps. ad_id must be a String
     * and ad_count must be an Int, and show and click also need open_ad_tag_id. Fill failure is
     * not overridden here, so that event gets only IDJXAdListener's own handling.
     */
    class DJXAdListener(val newsTab: String) : IDJXAdListener() {
        override fun onDJXAdRequest(map: MutableMap<String, Any>?) {
            logError("onDJXAdRequest:$map")
            val adId = map?.get("ad_id") as? String ?: return
            AnalyticsUtil.doAdRequestReport(
                adver = OblevelAdActionRequest.Adver(
                    count = 0,
                    slot = adId,
                    source = AdBean.AdSource.BYTEDANCE.value,
                    type = OblevelAdActionRequest.Type.FLOW
                ),
                newsTab = newsTab
            )
        }

        override fun onDJXAdRequestSuccess(map: MutableMap<String, Any>?) {
            logError("onDJXAdRequestSuccess:$map")
            val adId = map?.get("ad_id") as? String ?: return
            val adCount = map?.get("ad_count") as? Int
            if (adCount != null) {
                // Same split as in DPAdListener: a positive count reports SUCCESS with that count,
                // zero or a negative count reports FAIL with count 0, and a non-Int count reports
                // nothing.
                if (adCount <= 0) {
                    AnalyticsUtil.doAdRequestReport(
                        adver = OblevelAdActionRequest.Adver(
                            count = 0,
                            slot = adId,
                            source = AdBean.AdSource.BYTEDANCE.value,
                            type = OblevelAdActionRequest.Type.FLOW
                        ),
                        newsTab = newsTab,
                        result = ReportResult.FAIL
                    )
                } else {
                    AnalyticsUtil.doAdRequestReport(
                        adver = OblevelAdActionRequest.Adver(
                            count = adCount,
                            slot = adId,
                            source = AdBean.AdSource.BYTEDANCE.value,
                            type = OblevelAdActionRequest.Type.FLOW
                        ),
                        newsTab = newsTab,
                        result = ReportResult.SUCCESS
                    )
                }
            }
        }

        override fun onDJXAdRequestFail(errorCode: Int, errorMsg: String?, map: MutableMap<String, Any>?) {
            logError("onDJXAdRequestFail errorCode:$errorCode errorMsg:$errorMsg map:$map")
            val adId = map?.get("ad_id") as? String ?: return
            AnalyticsUtil.doAdRequestReport(
                adver = OblevelAdActionRequest.Adver(
                    count = 0,
                    slot = adId,
                    source = AdBean.AdSource.BYTEDANCE.value,
                    type = OblevelAdActionRequest.Type.FLOW
                ),
                newsTab = newsTab,
                result = ReportResult.FAIL
            )
        }

        override fun onDJXAdShow(map: MutableMap<String, Any>?) {
            logError("onDPAdShow:$map")
            val adId = map?.get("ad_id") as? String ?: return
            val openAdId = map?.get("open_ad_tag_id") as? String ?: return
            AnalyticsUtil.doAdShowReport(
                adver = OblevelAdActionRequest.Adver(
                    slot = adId,
                    source = AdBean.AdSource.BYTEDANCE.value,
                    tag = openAdId,
                    type = OblevelAdActionRequest.Type.FLOW
                ),
                newsTab = newsTab
            )
        }

        override fun onDJXAdClicked(map: MutableMap<String, Any>?) {
            logError("onDPAdClicked:$map")
            val adId = map?.get("ad_id") as? String ?: return
            val openAdId = map?.get("open_ad_tag_id") as? String ?: return
            AnalyticsUtil.doAdClickReport(
                adver = OblevelAdActionRequest.Adver(
                    slot = adId,
                    source = AdBean.AdSource.BYTEDANCE.value,
                    tag = openAdId,
                    type = OblevelAdActionRequest.Type.FLOW
                ),
                newsTab = newsTab
            )
        }
    }

    /**
     * Wraps a drama detail listener placed in a DJXDramaDetailConfig. Request start, success, fail
     * and video play reach the wrapped listener before the report or relay. onRewardDialogShow is
     * passed straight through with no report of its own. Completion, continue and pause reach only
     * onVideoListener.
     */
    class DJXDramaListener(
        val newsTab: String,
        val listener: IDJXDramaListener,
        private val onVideoListener: OnVideoListener?
    ) : IDJXDramaListener() {
        override fun onDJXRequestFail(code: Int, msg: String?, map: MutableMap<String, Any>?) {
            logError("onDJXRequestFail")
            listener.onDJXRequestFail(code, msg, map)
            AnalyticsUtil.doRequestReport(
                newsSource = NewsBean.NewsSource.BYTEDANCE_DSP,
                newsTab = newsTab,
                result = ReportResult.FAIL
            )
        }

        override fun onDJXRequestSuccess(list: MutableList<MutableMap<String, Any>>?) {
            logError("onDJXRequestSuccess")
            listener.onDJXRequestSuccess(list)
            AnalyticsUtil.doRequestReport(
                newsSource = NewsBean.NewsSource.BYTEDANCE_DSP,
                newsTab = newsTab,
                count = list?.size,
                result = ReportResult.SUCCESS
            )
        }

        override fun onDJXVideoCompletion(map: MutableMap<String, Any>?) {
            onVideoListener?.onVideoPlayCompleted(1)
        }

        override fun onDJXVideoContinue(map: MutableMap<String, Any>?) {
            onVideoListener?.onVideoPlayResume(1)
        }

        override fun onDJXVideoPause(map: MutableMap<String, Any>?) {
            onVideoListener?.onVideoPlayPaused(1)
        }

        override fun onDJXVideoPlay(map: MutableMap<String, Any>?) {
            listener.onDJXVideoPlay(map)
            onVideoListener?.onVideoPlayStart(1)
        }

        override fun onDJXRequestStart(map: MutableMap<String, Any>?) {
            logError("onDJXRequestStart")
            // In both drama widget builders, the wrapped listener's override sends the
            // detail_enter drama report here, before this class sends its own request-start
            // report.
            listener.onDJXRequestStart(map)
            AnalyticsUtil.doRequestReport(
                newsSource = NewsBean.NewsSource.BYTEDANCE_DSP,
                newsTab = newsTab
            )
        }

        override fun onRewardDialogShow(map: MutableMap<String, Any>?) {
            // Pass-through only; the reward_dialog_show report comes from the wrapped listener
            // built in the widget methods.
            listener.onRewardDialogShow(map)
        }
    }

    class DJXDramaHomeListener(val newsTab: String) : IDJXDramaHomeListener() {
        /**
         * Logs each clicked item's map and does nothing else with the click.
         */
        override fun onItemClick(drama: DJXDrama?, map: MutableMap<String, Any>?) {
            logError("onItemClick:$map")
        }
    }

    /**
     * Unlock listener given to each drama detail config. unlockFlowStart answers the SDK's
     * callback at once with an ad-method unlock for the requested drama's id and the constructor's
     * lockSet. unlockFlowEnd only logs the drama, whatever errorStatus it receives.
     */
    class DJXDramaUnlockListener(private val lockSet: Int) : IDJXDramaUnlockListener {
        override fun unlockFlowEnd(
            drama: DJXDrama,
            errorStatus: IDJXDramaUnlockListener.UnlockErrorStatus?,
            map: Map<String, Any>?
        ) {
            logError("unlockFlowEnd: $drama")
        }

        override fun unlockFlowStart(
            drama: DJXDrama,
            callback: IDJXDramaUnlockListener.UnlockCallback,
            map: Map<String, Any>?
        ) {
            // onConfirm runs before the log line. With LOCK_SET the info built here is (drama.id,
            // 2, METHOD_AD, false).
            callback.onConfirm(
                DJXDramaUnlockInfo(
                    drama.id,
                    this.lockSet,
                    DJXDramaUnlockMethod.METHOD_AD,
                    false
                )
            )
            logError("unlockFlowStart: $drama")
        }
    }

    /**
     * Builds a plain draw feed with the close button hidden, channel type 1 and the channel name
     * hidden. The ad offset is read from SdkAppInstance.bytedanceAdOffset at call time. The
     * caller's listener is wrapped in DPDrawListener, and ads are reported by a fresh
     * DPAdListener; both are tagged with newsTab.
     */
    fun getDrawWidget(
        newsTab: String,
        onVideoListener: OnVideoListener?,
        listener: IDPDrawListener
    ): IDPWidget {
        logError("buildDrawWidget")
        return buildDrawWidget(
            DPWidgetDrawParams
                .obtain()
                .hideClose(true, null)
                .adOffset(SdkAppInstance.bytedanceAdOffset)
                .drawChannelType(1)
                .hideChannelName(true)
                .listener(DPDrawListener(newsTab, listener, onVideoListener))
                .adListener(DPAdListener(newsTab))
        )
    }

    /**
     * Builds a DJX draw widget with content type 1 and a channel type chosen from channel. It
     * attaches a detail config with MODE_COMMON, FREE_SET and an unlock listener on LOCK_SET. The
     * config and the draw params each get their own DJXAdListener, so ads in either place are
     * reported under newsTab.
     */
    fun getDramaWidget(
        newsTab: String,
        channel: String,
        onVideoListener: OnVideoListener?,
        listener: IDJXDrawListener
    ): IDJXWidget {
        // The inner anonymous listener only sends drama reports, each after calling super.
        // DJXDramaListener wraps it to add request reporting and the video relay.
        val config = DJXDramaDetailConfig.obtain(DJXDramaUnlockAdMode.MODE_COMMON, FREE_SET, DJXDramaUnlockListener(LOCK_SET))
            .listener(DJXDramaListener(newsTab, object : IDJXDramaListener() {
                override fun onDJXRequestStart(map: MutableMap<String, Any>?) {
                    super.onDJXRequestStart(map)
                    AnalyticsUtil.doDramaReport("detail_enter")
                }

                override fun onRewardDialogShow(map: MutableMap<String, Any>?) {
                    super.onRewardDialogShow(map)
                    AnalyticsUtil.doDramaReport("reward_dialog_show")
                }
            }, onVideoListener)).adListener(DJXAdListener(newsTab))
        // The four drama channel names map to 3, and any other string, including an unknown one,
        // falls back to 1. Example: "mix_recommend_follow_drama" gives 3, while "recommend" gives
        // 1.
        val drawChannelType = when (channel) {
            "recommend_drama" -> {
                3
            }

            "recommend_follow_drama" -> {
                3
            }

            "mix_recommend_drama" -> {
                3
            }

            "mix_recommend_follow_drama" -> {
                3
            }

            else -> {
                1
            }
        }
        // Logs the channel, the chosen type and the content type 1 passed below, for example
        // getDramaWidget:recommend_drama,3,1.
        logError(
            "getDramaWidget:" +
                    channel + "," +
                    drawChannelType + "," +
                    1
        )
        // Channel names are shown only when drawChannelType is 3. The drama channels keep their
        // name bar, while the fallback type 1 hides it, as getDrawWidget does. The custom category
        // string is passed as given.
        return buildDJXDrawWidget(
            DJXWidgetDrawParams
                .obtain()
                .hideClose(true, null)
                .adOffset(SdkAppInstance.bytedanceAdOffset)
                .drawChannelType(drawChannelType)
                .drawContentType(1)
                .hideChannelName(if (drawChannelType == 3) false else true)
                .detailConfig(config)
                .listener(DJXDrawListener(newsTab, listener, onVideoListener))
                .adListener(DJXAdListener(newsTab))
                .customCategory("抖音")
        )
    }

    /**
     * Grid and double feed widgets take identical params. Only the wrapped listener and the ad
     * listener are set, with no ad offset, and nothing else is configured here.
     */
    fun getGridWidget(
        newsTab: String,
        onVideoListener: OnVideoListener?,
        listener: IDPGridListener
    ): IDPWidget {
        logError("buildGridWidget")
        return buildGridWidget(
            DPWidgetGridParams
                .obtain()
                .listener(DPGridListener(newsTab, listener, onVideoListener))
                .adListener(DPAdListener(newsTab))
        )
    }

    /**
     * Same params as getGridWidget; only the factory call differs, going through
     * buildDoubleFeedWidget.
     */
    fun getDoubleFeedWidget(
        newsTab: String,
        onVideoListener: OnVideoListener?,
        listener: IDPGridListener
    ): IDPWidget {
        logError("buildDoubleFeedWidget")
        return buildDoubleFeedWidget(
            DPWidgetGridParams
                .obtain()
                .listener(DPGridListener(newsTab, listener, onVideoListener))
                .adListener(DPAdListener(newsTab))
        )
    }

    /**
     * Builds the drama home page. Its detail config is built the same way as in getDramaWidget,
     * with the same unlock settings, drama reports and ad reporting. topOffset defaults to 0 and
     * goes to setTopOffset. Home-page item clicks reach only DJXDramaHomeListener, which logs
     * them.
     */
    fun getDramaHomeWidget(
        newsTab: String,
        topOffset: Int = 0,
        onVideoListener: OnVideoListener?
    ): IDJXWidget {
        return buildDJXDramaHomeWidget(
            DJXWidgetDramaHomeParams.obtain(
                DJXDramaDetailConfig.obtain(
                    DJXDramaUnlockAdMode.MODE_COMMON,
                    FREE_SET,
                    DJXDramaUnlockListener(LOCK_SET)
                ).listener(
                    DJXDramaListener(
                        newsTab,
                        object : IDJXDramaListener() {
                            override fun onDJXRequestStart(map: MutableMap<String, Any>?) {
                                super.onDJXRequestStart(map)
                                AnalyticsUtil.doDramaReport("detail_enter")
                            }

                            override fun onRewardDialogShow(map: MutableMap<String, Any>?) {
                                super.onRewardDialogShow(map)
                                AnalyticsUtil.doDramaReport("reward_dialog_show")
                            }
                        },
                        onVideoListener
                    )
                ).adListener(
                    DJXAdListener(newsTab)
                )
            )
                .showBackBtn(false) // 是否展示返回按钮
                .showPageTitle(false) // 是否展示页面标题
                .setTopOffset(topOffset)
                .listener(
                    DJXDramaHomeListener(newsTab)
                )
        )
    }

}
