/*
 * Converts BytedanceItem.CoverImage.Url to and from a JSON object holding a single url string, the
 * element type of url_list in the cover image adapter. Any other keys are skipped on read, and the
 * adapter throws if url is null or absent.
 */
package com.oblevel.sdk.news.data.model.bytedance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BytedanceItem_CoverImage_UrlJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BytedanceItem.CoverImage.Url>() {

    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "url"
    )

    override fun fromJson(reader: JsonReader): BytedanceItem.CoverImage.Url {
        reader.beginObject()
        var urlVal: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value throws at once, but a missing url throws only after the object is
                // closed; a duplicate url keeps its last value.
                0 -> urlVal = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BytedanceItem.CoverImage.Url(
            urlVal ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BytedanceItem.CoverImage.Url?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("url"); stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    /**
     * 50 is only a size hint for the GeneratedJsonAdapter(BytedanceItem.CoverImage.Url) label.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("BytedanceItem.CoverImage.Url").append(')')
    }
}
