/*
 * Maps a meta object holding a single string id to SohuNewResponse.Meta and back. fromJson scans
 * the keys, keeps id and skips the rest, and toJson writes only id.
 */
package com.oblevel.sdk.news.data.model.sohun

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class SohuNewResponse_MetaJsonAdapter(moshi: Moshi) : JsonAdapter<SohuNewResponse.Meta>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(SohuNewResponse.Meta)"

    override fun fromJson(reader: JsonReader): SohuNewResponse.Meta {
        var id: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A null id fails immediately. A later duplicate id overwrites the earlier
                    // one.
                    id ?: throw Util.unexpectedNull("id", "id", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For an object lacking id, such as {"other":1}, the loop ends with id still null and this
        // line throws.
        id ?: throw Util.missingProperty("id", "id", reader)
        return SohuNewResponse.Meta(id)
    }

    override fun toJson(writer: JsonWriter, value_: SohuNewResponse.Meta?) {
        // Writing a null Meta throws, and nullable values need the nullSafe() wrapper named in the
        // message.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
