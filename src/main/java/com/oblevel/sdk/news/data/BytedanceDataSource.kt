/*
 * Connects the app's news and novel features to two backends. Novel calls go to NovelSDK. If the
 * init status is null or 0, initialisation runs first and the call waits in its completion block.
 * Their callback classes convert results to NovelBean and cache the SDK objects by id in the
 * companion maps, so the open and report-show methods only find ids that an earlier fetch cached.
 * News calls are suspend functions that build a request object or a map of strings, pass it to a
 * request helper, and return null on any thrown error. Two lazily built Retrofit services share
 * setup but use different OkHttp clients.
 */
package com.oblevel.sdk.news.data

import android.content.Context
import com.bytedance.novel.pangolin.NovelSDK
import com.bytedance.novel.pangolin.data.BookshelfBookInfo
import com.bytedance.novel.pangolin.data.NovelInfo
import com.oblevel.sdk.news.OblevelNewsSdk
import com.oblevel.sdk.news.data.api.BytedanceService
import com.oblevel.sdk.news.data.bean.NewsBean
import com.oblevel.sdk.news.data.bean.NovelBean
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.data.model.bytedance.ACTION
import com.oblevel.sdk.news.data.model.bytedance.BaseResponse
import com.oblevel.sdk.news.data.model.bytedance.BytedanceDislikeRequest
import com.oblevel.sdk.news.data.model.bytedance.BytedanceRequest
import com.oblevel.sdk.news.data.model.bytedance.BytedanceShowReportRequest
import com.oblevel.sdk.news.data.model.bytedance.doReport
import com.oblevel.sdk.news.data.model.bytedance.doShowReport as requestShowReport
import com.oblevel.sdk.news.utils.DeviceInfoUtils
import com.oblevel.sdk.news.utils.NewsResult
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.ServerSetting
import com.oblevel.sdk.news.utils.Utils
import com.ralnevan.insight.crashlog.logDebug
import retrofit2.Retrofit
import java.util.HashMap

/**
 * Holds only a companion object, so every member is reached through the class name without an
 * instance.
 */
