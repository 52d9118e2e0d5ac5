/*
 * Loads the news SDK's configuration and reports news and ad actions to a Retrofit service,
 * keeping all state in one companion object shared by the whole process. getConfig tries the
 * SharedPreferences copy, then an assets file, then the network. Whenever a cached copy exists, it
 * also starts a background refresh that writes the server's answer back to preferences. Each
 * public report call maps to an Action and goes through reportAdverAction or reportNewsAction into
 * a safeApiCall wrapper, and failures are logged rather than thrown. Show events are buffered and
 * sent as one batch once enough have built up.
 */
package com.oblevel.sdk.news.data

import android.content.Context
import com.ralnevan.insight.crashlog.logDebug
import com.ralnevan.insight.crashlog.logError
import com.oblevel.sdk.news.data.api.OblevelService
import com.oblevel.sdk.news.data.model.oblevel.Action
import com.oblevel.sdk.news.data.model.oblevel.ReportResult
import com.oblevel.sdk.news.data.model.oblevel.OblevelAdActionRequest
import com.oblevel.sdk.news.data.model.oblevel.OblevelNewsActionRequest
import com.oblevel.sdk.news.data.model.oblevel.OblevelNewsConfigResponse
import com.oblevel.sdk.news.data.model.oblevel.OblevelNewsListConfigRequest
import com.oblevel.sdk.news.data.model.oblevel.OblevelResponse
import com.oblevel.sdk.news.utils.DeviceInfoUtils
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.ServerSetting
import com.oblevel.sdk.news.utils.safeApiCall
import retrofit2.Retrofit
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Has no instance state, so callers use the companion members directly, and the buffer, flag and
 * retry counter are global to the process.
 */
class OblevelDataSource {
    companion object {
        /**
         * Buffer size that triggers a batch upload: the call that brings the list to 5 entries
         * starts a flush.
         */
        private const val SHOW_LIMIT = 5
        /**
         * News ids shown but not yet reported; callers append to it and the flush coroutine
         * removes uploaded entries.
         */
        private val showNewsList = Collections.synchronizedList(mutableListOf<String>())
        /**
         * True while a flush coroutine is running, so at most one batch upload runs at a time.
         */
        private val showReporting = AtomicBoolean(false)
        /**
         * Built on first use; SYNCHRONIZED makes concurrent first callers share one instance, with
         * the base URL passed through ServerSetting.url.
         */
        internal val oblevelService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            Retrofit.Builder()
                .baseUrl(ServerSetting.url("https://news-api.example:7820/v1/common/"))
                .client(SdkAppInstance.okHttpClient)
                .addConverterFactory(SdkAppInstance.moshiConverterFactory)
                .build()
                .create(OblevelService::class.java)
        }

