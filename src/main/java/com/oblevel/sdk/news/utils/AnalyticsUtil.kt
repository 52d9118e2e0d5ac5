/*
 * Sends SDK news and ad events down two paths: a local analytics event through
 * SdkAppInstance.analyticsProvider, and for most events a server report through OblevelDataSource.
 * The report methods build a string-keyed map from their arguments and hand it to the provider if
 * one is set. They then launch the server call on Dispatchers.IO in GlobalScope, so callers don't
 * wait for it. A missing provider skips only the local event, and the server report still runs.
 * The action-only helpers send a one-key map and no server report.
 */
package com.oblevel.sdk.news.utils

import com.oblevel.sdk.news.data.OblevelDataSource
import com.oblevel.sdk.news.data.bean.NewsBean
import com.oblevel.sdk.news.data.model.oblevel.ReportResult
import com.oblevel.sdk.news.data.model.oblevel.OblevelAdActionRequest
import com.oblevel.sdk.news.data.model.oblevel.OblevelException
import com.oblevel.sdk.news.provider.AnalyticsProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
object AnalyticsUtil {

    /**
     * Fires "oblevel_ads_click" locally, then reports the click to the server. A FLOW ad gets its
     * source prefixed, so source "abc" is sent as "news_abc", while other types keep "abc".
     */
    internal fun doAdClickReport(adver: OblevelAdActionRequest.Adver, newsTab: String? = null, position: Int? = null) {
        // runCatching covers building and sending the local event and starting the coroutine; the
        // launched block runs later, outside it.
        runCatching {
            // Every value except subSource is built as a String, so the filter can only drop a
            // null subSource.
            mapOf("source" to (if (adver.type == OblevelAdActionRequest.Type.FLOW) "news_" else "") + adver.source,
                "subSource" to adver.subSource,
                "index2" to adver.index.toString(),
                "position" to position.toString()).filter { it.value != null }
                .also { SdkAppInstance.analyticsProvider?.onEventObject("oblevel_ads_click", it) }
            GlobalScope.launch(Dispatchers.IO) {
                OblevelDataSource.doAdClickReport(adver, newsTab)
            }
        }
    }

    /**
     * Shares its event name with doAdShowError; the map key, request_error or show_error, tells
     * the two apart.
     */
    fun doAdRequestError(action: String) {
        SdkAppInstance.analyticsProvider?.onEventObject("oblevel_news_ad_failed", mapOf("request_error" to action))
    }

    /**
     * Picks the local "oblevel_ads_request" map by outcome: no result sends only the source, FAIL
     * sends the source under the result's value as key, and SUCCESS sends adver.count under
     * several keys. The server report gets the same result, null included.
     */
    internal fun doAdRequestReport(adver: OblevelAdActionRequest.Adver, newsTab: String? = null, result: ReportResult? = null) {
        runCatching {
            when (result) {
                null -> mapOf("source" to adver.source)
                ReportResult.SUCCESS -> {
                    // With result value v, source s and subSource t, the keys are "v", "v_s" and,
                    // only when subSource is set, "v_sub_t", all mapped to the same count.
                    mutableMapOf((result.value to adver.count),
                        ("${result.value}_${adver.source}" to adver.count)).also {
                        adver.subSource?.also { subSource -> it["${result.value}_sub_$subSource"] = adver.count }
                    }
                }
                ReportResult.FAIL -> mapOf("${result.value}" to adver.source)
            }.also { SdkAppInstance.analyticsProvider?.onEventObject("oblevel_ads_request", it) }
            GlobalScope.launch(Dispatchers.IO) {
                OblevelDataSource.doAdRequestReport(adver, newsTab, result)
            }
        }
    }

    fun doAdShowError(action: String) {
        SdkAppInstance.analyticsProvider?.onEventObject("oblevel_news_ad_failed", mapOf("show_error" to action))
    }

    /**
     * Same flow as doAdClickReport, but fires "oblevel_ads_show" and sends the show report.
     */
    internal fun doAdShowReport(adver: OblevelAdActionRequest.Adver, newsTab: String? = null, position: Int? = null) {
        runCatching {
            mapOf("source" to (if (adver.type == OblevelAdActionRequest.Type.FLOW) "news_" else "") + adver.source,
                "subSource" to adver.subSource,
                "index2" to adver.index.toString(),
                "position" to position.toString()).filter { it.value != null }
                .also { SdkAppInstance.analyticsProvider?.onEventObject("oblevel_ads_show", it) }
            GlobalScope.launch(Dispatchers.IO) {
                OblevelDataSource.doAdShowReport(adver, newsTab)
            }
        }
    }

