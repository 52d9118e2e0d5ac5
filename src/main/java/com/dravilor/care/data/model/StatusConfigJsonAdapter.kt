/*
 * Converts StatusConfig to and from a JSON object with two required boolean keys, hotNews and
 * hotWords, using one boolean adapter for both. Reading collects each value into a nullable local
 * and builds the object only after the whole JSON object has been consumed, so an absent key or an
 * explicit null fails with a Moshi error naming the key. Writing always emits both keys in a fixed
 * order.
 */
package com.dravilor.care.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StatusConfigJsonAdapter : JsonAdapter<StatusConfig>{
    private val options: JsonReader.Options
    private val booleanAdapter: JsonAdapter<Boolean>
    constructor(moshi: Moshi){
    options = JsonReader.Options.of("hotNews", "hotWords")
    val booleanType: Class<Boolean> = Boolean::class.javaPrimitiveType!!
    booleanAdapter = moshi.adapter(booleanType, emptySet(), "hotNews")
}

override fun fromJson(reader: JsonReader): StatusConfig {
    var hotNews: Boolean? = null
    var hotWords: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
        // selectName gives the key's index in options, or -1 for an unknown key, which is left
        // unread and must be skipped along with its value; a repeated key overwrites the earlier
        // value.
        when (reader.selectName(options)) {
            0 -> hotNews = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hotNews", "hotNews", reader)
            1 -> hotWords = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hotWords", "hotWords", reader)
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
        }
    }
    reader.endObject()
    return StatusConfig(
        hotNews = hotNews ?: throw Util.missingProperty("hotNews", "hotNews", reader),
        hotWords = hotWords ?: throw Util.missingProperty("hotWords", "hotWords", reader)
    )
}

override fun toJson(writer: JsonWriter, value: StatusConfig?) {
    if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hotNews")
    booleanAdapter.toJson(writer, value.hotNews)
    writer.name("hotWords")
    booleanAdapter.toJson(writer, value.hotWords)
    writer.endObject()
}

override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("StatusConfig").append(')')
}
}