        /**
         * Returns null when no asset file name is configured or when the file's text fails to
         * parse.
         */
        private fun getConfigFromAssets(): OblevelNewsConfigResponse? {
            val path = SdkAppInstance.configAssetsFileName ?: return null
            val json = getJson(SdkAppInstance.applicationContext, path)
            return try {
                SdkAppInstance.moshi.adapter(
                    OblevelNewsConfigResponse::class.java
                ).fromJson(json)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Reads the JSON written by saveConfigFromLocal under the same key, and returns null when
         * the key is absent or the JSON fails to parse.
         */
        private fun getConfigFromLocal(): OblevelNewsConfigResponse? {
            val json = SdkAppInstance.sharedPreferences.getString(
                "oblevel_news_config_4",
                null
            ) ?: return null
            return try {
                SdkAppInstance.moshi.adapter(
                    OblevelNewsConfigResponse::class.java
                ).fromJson(json)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Joins the asset's lines with no separators. On an IOException it prints the trace and
         * returns whatever was read, which may be empty.
         */
        private fun getJson(context: Context, fileName: String): String {
            val stringBuilder = StringBuilder()
            try {
                val assetManager = context.assets
                val reader = BufferedReader(
                    InputStreamReader(
                        assetManager.open(fileName)
                    )
                )
                // useLines closes the reader even if reading throws.
                reader.useLines { lines ->
                    lines.forEach { line -> stringBuilder.append(line) }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return stringBuilder.toString()
        }

        /**
         * Counts as success only when the HTTP call succeeded, the body is non-null and its code
         * is 0. Otherwise it yields an Error carrying the body's msg or a fixed message, and the
         * last argument is the message handed to safeApiCall.
         */
        internal suspend fun getNewsConfigApi() = safeApiCall({
            logDebug("getNewsConfig")
            DeviceInfoUtils.getOaid()
            val request = OblevelNewsListConfigRequest.generateRequest()
            val response = oblevelService.getNewsConfig(request)
            if (response.raw().isSuccessful) {
                val body = response.body()
                logDebug("getNewsConfig:body$body")
                if (body != null) {
                    if (body.code == 0) {
                        Result.Success(body)
                    } else {
                        Result.Error(body.msg ?: "失败")
                    }
                } else {
                    Result.Error("失败")
                }
            } else {
                Result.Error("失败，请检查网络")
            }
        }, "失败，异常")

        /**
         * Shared count of failed refresh attempts; nothing in this class resets it, so once it
         * reaches 3, later failures are only logged.
         */
        @Volatile
        var getConfigRetryCount = 0
        /**
         * Fire-and-forget refresh on the IO dispatcher. On failure it relaunches itself while the
         * counter is below 3, so from a count of 0 the failures at counts 0, 1 and 2 each retry,
         * giving four attempts in total.
         */
        internal fun getNewsConfigToSave() {
            CoroutineScope(Dispatchers.IO).launch {
                val response = getNewsConfigApi()
                if (response is Result.Success) {
                    val config = SdkAppInstance.moshi.adapter(
                        OblevelNewsConfigResponse::class.java
                    ).toJson(response.data)
                    saveConfigFromLocal(config)
                } else {
                    logError("getNewsConfig.error:$response")
                    if (getConfigRetryCount < 3) {
                        getConfigRetryCount++
                        getNewsConfigToSave()
                    }
                }
            }
        }

        /**
         * Builds an ad action request, and treats a null body or a non-zero code as an Error even
         * when the HTTP call succeeded.
         */
        private suspend fun doReportAdverAction(
            action: Action,
            adver: OblevelAdActionRequest.Adver,
            newsTab: String? = null,
            result: ReportResult? = null
        ) = safeApiCall({
            val request = OblevelAdActionRequest.generateRequest(action, adver, newsTab, result)
            val response = oblevelService.reportAdverAction(request)
            return@safeApiCall if (response.raw().isSuccessful) {
                val body = response.body()
                if (body == null || body.code != 0) {
                    Result.Error(body?.msg ?: "失败")
                } else {
                    Result.Success(body)
                }
            } else {
                Result.Error("失败，请检查网络")
            }
        }, "失败，异常")

        /**
         * Same success rules as the ad variant; every field except action is optional and passed
         * straight to the request builder.
         */
        private suspend fun doReportNewsAction(
            action: Action,
            adCount: Int? = null,
            count: Int? = null,
            news: String? = null,
            newsTab: String? = null,
            result: ReportResult? = null,
            source: String? = null,
            timeCost: Long? = null,
        ) = safeApiCall({
            val request = OblevelNewsActionRequest.generateRequest(
                action,
                adCount,
                count,
                news,
                newsTab,
                result,
                source,
                timeCost
            )
            val response = oblevelService.reportNewsAction(request)
            return@safeApiCall if (response.raw().isSuccessful) {
                val body = response.body()
                if (body == null || body.code != 0) {
                    Result.Error(body?.msg ?: "失败")
                } else {
                    Result.Success(body)
                }
            } else {
                Result.Error("失败，请检查网络")
            }
        }, "失败，异常")

        /**
         * Logs a failed ad report and discards the result, so callers never see errors.
         */
        private suspend fun reportAdverAction(
            action: Action,
            adver: OblevelAdActionRequest.Adver,
            newsTab: String? = null,
            result: ReportResult? = null
        ) {
            val response = doReportAdverAction(action, adver, newsTab, result)
            if (response !is Result.Success) {
                logError("reportAdverAction.error:$response")
            }
        }

        /**
         * Logs failures but returns the result, because the batch flush needs it to decide whether
         * to clear the buffer.
         */
        private suspend fun reportNewsAction(
            action: Action,
            adCount: Int? = null,
            count: Int? = null,
            news: String? = null,
            newsTab: String? = null,
            result: ReportResult? = null,
            source: String? = null,
            timeCost: Long? = null
        ): Result<OblevelResponse> {
            val response =
                doReportNewsAction(action, adCount, count, news, newsTab, result, source, timeCost)
            if (response !is Result.Success) {
                logError("reportNewsAction.error:$response")
            }
            return response
        }

        /**
         * apply() writes in the background; the key must match the one getConfigFromLocal reads.
         */
        internal fun saveConfigFromLocal(config: String) {
            SdkAppInstance.sharedPreferences.edit().putString(
                "oblevel_news_config_4",
                config
            ).apply()
        }

        suspend fun doAdClickReport(
            adver: OblevelAdActionRequest.Adver,
            newsTab: String? = null
        ) {
            logDebug("doAdClickReport")
            reportAdverAction(Action.CLICK, adver, newsTab)
        }

        /**
         * Reported as Action.APPLY, the only ad report that carries a ReportResult.
         */
        suspend fun doAdRequestReport(
            adver: OblevelAdActionRequest.Adver,
            newsTab: String? = null,
            result: ReportResult? = null
        ) {
            logDebug("doAdRequestReport")
            reportAdverAction(Action.APPLY, adver, newsTab, result)
        }

        suspend fun doAdShowReport(adver: OblevelAdActionRequest.Adver, newsTab: String? = null) {
            logDebug("doAdShowReport")
            reportAdverAction(Action.SHOW, adver, newsTab)
        }

        suspend fun doClickReport(news: String, newsSource: String, newsTab: String? = null) {
            logDebug("doClickReport")
            reportNewsAction(Action.CLICK, news = news, newsTab = newsTab, source = newsSource)
        }

        /**
         * Sends counts and result only; no news id is attached to an APPLY report.
         */
        suspend fun doRequestReport(
            count: Int? = null,
            adCount: Int? = null,
            newsTab: String? = null,
            result: ReportResult? = null,
            newsSource: String? = null,
        ) {
            reportNewsAction(
                Action.APPLY,
                adCount = adCount,
                count = count,
                newsTab = newsTab,
                result = result,
                source = newsSource
            )
        }

        /**
         * Example: the fifth id makes the size 5, getAndSet returns false and sets true, and one
         * flush launches. Later calls only append until that flush clears the flag.
         */
        @Synchronized
        fun doShowReport(news: String) {
            logDebug("doShowReport")
            synchronized(showNewsList) {
                showNewsList.add(news)
            }
            // The size is read outside the list lock; the atomic flag alone keeps a second flush
            // from starting.
            if (showNewsList.size >= SHOW_LIMIT && !showReporting.getAndSet(true)) {
                GlobalScope.launch(Dispatchers.IO) {
                    doShowReport()
                    // Runs even when the upload fails, because the inner doShowReport catches
                    // every Throwable.
                    showReporting.set(false)
                }
            }
        }

        /**
         * Uploads only the count of a snapshot, and on success removes exactly the snapshotted
         * ids. Ids added during the upload stay buffered, and after a failure everything stays for
         * the next trigger.
         */
        private suspend fun doShowReport() {
            try {
                logDebug("doShowReport2")
                val toUpload = showNewsList.toList()
                val response = reportNewsAction(Action.SHOW, count = toUpload.size)
                if (response is Result.Success) {
                    synchronized(showNewsList) {
                        // removeAll drops every matching entry, so a duplicate id added during the
                        // upload is removed as well.
                        showNewsList.removeAll(toUpload)
                    }
                }
            } catch (e: Throwable) {
            }
        }

        suspend fun doStayReport(
            news: String,
            timeCost: Long,
            newsSource: String,
            newsTab: String? = null
        ) {
            logDebug("doStayReport")
            reportNewsAction(
                Action.READ,
                news = news,
                newsTab = newsTab,
                source = newsSource,
                timeCost = timeCost / 1000
            )
        }

        /**
         * A cached copy is returned at once while a background refresh updates the store for next
         * time. With nothing cached, the call suspends on the network, saves and returns the
         * result on success, and on failure schedules background retries and returns null.
         */
        suspend fun getConfig(): OblevelNewsConfigResponse? {
            val cached = getConfigFromLocal() ?: getConfigFromAssets()
            if (cached != null) {
                getNewsConfigToSave()
                return cached
            }
            // 首次获取配置时使用协程阻塞
            val config = getNewsConfigApi()
            if (config is Result.Success) {
                val data = config.data
                val configJson = SdkAppInstance.moshi.adapter(
                    OblevelNewsConfigResponse::class.java
                ).toJson(data)
                saveConfigFromLocal(configJson)
                return data
            }
            getNewsConfigToSave()
            return null
        }
    }
}
