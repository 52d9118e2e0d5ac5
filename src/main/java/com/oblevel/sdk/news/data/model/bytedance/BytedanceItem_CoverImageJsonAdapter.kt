/*
 * Converts BytedanceItem.CoverImage to and from a JSON object with the keys url, uri, width,
 * height and url_list, all required and non-null. fromJson gathers each key into a nullable local
 * and skips unknown keys. After closing the object it throws missingProperty for the first absent
 * key in constructor order. The url_list entries are parsed by the adapter Moshi supplies for
 * BytedanceItem.CoverImage.Url, and toJson writes the five keys back in the same order.
 */
package com.oblevel.sdk.news.data.model.bytedance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BytedanceItem_CoverImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BytedanceItem.CoverImage>() {

    /**
     * selectName returns indices 0 to 4 in this order, and the when branches in fromJson depend on
     * it, so the two must agree.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "uri", "width", "height", "url_list")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "url"
    )
    /**
     * Shared by width and height.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(), "width"
    )
    private val listOfUrlAdapter: JsonAdapter<List<BytedanceItem.CoverImage.Url>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, BytedanceItem.CoverImage.Url::class.java),
        emptySet(), "url_list"
    )

    override fun fromJson(reader: JsonReader): BytedanceItem.CoverImage {
        reader.beginObject()
        var urlVal: String? = null
        var uri: String? = null
        var width: Long? = null
        var height: Long? = null
        var urlList: List<BytedanceItem.CoverImage.Url>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails here with unexpectedNull; an absent key is reported only
                // after endObject, and a repeated key keeps its last value.
                0 -> urlVal = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)
                1 -> uri = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("uri", "uri", reader)
                2 -> width = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("width", "width", reader)
                3 -> height = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("height", "height", reader)
                4 -> urlList = listOfUrlAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url_list", "url_list", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BytedanceItem.CoverImage(
            urlVal ?: throw Util.missingProperty("url", "url", reader),
            uri ?: throw Util.missingProperty("uri", "uri", reader),
            width ?: throw Util.missingProperty("width", "width", reader),
            height ?: throw Util.missingProperty("height", "height", reader),
            urlList ?: throw Util.missingProperty("url_list", "url_list", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BytedanceItem.CoverImage?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("url"); stringAdapter.toJson(writer, value.url)
        writer.name("uri"); stringAdapter.toJson(writer, value.uri)
        writer.name("width"); longAdapter.toJson(writer, value.width)
        writer.name("height"); longAdapter.toJson(writer, value.height)
        writer.name("url_list"); listOfUrlAdapter.toJson(writer, value.url_list)
        writer.endObject()
    }

    /**
     * The result is GeneratedJsonAdapter(BytedanceItem.CoverImage); 46 is only the starting buffer
     * size.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("BytedanceItem.CoverImage").append(')')
    }
}
