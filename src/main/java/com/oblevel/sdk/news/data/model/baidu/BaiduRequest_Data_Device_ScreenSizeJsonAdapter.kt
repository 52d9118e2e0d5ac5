/*
 * Converts a screen size object to and from a JSON object with integer "width" and "height" keys,
 * both required. Reading fills two local holders in one pass over the keys and then builds the
 * object; writing emits both keys in a fixed order.
 */
package com.oblevel.sdk.news.data.model.baidu

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class BaiduRequest_Data_Device_ScreenSizeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BaiduRequest.Data.Device.ScreenSize>() {
    /**
     * selectName returns the index of a name in this list, so 0 means width and 1 means height in
     * fromJson; reordering these names without changing the when branches would swap the two
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("width", "height")

    /**
     * One adapter serves both fields; fromJson turns a null it returns into an unexpectedNull
     * error rather than storing it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "width")

    override fun toString(): String = buildString(57) { append("GeneratedJsonAdapter(").append("BaiduRequest.Data.Device.ScreenSize").append(')') }

    override fun fromJson(reader: JsonReader): BaiduRequest.Data.Device.ScreenSize {
        var width: Int? = null
        var height: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra input fields
                    // are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->
                    width =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width", reader)
                1 ->
                    height =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height", reader)
            }
        }
        reader.endObject()
        // A repeated key keeps the last value read, and a key never seen leaves its holder null,
        // which raises missingProperty; for example {"width":720} fails on height.
        return BaiduRequest.Data.Device.ScreenSize(
            width = width ?: throw Util.missingProperty("width", "width", reader),
            height = height ?: throw Util.missingProperty("height", "height", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: BaiduRequest.Data.Device.ScreenSize?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.endObject()
    }
}
