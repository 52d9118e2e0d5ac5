/*
 * Fetches novel lists from the Baidu novel SDK for three sources (history, recommend, bookshelf),
 * hands them to callers as NovelBean lists, and opens the reader for a chosen book. Each loaded
 * NovelBookInfo is cached in a per-source map keyed by its gid string, and openReader looks the
 * book up there. A book can therefore be opened only after a list containing it has been loaded
 * from the same source. The first list request also initializes the novel SDK and creates a
 * CPUNovelAd whose listener only logs.
 */
package com.oblevel.sdk.news.data

import android.app.Activity
import com.ralnevan.insight.crashlog.logError
import com.baidu.mobads.sdk.api.CPUNovelAd
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam
import com.baidu.mobads.sdk.api.NovelSDKConfig
import com.baidu.searchbox.discovery.novel.database.NovelBookInfo
import com.baidu.searchbox.novelcoreinterface.NovelExternalApi
import com.oblevel.sdk.news.OblevelNewsSdk
import com.oblevel.sdk.news.data.bean.NovelBean
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.UUIDUtils

class BaiduDataSource {
    companion object {
        /**
         * Per-source caches from gid string to book info, filled by onBookInfoListLoaded and read
         * by openReader; entries from earlier loads stay, and a later load with the same gid
         * replaces the entry.
         */
        private val mRecommendNovelMap by lazy { HashMap<String, NovelBookInfo>() }
        private val mBookshelfNovelMap by lazy { HashMap<String, NovelBookInfo>() }
        private val mHistoryNovelMap by lazy { HashMap<String, NovelBookInfo>() }

        private fun traceReport(type: String, from: String) {
            NovelExternalApi.onTraceReport(type, from)
        }

        private fun getBookInfoListByType(
            activity: Activity,
            block: (List<NovelBean>?) -> Unit,
            type: String,
            limit: Int = 30,
        ) {
            // Only while the novel SDK is not yet initialized does this build request params, run
            // the host initialization and yield the params; otherwise param is null and the
            // CPUNovelAd step below is skipped.
            val param =
                if (!NovelSDKConfig.isInitNovelSDK()) {
                    // Custom user id: the UUID with its dashes removed, cut to its first 16
                    // characters.
                    val value = UUIDUtils.getUUID().replace("-", "").substring(0, 16)
                    val param = CPUWebAdRequestParam.Builder().setCustomUserId(value).build()
                    OblevelNewsSdk.initBaiduNovelInternal(activity.application)
                    param
                } else {
                    null
                }
            param?.run {
                // The ad object is not kept; its listener callbacks only write log lines.
                CPUNovelAd(activity, SdkAppInstance.baiduAppsid, param,
                    object : CPUNovelAd.CpuNovelListener {
                        override fun onAdClick() {
                            logError("onAdClick")
                        }

                        override fun onAdImpression() {
                            logError("onAdImpression")
                        }

                        override fun onReadTime(p0: Long) {
                            logError("onReadTime:$p0")
                        }

                    })
            }
            // "0" switches the reader's ads off when the host app is ad-free
            val adSwitch = if (SdkAppInstance.isAdFree?.invoke() == true) "0" else "1"
            NovelExternalApi.setExtInfo("adSwitch", adSwitch)
            // The result arrives through the callback, which casts the raw list and routes it
            // through onBookInfoListLoaded with the same type string, so the matching cache is
            // filled.
            NovelExternalApi.getBookInfoListByType(
                activity.application,
                type,
                BookInfoListServiceImpl { list -> onBookInfoListLoaded(block, type, list as List<NovelBookInfo>?) },
                limit
            )
        }

        fun getBookInfoListByHistory(
            activity: Activity,
            block: (List<NovelBean>?) -> Unit,
            limit: Int = 30,
        ) {
            getBookInfoListByType(activity, block, "media_history", limit)
        }

        fun getBookInfoListByRecommend(
            activity: Activity,
            block: (List<NovelBean>?) -> Unit,
            limit: Int = 30,
        ) {
            getBookInfoListByType(activity, block, "media_recommend", limit)
        }

        fun getBookInfoListByShelf(
            activity: Activity,
            block: (List<NovelBean>?) -> Unit,
            limit: Int = 30,
        ) {
            getBookInfoListByType(activity, block, "media_bookshelf", limit)
        }

        private fun onBookInfoListLoaded(
            block: (List<NovelBean>?) -> Unit,
            type: String,
            list: List<NovelBookInfo>?,
        ) {
            // A null list is passed on as null; otherwise each book is stored in the cache for its
            // type and converted, keeping the order. A type other than the three known strings is
            // converted without being cached.
            val newList = list?.mapTo(ArrayList(list.size)) {
                when (type) {
                    "media_history" -> mHistoryNovelMap[it.gid.toString()] = it
                    "media_recommend" -> mRecommendNovelMap[it.gid.toString()] = it
                    "media_bookshelf" -> mBookshelfNovelMap[it.gid.toString()] = it
                }
                NovelBean(it.gid.toString(), it.name, it.title, it.coverUrl)
            }
            block(newList)
        }

        fun openReaderFromRecommend(activity: Activity, id: String) {
            openReader(activity, id, "media_recommend", "media_recommend")
        }

        fun openReaderFromShelf(activity: Activity, id: String) {
            openReader(activity, id, "media_bookshelf", "media_bookshelf")
        }

        fun openReaderFromHistory(activity: Activity, id: String) {
            // History opens with source media_history but reports the click under read_history,
            // the same name traceReportShowFromHistory uses.
            openReader(activity, id, "media_history", "read_history")
        }

        private fun openReader(activity: Activity, id: String, mediaFrom: String, traceFrom: String) {
            // If the id is not in the cache for this source, nothing happens: no night mode, ad
            // switch, reader or trace call.
            when (mediaFrom) {
                "media_bookshelf" -> mBookshelfNovelMap[id]
                "media_recommend" -> mRecommendNovelMap[id]
                "media_history" -> mHistoryNovelMap[id]
                else -> null
            }?.let {
                // Night mode and the ad switch are set again before each open so the reader picks
                // up the current host settings, and the click is reported only after the reader
                // call.
                NovelExternalApi.setExternalMediaNightMode(SdkAppInstance.isDarkMode)
                val adSwitch = if (SdkAppInstance.isAdFree?.invoke() == true) "0" else "1"
                NovelExternalApi.setExtInfo("adSwitch", adSwitch)
                NovelExternalApi.openReader(activity, it, mediaFrom)
                traceReport("click", traceFrom)
            }
        }

        fun traceReportShowFromRecommend() {
            traceReport("show", "media_recommend")
        }

        fun traceReportShowFromShelf() {
            traceReport("show", "media_bookshelf")
        }

        fun traceReportShowFromHistory() {
            traceReport("show", "read_history")
        }
    }
}
