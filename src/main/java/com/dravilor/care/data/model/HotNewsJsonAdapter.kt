/*
 * Converts HotNews to and from a JSON object with the keys title, schema and img, mapping img onto
 * the image property. fromJson skips unknown keys and lets a later duplicate overwrite an earlier
 * one. It rejects a null or absent title or schema, while a missing or null img leaves image null.
 */
package com.dravilor.care.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class HotNewsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HotNews>() {
    /**
     * Indices 0, 1 and 2 are the branch numbers in fromJson's when, so the two must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "schema", "img")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "image")

    override fun fromJson(reader: JsonReader): HotNews {
        var title: String? = null
        var schema: String? = null
        var image: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for title fails here at once; an absent title is caught only after
                // endObject.
                0 -> title = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("title", "title", reader)
                1 -> schema = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("schema", "schema", reader)
                2 -> image = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return HotNews(
            title = title ?: throw missingProperty("title", "title", reader),
            schema = schema ?: throw missingProperty("schema", "schema", reader),
            image = image
        )
    }

    /**
     * Writes img rather than image so the output reads back through options; a null HotNews throws
     * unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: HotNews?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("schema")
        stringAdapter.toJson(writer, value.schema)
        writer.name("img")
        nullableStringAdapter.toJson(writer, value.image)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(HotNews)"
}
