/*
 * Fetches news lists and search results from a remote news API and sends analytics events back to
 * it, all through a companion object with no per-instance state. Two lazily built Retrofit
 * services share the SDK's HTTP client and JSON converter: one handles list, search and channel
 * calls, the other handles event reports. The list and search methods check the config, build a
 * request, call the service and turn every outcome into a Triple of result kind, data holding
 * either a list or an exception, and a flag saying whether items were converted. The report
 * methods start from a common parameter map, add keys for their event and pass it to one sender
 * that ignores I/O failures.
 */
package com.oblevel.sdk.news.data

import com.ralnevan.insight.crashlog.logDebug
import com.oblevel.sdk.news.data.api.SohuReportService
import com.oblevel.sdk.news.data.api.SohuService
import com.oblevel.sdk.news.data.bean.SohuNewsBean
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.data.model.sohu.SohuBaseRequest
import com.oblevel.sdk.news.data.model.sohu.SohuRequest
import com.oblevel.sdk.news.data.model.sohu.SohuSearchRequest
import com.oblevel.sdk.news.data.model.sohu.toNewsBean
import com.oblevel.sdk.news.data.model.oblevel.OblevelException
import com.oblevel.sdk.news.data.model.oblevel.OblevelSouhuNewsData
import com.oblevel.sdk.news.utils.DeviceInfoUtils
import com.oblevel.sdk.news.utils.NewsResult
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.SdkConfig
import com.oblevel.sdk.news.utils.ServerSetting
import com.oblevel.sdk.news.utils.UUIDUtils
import com.oblevel.sdk.news.utils.safeAndNowrapBase64

import java.io.IOException

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import retrofit2.Retrofit

/**
 * The class has no members outside its companion, so callers use the functions as
 * SohuDataSource.getList and so on, without an instance.
 */
class SohuDataSource {

    companion object {

        /**
         * Built on the first list, search or channel call and reused after that; SYNCHRONIZED
         * makes concurrent first callers share one instance. The with block supplies okHttpClient
         * and moshiConverterFactory from SdkAppInstance.
         */
        private val sohuService: SohuService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            with(SdkAppInstance) {
                Retrofit.Builder()
                    .baseUrl(ServerSetting.url("https://openapi.k.sohu.com/api/"))
                    .callFactory(okHttpClient)
                    .addConverterFactory(moshiConverterFactory)
                    .build()
                    .create(SohuService::class.java)
            }
        }

