/*
 * Converts the air-quality block WeatherResponse.Aqi to and from a JSON object with Moshi.
 * fromJson matches keys against a prebuilt options table, holds lv, aqivalue and aqivaluetext in
 * nullable locals, skips unknown keys, and constructs Aqi after endObject. toJson writes the three
 * keys in a fixed order. A null value and an absent key both fail instead of falling back to a
 * default.
 */
package com.dravilor.care.data.model

import com.dravilor.care.data.model.WeatherResponse.Aqi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class WeatherResponse_AqiJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Aqi>() {
    /**
     * The index order here drives the when branches: lv 0, aqivalue 1, aqivaluetext 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lv", "aqivalue",
        "aqivaluetext")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "lv")
    /**
     * aqivalue is decoded through the Int adapter, so the JSON value must be an integral number
     * within Int range.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "aqivalue")

    override fun fromJson(reader: JsonReader): Aqi {
        var lv: String? = null
        var aqivalue: Int? = null
        var aqivaluetext: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here through unexpectedNull, which is a different
                // error from the missingProperty raised later for an absent key.
                0 -> lv = stringAdapter.fromJson(reader) ?: throw unexpectedNull("lv", "lv", reader)
                1 -> aqivalue = intAdapter.fromJson(reader) ?: throw unexpectedNull("aqivalue",
                "aqivalue", reader)
                2 -> aqivaluetext = stringAdapter.fromJson(reader) ?: throw unexpectedNull("aqivaluetext",
                        "aqivaluetext", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"lv":"1","aqivalue":42} sets lv and aqivalue but leaves aqivaluetext null, so
        // missingProperty for aqivaluetext is thrown.
        return Aqi(
            lv = lv ?: throw missingProperty("lv", "lv", reader),
            aqivalue = aqivalue ?: throw missingProperty("aqivalue", "aqivalue", reader),
            aqivaluetext = aqivaluetext ?: throw missingProperty("aqivaluetext", "aqivaluetext",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Aqi?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."
                )
        }
        writer.beginObject()
        writer.name("lv")
        stringAdapter.toJson(writer, value_.lv)
        writer.name("aqivalue")
        intAdapter.toJson(writer, value_.aqivalue)
        writer.name("aqivaluetext")
        stringAdapter.toJson(writer, value_.aqivaluetext)
        writer.endObject()
    }

    /**
     * The capacity of 41 equals the length of "GeneratedJsonAdapter(WeatherResponse.Aqi)": 21 + 19
     * + 1.
     */
    public override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("WeatherResponse.Aqi")
            append(')') } }