internal class BytedanceDataSource {
    companion object {
        /**
         * RecommendFeedCallback fills this map with NovelInfo keyed by id. A later fetch that
         * returns the same id replaces the earlier entry.
         */
        internal val mRecommendNovelMap by lazy { HashMap<String, NovelInfo>() }
        /**
         * BookshelfCallback fills this map, and openNovelReaderFromBookshelf reads each book's
         * readUrl from it.
         */
        internal val mBookshelfNovelMap by lazy { HashMap<String, BookshelfBookInfo>() }
        /**
         * NovelRecordCallback fills this map, adding or replacing one entry per record. The
         * history open and show methods read from it.
         */
        internal val mHistoryNovelMap by lazy { HashMap<String, NovelInfo>() }

        /**
         * Built on first access under a lock, so concurrent first callers share one instance. It
         * differs from threeSecondBytedanceService only in the OkHttp client it is given.
         */
        internal val oneSecondBytedanceService: BytedanceService by lazy(
            LazyThreadSafetyMode.SYNCHRONIZED
        ) {
            // The base URL passes through ServerSetting.url before use. Responses are parsed by
            // the shared Moshi converter factory.
            Retrofit.Builder().baseUrl(ServerSetting.url("https://open.snssdk.com/"))
                .client(SdkAppInstance.oneSecondOkHttpClient)
                .addConverterFactory(SdkAppInstance.moshiConverterFactory)
                .build().create(BytedanceService::class.java)
        }

        internal val threeSecondBytedanceService: BytedanceService by lazy(
            LazyThreadSafetyMode.SYNCHRONIZED
        ) {
            Retrofit.Builder().baseUrl(ServerSetting.url("https://open.snssdk.com/"))
                .client(SdkAppInstance.threeSecondOkHttpClient)
                .addConverterFactory(SdkAppInstance.moshiConverterFactory)
                .build().create(BytedanceService::class.java)
        }

        /// 头条小说相关接口

        fun getRecommendFeedNovel(block: (List<NovelBean>?) -> Unit, limit: Int) {
            // The SDK call runs at once only when the init status is non-null and non-zero.
            // Otherwise initBytedanceNovelInternal runs and the fetch happens inside its
            // completion block, so block is not invoked before that block runs.
            if (SdkAppInstance.appViewModel.bytedanceNovelInitStatus.value != null &&
                SdkAppInstance.appViewModel.bytedanceNovelInitStatus.value != 0
            ) {
                // RecommendFeedCallback caches each returned NovelInfo before block sees the
                // converted list. openNovelReaderFromRecommend depends on that cache.
                NovelSDK.getRecommendFeedNovel(limit, RecommendFeedCallback(block))
            } else {
                OblevelNewsSdk.initBytedanceNovelInternal {
                    NovelSDK.getRecommendFeedNovel(limit, RecommendFeedCallback(block))
                }
            }
        }

        fun getNovelRecord(block: (NovelBean?) -> Unit) {
            if (SdkAppInstance.appViewModel.bytedanceNovelInitStatus.value != null &&
                SdkAppInstance.appViewModel.bytedanceNovelInitStatus.value != 0
            ) {
                // Uses the same init guard as getRecommendFeedNovel. The callback stores the
                // record's novel in mHistoryNovelMap.
                NovelSDK.getNovelRecord(NovelRecordCallback(block))
            } else {
                OblevelNewsSdk.initBytedanceNovelInternal {
                    NovelSDK.getNovelRecord(NovelRecordCallback(block))
                }
            }
        }

        fun getBookshelf(order: Int, block: (List<NovelBean>, Boolean) -> Unit) {
            if (SdkAppInstance.appViewModel.bytedanceNovelInitStatus.value != null &&
                SdkAppInstance.appViewModel.bytedanceNovelInitStatus.value != 0
            ) {
                // order is handed to NovelSDK unchanged. block receives the converted page and the
                // SDK's hasMore flag.
                NovelSDK.getBookshelf(order, BookshelfCallback(block))
            } else {
                OblevelNewsSdk.initBytedanceNovelInternal {
                    NovelSDK.getBookshelf(order, BookshelfCallback(block))
                }
            }
        }

        fun openNovelReaderFromRecommend(context: Context, id: String) {
            // An id that no recommend fetch has cached makes this a no-op. Otherwise the click is
            // reported before the reader opens.
            mRecommendNovelMap[id]?.apply {
                NovelSDK.reportRecommendNovelClick(this)
                NovelSDK.openNovelReader(context, this)
            }
        }

        fun reportNovelShowFromRecommend(id: String) {
            // Does nothing for ids missing from mRecommendNovelMap.
            mRecommendNovelMap[id]?.apply {
                NovelSDK.reportRecommendNovelShow(this)
            }
        }

        fun openNovelReaderFromHistory(context: Context, id: String) {
            // Relies on entries cached by getNovelRecord. An unknown id does nothing.
            mHistoryNovelMap[id]?.apply {
                NovelSDK.reportRecentNovelClick(this)
                NovelSDK.openNovelReader(context, this)
            }
        }

        fun reportNovelShowFromHistory(id: String) {
            mHistoryNovelMap[id]?.let {
                NovelSDK.reportRecentNovelShow(it)
            }
        }

        fun openNovelReaderFromBookshelf(context: Context, id: String) {
            // Bookshelf books open through their readUrl instead of a NovelInfo object, and this
            // path reports no click.
            mBookshelfNovelMap[id]?.apply {
                NovelSDK.openNovelReaderByUrl(context, readUrl)
            }
        }

        /// 头条资讯相关接口

        suspend fun getList(
            category: String, channelType: TabBean.ChannelType, newsTab: String, city: String?
        ): Triple<NewsResult, List<NewsBean>?, Boolean> {
            logDebug("getList")

            // Fetch the OAID before requesting the list
            DeviceInfoUtils.getOaid()

            // Returns the helper's triple unchanged: a result, the news list or null, and a
            // Boolean flag.
            return BytedanceRequest.getList(category, channelType, newsTab, city)
        }

        suspend fun doDislikeReport(
            category: String,
            type: Int,
            group_id: Long,
            item_id: Long,
            filter_words: List<String>,
            timestamp: Long,
            ad_id: Long? = null,
            ad_extra: Map<String, Boolean>? = null
        ): BaseResponse? {
            logDebug("doDislikeReport")

            // Any Throwable from building or sending the request becomes null, so a null result
            // covers every failure as well as a null response.
            return try {
                // group_id is sent in the Action's id field. ad_id and ad_extra stay null unless
                // the caller passes them.
                BytedanceDislikeRequest.doDislikeReport(
                    BytedanceDislikeRequest.Action(
                        category = category,
                        type = type,
                        id = group_id,
                        item_id = item_id,
                        filter_words = filter_words,
                        timestamp = timestamp,
                        ad_id = ad_id,
                        ad_extra = ad_extra
                    )
                )
            } catch (_: Throwable) {
                null
            }
        }

        suspend fun doShowReport(
            category: String, group_id: Long
        ): BaseResponse? {
            logDebug("doShowReport")

            return try {
                // Wraps a single Param, stamped with the current time from Utils.getTimestamp, in
                // a request for the given category.
                val request = BytedanceShowReportRequest.generateRequest(
                    category, listOf(
                        BytedanceShowReportRequest.Param(
                            group_id = group_id,
                            event_time = Utils.getTimestamp()
                        )
                    )
                )

                // Calls the imported doShowReport through its alias, which keeps it distinct from
                // this companion method of the same name.
                requestShowReport(request)
            } catch (_: Throwable) {
                null
            }
        }

        suspend fun doReadReport(
            category: String, group_id: Long, percent: Long
        ): BaseResponse? {
            logDebug("doReadReport")

            return try {
                // All values go out as strings.
                doReport(
                    ACTION.READ, mapOf(
                        "category" to category,
                        "group_id" to group_id.toString(),
                        "event_time" to Utils.getTimestamp().toString(),
                        "percent" to percent.toString()
                    )
                )
            } catch (_: Throwable) {
                null
            }
        }

        suspend fun doClickReport(
            category: String, group_id: Long
        ): BaseResponse? {
            logDebug("doClickReport")

            return try {
                // Uses the same map shape as doReadReport but carries no extra metric. Any failure
                // returns null.
                doReport(
                    ACTION.CLICK, mapOf(
                        "category" to category,
                        "group_id" to group_id.toString(),
                        "event_time" to Utils.getTimestamp().toString(),
                    )
                )
            } catch (_: Throwable) {
                null
            }
        }

        suspend fun doStayReport(
            category: String, group_id: Long, stay_time: Long
        ): BaseResponse? {
            logDebug("doStayReport")

            return try {
                // stay_time is sent as the caller gives it, with no unit conversion here.
                doReport(
                    ACTION.STAY, mapOf(
                        "category" to category,
                        "group_id" to group_id.toString(),
                        "event_time" to Utils.getTimestamp().toString(),
                        "stay_time" to stay_time.toString()
                    )
                )
            } catch (_: Throwable) {
                null
            }
        }

        suspend fun doShareReport(
            category: String, group_id: Long, platform: String
        ): BaseResponse? {
            logDebug("doShareReport")

            return try {
                // platform is the only field sent without toString, because it is already a
                // String.
                doReport(
                    ACTION.SHARE, mapOf(
                        "category" to category,
                        "group_id" to group_id.toString(),
                        "event_time" to Utils.getTimestamp().toString(),
                        "platform" to platform
                    )
                )
            } catch (_: Throwable) {
                null
            }
        }
    }
}
