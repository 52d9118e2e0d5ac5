/*
 * Reads and writes the Cover record of SohuNewNewsData as a JSON object with Moshi: url is
 * required and non-null, while width and height are optional. Unknown keys are skipped, and when a
 * key repeats, the last value wins.
 */
package com.oblevel.sdk.news.data.model.sohun

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.oblevel.sdk.news.data.model.sohun.SohuNewNewsData.Cover

class SohuNewNewsData_CoverJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Cover>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url", "width", "height")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    /**
     * The boxed Integer type lets a JSON null or an absent dimension become null rather than an
     * error.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "width")

    override fun fromJson(reader: JsonReader): Cover? {
        var url: String? = null
        var width: Int? = null
        var height: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // url throws here on explicit null and, after the loop, on a missing key; for
                // example, {"width":10} fails with missingProperty for url.
                0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                1 -> width = nullableIntAdapter.fromJson(reader)
                2 -> height = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Cover(
            url = url ?: throw Util.missingProperty("url", "url", reader),
            width = width,
            height = height
        )
    }

    override fun toJson(writer: JsonWriter, value_: Cover?) {
        if (value_ == null) {
            // A null Cover is refused; wrap the adapter with nullSafe() to emit JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("width")
        nullableIntAdapter.toJson(writer, value_.width)
        writer.name("height")
        nullableIntAdapter.toJson(writer, value_.height)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SohuNewNewsData.Cover").append(')')
    }
}
