/*
 * Converts OblevelNewsConfigResponse.AdConfig to and from JSON with Moshi. Only source is
 * required. location, a list of integers, and extend are nullable and stay null when absent. No
 * bit mask or cached constructor is kept: fromJson always calls the constructor directly after
 * reading every key, and toJson writes the three properties in order.
 */
package com.oblevel.sdk.news.data.model.oblevel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.oblevel.sdk.news.data.model.oblevel.OblevelNewsConfigResponse.Extend

import com.squareup.moshi.internal.Util

/**
 * Generated JSON adapter for OblevelNewsConfigResponse.AdConfig
 */
@Suppress("unused")
internal class OblevelNewsConfigResponse_AdConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OblevelNewsConfigResponse.AdConfig>() {

    /**
     * Indexes 0 to 2 must line up with the cases in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("location", "source", "extend")

    /**
     * The element type is the boxed Integer, so the list adapter reads each number as an Int.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(),
            "location"
        )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "source")
    private val nullableExtendAdapter: JsonAdapter<Extend?> = moshi.adapter(
        Extend::class.java,
        emptySet(),
        "extend"
    )

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("OblevelNewsConfigResponse.AdConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): OblevelNewsConfigResponse.AdConfig {
        reader.beginObject()

        var location: List<Int>? = null
        var source: String? = null
        var extend: Extend? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped together with their values.
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null and an absent key both leave location null.
                    location = nullableListOfIntAdapter.fromJson(reader)
                }
                1 -> {
                    // An explicit null for source fails here. If the key never appears, the check
                    // after the loop fails instead.
                    source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "source",
                        "source",
                        reader
                    )
                }
                2 -> {
                    extend = nullableExtendAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // For example, an object holding only location throws a missing-property error once the
        // whole object has been read.
        val source0 = source ?: throw Util.missingProperty("source", "source", reader)

        return OblevelNewsConfigResponse.AdConfig(
            location = location,
            source = source0,
            extend = extend
        )
    }

    override fun toJson(writer: JsonWriter, value_: OblevelNewsConfigResponse.AdConfig?) {
        if (value_ == null) {
            // Null input is refused; wrapping with nullSafe() is what allows null output.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("location")
        nullableListOfIntAdapter.toJson(writer, value_.location)

        writer.name("source")
        stringAdapter.toJson(writer, value_.source)

        writer.name("extend")
        nullableExtendAdapter.toJson(writer, value_.extend)

        writer.endObject()
    }
}
