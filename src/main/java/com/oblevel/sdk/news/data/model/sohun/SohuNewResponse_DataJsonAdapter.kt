/*
 * Reads and writes the data object of a SohuNewResponse, whose only known key, zhuoyi, holds a
 * ResourceList parsed by an adapter obtained from Moshi. fromJson loops over the keys, keeps the
 * zhuoyi value, skips every other key and builds Data once the object closes. toJson writes back
 * only that one key.
 */
package com.oblevel.sdk.news.data.model.sohun

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class SohuNewResponse_DataJsonAdapter(moshi: Moshi) : JsonAdapter<SohuNewResponse.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("zhuoyi")
    private val resourceListAdapter: JsonAdapter<SohuNewResponse.ResourceList> = moshi.adapter(SohuNewResponse.ResourceList::class.java, setOf(), "zhuoyi")

    override fun toString(): String = "GeneratedJsonAdapter(SohuNewResponse.Data)"

    override fun fromJson(reader: JsonReader): SohuNewResponse.Data {
        var zhuoyi: SohuNewResponse.ResourceList? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is zhuoyi, the only entry in options, and any other key gives -1.
            when (reader.selectName(options)) {
                0 -> {
                    zhuoyi = resourceListAdapter.fromJson(reader)
                    // A JSON null for zhuoyi throws here, and a later duplicate overwrites an
                    // earlier value.
                    zhuoyi ?: throw Util.unexpectedNull("zhuoyi", "zhuoyi", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // zhuoyi is required, so an object without it, even {}, throws after the loop ends.
        zhuoyi ?: throw Util.missingProperty("zhuoyi", "zhuoyi", reader)
        return SohuNewResponse.Data(zhuoyi)
    }

    override fun toJson(writer: JsonWriter, value_: SohuNewResponse.Data?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("zhuoyi")
        resourceListAdapter.toJson(writer, value_.zhuoyi)
        writer.endObject()
    }
}
