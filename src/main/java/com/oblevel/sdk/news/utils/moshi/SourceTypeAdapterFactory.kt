/*
 * Reads a field given either as a plain string or as an object whose single property is name, and
 * returns that text; any other token is skipped and read as an empty string.
 */
package com.oblevel.sdk.news.utils.moshi

import android.util.MalformedJsonException
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

// 字段可能是字符串，也可能是 {"name": "..."} 对象，其他类型解析为 ""
class SourceTypeAdapterFactory : JsonAdapter<String>() {
    private fun parseAsObject(reader: JsonReader): String {
        // The object must hold name as its first and only property: a different first key throws
        // here, and any extra key makes endObject fail.
        reader.beginObject()
        val name = reader.nextName()
        if (name != "name"){
            throw MalformedJsonException("Unexpected property: $name")
        }
        val result = reader.nextString()
        reader.endObject()
        return result
    }

    private fun parseAsString(reader: JsonReader): String {
        return reader.nextString()
    }

    @FromJson
    override fun fromJson(reader: JsonReader): String {
        return when (reader.peek()) {
            JsonReader.Token.STRING -> parseAsString(reader)
            JsonReader.Token.BEGIN_OBJECT -> parseAsObject(reader)
            else -> {
                reader.skipValue()
                ""
            }
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: String?) {
        writer.value(value)
    }
}
