/*
 * Converts ChannelData to and from a JSON object holding the keys id and name. Each value is
 * handed to an adapter that the given Moshi instance supplies. On reading, keys may come in any
 * order, unknown keys are skipped, and a key that appears twice keeps its last value. Both fields
 * must end up non-null, otherwise an exception names the key that was null or absent. On writing,
 * id is always written before name.
 */
package com.oblevel.sdk.news.data.model.sohu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ChannelDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChannelData>() {
    /**
     * The order here sets the indexes that selectName returns, so in fromJson 0 means id and 1
     * means name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "id",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name",
        )

    override fun toString(): String =
        buildString(33) { append("GeneratedJsonAdapter(ChannelData)") }

    override fun fromJson(reader: JsonReader): ChannelData {
        // These start as null so that an absent key can still be detected after the loop ends.
        var idValue: Int? = null
        var nameValue: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> idValue =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> nameValue =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)

                // Unknown name: skip it together with its value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The missing-property checks run in argument order, so when both keys are absent only id
        // is reported.
        return ChannelData(
            idValue ?: throw Util.missingProperty("id", "id", reader),
            nameValue ?: throw Util.missingProperty("name", "name", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ChannelData?,
    ) {

        // A null value throws instead of being written as JSON null, and callers that need null
        // output wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id.toInt())
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
