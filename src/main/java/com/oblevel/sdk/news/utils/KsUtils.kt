/*
 * Bridges the Kuaishou content SDK into coroutines and app callbacks. The two suspend loaders wrap
 * listener-based SDK loads in suspendCancellableCoroutine. Each resumes with the loaded object, or
 * with null on an SDK error or when no load manager is available. The nested classes relay
 * content-page load phases to AnalyticsUtil reports tagged with a news tab, and forward video
 * playback events to an OnVideoListener.
 */
package com.oblevel.sdk.news.utils

import android.util.Log

import com.ralnevan.insight.crashlog.logError
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsEntryElement
import com.kwad.sdk.api.KsHotspotPage
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.oblevel.sdk.news.data.bean.NewsBean
import com.oblevel.sdk.news.data.model.oblevel.ReportResult

import kotlinx.coroutines.suspendCancellableCoroutine

object KsUtils {
    private const val TAG = "KsUtils"

    /**
     * Suspends until the hotspot page listener fires. A failed load gives null instead of an
     * exception, so callers only need a null check.
     */
    suspend fun getHotspotPage(posId: Long): KsHotspotPage? {
        return suspendCancellableCoroutine { continuation ->
            val scene = KsScene.Builder(posId).build()
            KsAdSDK.getLoadManager()?.loadHotspotPage(
                scene,
                object : KsLoadManager.KsHotSpotPageListener {
                    override fun onError(code: Int, msg: String?) {
                        Log.e(TAG, "loadHotspotPage error code:$code msg:$msg")
                        continuation.resumeIfActive(null)
                    }

                    override fun onKsHotspotPageLoad(ksHotspotPage: KsHotspotPage?) {
                        continuation.resumeIfActive(ksHotspotPage)
                    }
                }) ?: run {
                // Reached when the expression before ?: is null, for example when getLoadManager()
                // returns null. Resuming here keeps the coroutine from waiting forever for a
                // callback that will never come.
                Log.e(TAG, "loadHotspotPage 初始化失败")
                continuation.resumeIfActive(null)
            }
        }
    }

    /**
     * Follows the same pattern as getHotspotPage, but for an entry element. Errors and a missing
     * load manager both resume with null.
     */
    suspend fun loadEntryElement(posId: Long): KsEntryElement? {
        return suspendCancellableCoroutine { continuation ->
            val scene = KsScene.Builder(posId).build()
            KsAdSDK.getLoadManager()?.loadEntryElement(
                scene,
                object : KsLoadManager.EntryElementListener<KsEntryElement> {
                    override fun onError(code: Int, msg: String?) {
                        Log.e(TAG, "loadEntryElement error code:$code msg:$msg")
                        continuation.resumeIfActive(null)
                    }

                    override fun onEntryLoad(entryElement: KsEntryElement?) {
                        continuation.resumeIfActive(entryElement)
                    }
                }) ?: run {
                Log.e(TAG, "loadEntryElement 初始化失败")
                continuation.resumeIfActive(null)
            }
        }
    }

    /**
     * Reports each load phase for newsTab with source KUAISHOU. Start is reported without a
     * result, finish with SUCCESS and the page's subCountInPage (null when page is null), and
     * error with FAIL.
     */
    class OnPageLoadListener(val newsTab: String) :
        KsContentPage.OnPageLoadListener {
        override fun onLoadError(page: KsContentPage?, reason: String?) {
            logError("onLoadError:$reason")
            AnalyticsUtil.doRequestReport(
                NewsBean.NewsSource.KUAISHOU,
                newsTab = newsTab,
                result = ReportResult.FAIL
            )
        }

        override fun onLoadFinish(page: KsContentPage?, pageCount: Int) {
            logError("onLoadFinish:${page?.subCountInPage}")
            AnalyticsUtil.doRequestReport(
                NewsBean.NewsSource.KUAISHOU,
                page?.subCountInPage,
                newsTab = newsTab,
                result = ReportResult.SUCCESS
            )
        }

        override fun onLoadStart(page: KsContentPage?, pageCount: Int) {
            logError("onLoadStart")
            AnalyticsUtil.doRequestReport(NewsBean.NewsSource.KUAISHOU, newsTab = newsTab)
        }
    }

    /**
     * Forwards each playback event to onVideoListener with the fixed argument 2, ignoring the
     * content item. When the listener is null, events are dropped.
     */
    class VideoListener(private val onVideoListener: OnVideoListener?) :
        KsContentPage.VideoListener {
        override fun onVideoPlayCompleted(item: KsContentPage.ContentItem?) {
            onVideoListener?.onVideoPlayCompleted(2)
        }

        override fun onVideoPlayError(
            item: KsContentPage.ContentItem?, errorCode: Int, extra: Int
        ) {
            onVideoListener?.onVideoPlayError(2)
        }

        override fun onVideoPlayPaused(item: KsContentPage.ContentItem?) {
            onVideoListener?.onVideoPlayPaused(2)
        }

        override fun onVideoPlayResume(item: KsContentPage.ContentItem?) {
            onVideoListener?.onVideoPlayResume(2)
        }

        override fun onVideoPlayStart(item: KsContentPage.ContentItem?) {
            onVideoListener?.onVideoPlayStart(2)
        }
    }
}
