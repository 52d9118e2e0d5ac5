/*
 * Converts between server date strings in the SERVER_FORMAT pattern and Date for Moshi, sharing
 * one SimpleDateFormat between parsing and formatting; failed parses yield null.
 */
package com.oblevel.sdk.news.utils.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/***
 服务端日期字符串 (yyyy-MM-dd HH:mm:ss) 与 Date 之间的转换，解析失败时返回 null
***/
class DateFormatAdapter : JsonAdapter<Date?>() {
    companion object {
        const val SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss"
    }
    /**
     * SimpleDateFormat is not thread-safe, so both methods lock on this instance before using it.
     */
    private val dateFormat = SimpleDateFormat(SERVER_FORMAT, Locale.getDefault())

    @FromJson
    override fun fromJson(reader: JsonReader): Date? {
        // Any exception is caught and turned into null, including a non-string token or text that
        // does not match the pattern.
        try {
            val ts = reader.nextString()
            synchronized(dateFormat) {
                return dateFormat.parse(ts)
            }
        } catch (e: Exception) {
            return null
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: Date?) {
        value?.let {
            synchronized(dateFormat) {
                writer.value(dateFormat.format(it))
            }
        }
    }
}
