/*
 * Fetches search suggestions for a word over HTTP on the IO dispatcher and parses the reply into
 * strings. The word is appended to a fixed URL, which then goes through ServerSetting.url, and a
 * successful body is handed to JsonArrayParser. Network errors, non-success codes and parse
 * exceptions all yield null rather than throwing.
 */
package com.dravilor.care.data.datasource

import com.dravilor.care.utils.UrlUtils2.appendQueryParam
import com.oblevel.sdk.news.utils.ServerSetting
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * 远程数据源：负责发起网络请求，获取原始数据。
 * 它的唯一职责是与网络API交互。
 */
class BaiduDataSource(private val okHttpClient: OkHttpClient) {
    suspend fun getSuggestions(word: String): List<String>? = withContext(Dispatchers.IO) {
        val resultsIndex: Int = 1
        val parser = JsonArrayParser(resultsIndex)
        val builder = StringBuilder("https://m.baidu.com/recsys/ui/api/sugunion?from=YOUR_FROM_ID&action=opensearch&ie=UTF-8&cb=json")
        builder.appendQueryParam("wd", word)
        val request = Request.Builder().url(ServerSetting.url(builder.toString())).get().build()
        val response: Response? = okHttpClient.newCall(request).let { call -> try { call.execute() } catch (_: IOException) { null } }
        return@withContext if (response?.isSuccessful == true) {
            try {
                response.body?.string()?.let { parser(it) }
            } catch (e: Exception) {
                null
            }
        } else {
            // Closes the unread response so its connection is released.
            response?.close()
            null
        }
    }
}