        /**
         * 搜狐上报的service
         */
        private val sohuReportService: SohuReportService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // Kept as a separate Retrofit instance because reports go to a different base path,
            // while it uses the same client and converter as the list service.
            with(SdkAppInstance) {
                Retrofit.Builder()
                    .baseUrl(ServerSetting.url("https://openapi.k.sohu.com/third/cooperation/zhuoyi/"))
                    .callFactory(okHttpClient)
                    .addConverterFactory(moshiConverterFactory)
                    .build()
                    .create(SohuReportService::class.java)
            }
        }

        /**
         * 获取各频道的列表
         */
        suspend fun getList(
            channelType: TabBean.ChannelType,
            newsTab: String,
            channel: String,
            action: Int,
            times: Int,
            pageSize: Int,
            currentNewsTotal: Int,
            sohuNewsConfig: SdkConfig.SohuNewsConfig? = null
        )
                : Triple<NewsResult, OblevelSouhuNewsData, Boolean> {
            // The config is checked before anything else, so without it no request is built or
            // sent and the caller gets CONFIG_ERROR with the flag false.
            if (sohuNewsConfig == null) {
                return Triple(
                    NewsResult.CONFIG_ERROR,
                    OblevelSouhuNewsData(
                        exception = OblevelException(OblevelException.RESPONSE_CONFIG_EMPTY_CODE, "未获取到启动配置信息")
                    ),
                    false
                )
            }
            // For example, "12" becomes 12 for the request, while the original string "12" is
            // still passed to toNewsBean below; "abc" or "" fail to parse and return CONFIG_ERROR
            // before any network work.
            val channelId = channel.toIntOrNull()
                ?: return Triple(
                    NewsResult.CONFIG_ERROR,
                    OblevelSouhuNewsData(
                        exception = OblevelException(OblevelException.RESPONSE_CHANNEL_UNKONOWN_CODE, "未获取到channelId")
                    ),
                    false
                )
            DeviceInfoUtils.getOaid()
            // accessSource and productId come from the config; the parsed channelId, action, times
            // and pageSize pass through unchanged.
            val request = SohuRequest.generateRequest(
                sohuNewsConfig.accessSource, sohuNewsConfig.productId, channelId, action, times, pageSize
            )
            logDebug("request:" + request)
            // Only IOException is caught, and its message, or "" when it has none, goes into the
            // returned exception; any other exception leaves getList uncaught.
            val response = try {
                sohuService.getNewsList(request)
            } catch (e: IOException) {
                return Triple(
                    NewsResult.NETWORK_ERROR,
                    OblevelSouhuNewsData(
                        exception = OblevelException(e.hashCode(), e.message ?: "")
                    ),
                    false
                )
            }
            if (response.isSuccessful) {
                val sohuResponse = response.body()
                if (sohuResponse != null) {
                    // This is the business code inside the body, separate from the HTTP status:
                    // only 1 counts as success. Any other value, for example 0, becomes
                    // SERVER_ERROR carrying that code and the server's message.
                    return when (sohuResponse.code) {
                        1 -> {
                            // 成功
                            logDebug("body:" + sohuResponse.data)
                            // A null data field yields a null list, while an empty one yields
                            // an empty list, so callers can tell the two apart. The Boolean in the
                            // Triple is true only when at least one item was converted.
                            when {
                                sohuResponse.data == null -> Triple(
                                    NewsResult.SUCCESS,
                                    OblevelSouhuNewsData(list = null),
                                    false
                                )
                                // The null check in the branch above lets this branch read data
                                // directly, without a safe call.
                                sohuResponse.data.isEmpty() -> Triple(
                                    NewsResult.SUCCESS,
                                    OblevelSouhuNewsData(list = emptyList()),
                                    false
                                )
                                else -> Triple(
                                    NewsResult.SUCCESS,
                                    OblevelSouhuNewsData(
                                        list = sohuResponse.toNewsBean(
                                            channel,
                                            channelType, newsTab, sohuNewsConfig.productId, currentNewsTotal
                                        )
                                    ),
                                    true
                                )
                            }
                        }
                        else -> {
                            Triple(
                                NewsResult.SERVER_ERROR,
                                OblevelSouhuNewsData(
                                    exception = OblevelException(sohuResponse.code, sohuResponse.message)
                                ),
                                false
                            )
                        }
                    }
                } else {
                    // A 2xx reply whose body could not be read is reported as a server error, not
                    // a network error.
                    return Triple(
                        NewsResult.SERVER_ERROR,
                        OblevelSouhuNewsData(
                            exception = OblevelException(
                                response.errorBody()?.hashCode() ?: 0, response.message()
                            )
                        ),
                        false
                    )
                }
            } else {
                // A status outside 2xx is not inspected further; every such reply gives
                // NETWORK_ERROR with the fixed unknown-error code.
                return Triple(
                    NewsResult.NETWORK_ERROR,
                    OblevelSouhuNewsData(
                        exception = OblevelException(
                            OblevelException.RESPONSE_UNKONOWN_ERROR_CODE, "未知错误"
                        )
                    ),
                    false
                )
            }
        }

        /**
         * 获取搜索列表
         */
        suspend fun getSearchList(
            channelType: TabBean.ChannelType,
            newsTab: String,
            channel: String,
            searchWord: String,
            page: Int,
            pageSize: Int,
            currentNewsTotal: Int,
            sohuNewsConfig: SdkConfig.SohuNewsConfig? = null
        )
                : Triple<NewsResult, OblevelSouhuNewsData, Boolean> {
            // Apart from the request, this follows the same steps and error mapping as getList, so
            // a change to one usually needs the same change in the other.
            if (sohuNewsConfig == null) {
                return Triple(
                    NewsResult.CONFIG_ERROR,
                    OblevelSouhuNewsData(
                        exception = OblevelException(OblevelException.RESPONSE_CONFIG_EMPTY_CODE, "未获取到启动配置信息")
                    ),
                    false
                )
            }
            DeviceInfoUtils.getOaid()
            // No channel parsing happens here: the request carries searchWord and page, and
            // channel is used only when converting the results.
            val request = SohuSearchRequest.generateRequest(
                sohuNewsConfig.accessSource, sohuNewsConfig.productId, searchWord, page, pageSize
            )
            logDebug("search request:" + request)
            val response = try {
                sohuService.getSearchNewsList(request)
            } catch (e: IOException) {
                return Triple(
                    NewsResult.NETWORK_ERROR,
                    OblevelSouhuNewsData(
                        exception = OblevelException(e.hashCode(), e.message ?: "")
                    ),
                    false
                )
            }
            if (response.isSuccessful) {
                val sohuResponse = response.body()
                if (sohuResponse != null) {
                    return when (sohuResponse.code) {
                        1 -> {
                            // 成功
                            logDebug("search body:" + sohuResponse.data)
                            // This is the same three-way split as in getList: a null list, an
                            // empty list, or converted items with the flag set to true.
                            when {
                                sohuResponse.data == null -> Triple(
                                    NewsResult.SUCCESS,
                                    OblevelSouhuNewsData(list = null),
                                    false
                                )
                                sohuResponse.data.isEmpty() -> Triple(
                                    NewsResult.SUCCESS,
                                    OblevelSouhuNewsData(list = emptyList()),
                                    false
                                )
                                else -> Triple(
                                    NewsResult.SUCCESS,
                                    OblevelSouhuNewsData(
                                        list = sohuResponse.toNewsBean(
                                            channel,
                                            channelType, newsTab, sohuNewsConfig.productId, currentNewsTotal
                                        )
                                    ),
                                    true
                                )
                            }
                        }
                        else -> {
                            Triple(
                                NewsResult.SERVER_ERROR,
                                OblevelSouhuNewsData(
                                    exception = OblevelException(sohuResponse.code, sohuResponse.message)
                                ),
                                false
                            )
                        }
                    }
                } else {
                    return Triple(
                        NewsResult.SERVER_ERROR,
                        OblevelSouhuNewsData(
                            exception = OblevelException(
                                response.errorBody()?.hashCode() ?: 0, response.message()
                            )
                        ),
                        false
                    )
                }
            } else {
                return Triple(
                    NewsResult.NETWORK_ERROR,
                    OblevelSouhuNewsData(
                        exception = OblevelException(
                            OblevelException.RESPONSE_UNKONOWN_ERROR_CODE, "未知错误"
                        )
                    ),
                    false
                )
            }
        }

        /**
         * 获取频道列表
         */
        suspend fun getChannelList(accessSource: String, productId: String) {
            // The request is built from the two arguments alone. No exception is caught here, so
            // an IOException reaches the caller, unlike in the list and search methods.
            sohuService.getChannelList(SohuBaseRequest.generateRequest(accessSource, productId))
        }

        /**
         * 上报频道停留
         * @param productid 媒体ID
         * @param channelid 频道ID
         * @param duration 停留时间
         */
        suspend fun doChannelStayReport(productid: String, channelid: Int, duration: Long) {
            // A fresh common map gets five event keys; duration is stored as a Long under "ttime".
            val request = getCommonRequestMutableMap().apply {
                put("_act", "channel_stay")     // 事件名称，channel_stay-频道停留
                put("_tp", "tm")                // 固定为tm
                put("ttime", duration)          // 停留时间
                put("productid", productid)     // 媒体ID
                put("channelid", channelid)     // 频道ID
            }
            doReport(request)
        }

        /**
         * 上报不喜欢事件
         * @param sohuNewsBean 新闻实体类
         * @param dislikeReason 不喜欢的原因
         */
        suspend fun doDislikeReport(sohuNewsBean: SohuNewsBean, dislikeReason: String) {
            // setNewsParam runs first, adding the news identifiers; the event keys added after it
            // use different names, so neither group overwrites the other.
            val request = getCommonRequestMutableMap().apply {
                setNewsParam(this, sohuNewsBean)
                put("_act", "dislike")          // 事件名称，dislike-不喜欢
                put("_tp", "clk")               // 固定为clk
                put("dislikereason", dislikeReason)       // 不喜欢的原因
            }
            doReport(request)
        }

        /**
         * 上报展示事件
         * @param sohuNewsBean 新闻实体类
         * @param position 位置
         */
        suspend fun doShowReport(sohuNewsBean: SohuNewsBean, position: Int) {
            val request = getCommonRequestMutableMap().apply {
                setNewsParam(this, sohuNewsBean)
                put("_act", "channel_news")     // 事件名称，channel_news-展示
                put("_tp", "pv")                // 固定为pv
                put("position", position)       // 位置
                // The map's value type is the non-null Any, so istop is added only when the bean's
                // value exists, and is otherwise left out.
                sohuNewsBean.original.isTop?.let {
                    put("istop", it)            // 是否置顶
                }
                // The return leaves doShowReport itself when detailUrl does not parse as an HTTP
                // URL, so no show report is sent. When it parses, newstype is the newsType query
                // value, or "" when absent; for example, "...?newsType=3" gives "3".
                sohuNewsBean.detailUrl.toHttpUrlOrNull()?.apply {
                    put("newstype", queryParameter("newsType") ?: "")          // 新闻类型
                } ?: return
            }
            doReport(request)
        }

        /**
         * 停留上报
         * @param duration 停留的时间
         */
        suspend fun doStayReport(newsUrl: String, duration: Long) {
            val request = getCommonRequestMutableMap().apply {
                // Every event key comes from the news URL's query; for example, the "productId"
                // parameter is stored as "productid", and a missing one becomes "". If the URL
                // does not parse, the return leaves doStayReport and nothing is sent, not even the
                // common keys.
                newsUrl.toHttpUrlOrNull()?.apply {
                    put("_act", "news")
                    put("_tp", "tm")
                    put("ttime", duration)
                    put("entrance", queryParameter("entrance") ?: "")
                    put("productid", queryParameter("productId") ?: "")
                    put("newsid", queryParameter("newsId") ?: "")
                    put("channelid", queryParameter("channelId") ?: "")
                    put("traceid", queryParameter("trace_id") ?: "")
                    put("newstype", queryParameter("newsType") ?: "")
                } ?: return
            }
            doReport(request)
        }

        /**
         * This is the only place reports are sent. A failed report with an IOException is dropped
         * silently, so the caller never sees it; other throwables still propagate.
         */
        private suspend fun doReport(request: HashMap<String, Any>) {
            try {
                sohuReportService.doReport(request)
            } catch (e: IOException) {
                // 上报失败时忽略
            }
        }

        /**
         * A new map is built on every call, so keys added for one report never carry into another.
         * "t" is the time in milliseconds when the map is built, not when it is sent. "p1" is
         * UUIDUtils' value passed through safeAndNowrapBase64.
         */
        private fun getCommonRequestMutableMap(): HashMap<String, Any> {
            return hashMapOf(
                "isrealtime" to 1,      // 固定为1
                "u" to "133",           // 固定为133
                "p" to "a",             // 固定为 a
                "v" to DeviceInfoUtils.getVersionName(SdkAppInstance.applicationContext), // 版本号
                "t" to System.currentTimeMillis(),        // 时间戳
                "p1" to UUIDUtils.getUUID().safeAndNowrapBase64(), // 设备标识符
                "nwt" to getNetworkType()  // 网络类型
            )
        }

        /**
         * 网络类型，无法识别时为1000
         */
        private fun getNetworkType(): String {
            // Only the listed states have their own codes; any other value, including 2, gives
            // "1000". For example, 3 maps to "1002".
            return when (DeviceInfoUtils.getNetWorkState(SdkAppInstance.applicationContext)) {
                1 -> "1001"
                3 -> "1002"
                4 -> "1003"
                5 -> "1004"
                6 -> "1005"
                else -> "1000"
            }
        }

        /**
         * Changes the given map in place. productid comes from the bean's appId, and recominfo
         * falls back to "" because the map cannot hold null values.
         */
        private fun setNewsParam(request: HashMap<String, Any>, sohuNewsBean: SohuNewsBean) {
            request.put("productid", sohuNewsBean.appId)            // 媒体ID
            request.put("newsid", sohuNewsBean.id)                  // 新闻ID
            request.put("channelid", sohuNewsBean.channelId)        // 频道ID
            request.put("recominfo", sohuNewsBean.original.recomInfo ?: "")       // 搜狐的recomInfo
        }

    }

}
