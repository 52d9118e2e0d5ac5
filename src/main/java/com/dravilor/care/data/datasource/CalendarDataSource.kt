/*
 * Fetches a calendar entry over HTTP on the IO dispatcher and turns the API model into a
 * CalendarInfo. The body is decoded with a Moshi adapter, and only a response whose code is 0
 * produces a result. A network error, a non-success status, an empty or undecodable body, a
 * nonzero code, or an exception while mapping all return null.
 */
package com.dravilor.care.data.datasource

import com.dravilor.care.data.model.CalendarInfo
import com.dravilor.care.data.model.CalendarResponse
import com.dravilor.care.utils.UrlUtils2.appendQueryParam
import com.oblevel.sdk.news.utils.ServerSetting
import com.squareup.moshi.Moshi
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 远程数据源：负责发起网络请求，获取原始数据。
 * 它的唯一职责是与网络API交互。
 */
class CalendarDataSource(
    private val okHttpClient: OkHttpClient,
    private val moshi: Moshi
) {

    /**
     * 执行网络请求，获取日历信息。
     * @return CalendarInfo 对象，如果失败则返回 null。
     */
    suspend fun getCalendarInfo(): CalendarInfo? = withContext(Dispatchers.IO) {
        val builder = StringBuilder("https://calendar-api.example/calendar/daily?apikey=YOUR_API_KEY")
        // Gives seconds since the epoch, so 1700000000123 ms becomes 1700000000.
        builder.appendQueryParam("timestamp", (System.currentTimeMillis() / 1000).toInt().toString())
        val response = Request.Builder().url(ServerSetting.url(builder.toString()))
            .get()
            .build().let { request ->
                okHttpClient.newCall(request)
            }.let { call ->
                try {
                    call.execute()
                } catch (_: IOException) {
                    null
                }
            }
        return@withContext if (response?.isSuccessful == true) {
            try {
                val body = response.body?.string()
                if (body != null) {
                    val adapter = moshi.adapter(CalendarResponse::class.java)
                    val apiResponse = adapter.fromJson(body) ?: return@withContext null

                    if (apiResponse.code == 0) {
                        // 将网络数据模型 (API Model) 转换为易于使用的应用数据模型 (App Model)
                        return@withContext apiResponse.data.run {
                            // Zyi and Zji are split on single spaces, so "a b" gives [a, b] and an
                            // empty string gives one empty item. The festival slot is LJie only
                            // when IsJieJia is not "0" and GJie is null or blank. IsJieJia "1"
                            // with GJie "" gives LJie, a non-blank GJie gives null, and IsJieJia
                            // "0" gives null.
                            CalendarInfo(
                                GYear,
                                GMonth,
                                GDay,
                                LMonth,
                                LDay,
                                Zyi.split(" "),
                                Zji.split(" "),
                                if (IsJieJia != "0") { if (GJie.isNullOrBlank()) LJie else null } else null,
                                apiResponse.h5Url
                            )
                        }
                    }
                }
            } catch (_: Exception) {
            }
            // Reached when the body is null, the code is not 0, or the mapping threw.
            null
        } else {
            response?.close()
            null
        }
    }
}