    /**
     * Unlike the ad reports, this map is not filtered, and the server call receives the news
     * string with the source value and tab.
     */
    fun doClickReport(newsSource: NewsBean.NewsSource, news: String, newsTab: String, position: Int?, type: String = "") {
        runCatching {
            mapOf("source" to newsSource.value,
                "channel" to newsTab,
                "position" to position.toString(),
                "type" to type).also { SdkAppInstance.analyticsProvider?.onEventObject("oblevel_news_click", it) }
            GlobalScope.launch(Dispatchers.IO) {
                OblevelDataSource.doClickReport(news, newsSource.value, newsTab)
            }
        }
    }

    fun doDramaReport(action: String) {
        SdkAppInstance.analyticsProvider?.onEventObject("oblevel_drama", mapOf("action" to action))
    }

    fun doEditChannelDialogReport(action: String) {
        SdkAppInstance.analyticsProvider?.onEventObject("oblevel_edit_channel_dialog", mapOf("action" to action))
    }

    fun doNewsBlockPopupReport(action: String) {
        SdkAppInstance.analyticsProvider?.onEventObject("oblevel_news_block_popup", mapOf("action" to action))
    }

    /**
     * Like doAdRequestReport, picks the local map by result and forwards every count to the server
     * whether or not it is null.
     */
    fun doRequestReport(newsSource: NewsBean.NewsSource,
                        count: Int? = null,
                        adCount: Int? = null,
                        newsTab: String? = null,
                        result: ReportResult? = null,
                        exception: OblevelException? = null) {
        runCatching {
            when (result) {
                null -> mapOf("source" to newsSource.value)
                ReportResult.SUCCESS -> {
                    // Pairs with a null count or adCount are dropped, so a success with adCount
                    // null sends only "v" and "v_s".
                    mapOf((result.value to count),
                        ("${result.value}_${newsSource.value}" to count),
                        ("ad_${result.value}" to adCount),
                        ("ad_${result.value}_${newsSource.value}" to adCount)).filter { it.value != null }
                }
                // The error code and message are added only when an exception is passed; otherwise
                // only the source is sent, keyed by the result value.
                ReportResult.FAIL -> {
                    if (exception == null) mapOf("${result.value}" to newsSource.value)
                    else mapOf(("${result.value}" to newsSource.value),
                        ("error_code" to exception.code),
                        ("error_message" to exception.message))
                }
            }.also { SdkAppInstance.analyticsProvider?.onEventObject("oblevel_news_request", it) }
            GlobalScope.launch(Dispatchers.IO) {
                OblevelDataSource.doRequestReport(count, adCount, newsTab, result, newsSource.value)
            }
        }
    }

    /**
     * Here the server report runs directly on the calling thread, inside runCatching, and no
     * coroutine is launched.
     */
    fun doShowReport(newsSource: NewsBean.NewsSource, news: String) {
        runCatching {
            mapOf("source" to newsSource.value)
                .also {
                    SdkAppInstance.analyticsProvider?.onEventObject("oblevel_news_show", it)
                    OblevelDataSource.doShowReport(news)
                }
        }
    }

    /**
     * Sends only the server report, with no local event and no runCatching, passing 0L as the
     * second argument.
     */
    fun doStayReport(newsSource: NewsBean.NewsSource, news: String, newsTab: String) {
        GlobalScope.launch(Dispatchers.IO) {
            OblevelDataSource.doStayReport(news, 0L, newsSource.value, newsTab)
        }
    }

    /**
     * Fires "oblevel_tab_change" with both tab labels: tabType "home", newsSource "src" and
     * newsTab "sports" give tab "home-sports" and tab2 "home-src-sports". Both events here pass
     * true as the third provider argument.
     */
    fun onTabChange(tabType: String, newsSource: String, newsTab: String) {
        runCatching {
            mapOf("tab" to "${tabType}-$newsTab",
                "tab2" to "${tabType}-$newsSource-$newsTab").also {
                SdkAppInstance.analyticsProvider?.onEventObject("oblevel_tab_change", it, true)
            }
            // Only a tab with exactly this title also fires oblevel_reliao_show.
            if (newsTab == "热料") {
                SdkAppInstance.analyticsProvider?.onEventObject("oblevel_reliao_show", emptyMap(), true)
            }
        }
    }
}
