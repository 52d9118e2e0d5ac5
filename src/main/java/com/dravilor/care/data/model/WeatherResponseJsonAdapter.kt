/*
 * Reads and writes WeatherResponse as a JSON object with Moshi, passing String, Long and DataBean
 * values to adapters obtained once from the Moshi instance. fromJson accepts keys in any order,
 * holds each field in a nullable local, and builds the object only after the closing brace; toJson
 * emits the four keys in a fixed order. A JSON null for any field, or a key that never appears,
 * raises an exception instead of giving a partial object.
 */
package com.dravilor.care.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class WeatherResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WeatherResponse
    >() {
    // The key order fixes the indices that selectName returns: resultcode 0, resultinfo 1,
    // servertime 2, data 3.
    private val options: JsonReader.Options = JsonReader.Options.of("resultcode", "resultinfo",
        "servertime", "data")

    // Shared by both resultcode and resultinfo.
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "resultcode")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "servertime")
    private val dataBeanAdapter: JsonAdapter<WeatherResponse.DataBean> =
        moshi.adapter(WeatherResponse.DataBean::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): WeatherResponse {
        var resultcode: String? = null
        var resultinfo: String? = null
        var servertime: Long? = null
        var data_: WeatherResponse.DataBean? = null
        reader.beginObject()
        // A key repeated in the input overwrites the earlier value, since each branch simply
        // reassigns its local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> resultcode = stringAdapter.fromJson(reader) ?: throw
                    unexpectedNull("resultcode", "resultcode", reader)
                1 -> resultinfo = stringAdapter.fromJson(reader) ?: throw
                    unexpectedNull("resultinfo", "resultinfo", reader)
                2 -> servertime = longAdapter.fromJson(reader) ?: throw
                    unexpectedNull("servertime", "servertime", reader)
                3 -> data_ = dataBeanAdapter.fromJson(reader) ?: throw
                    unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: input with resultcode, resultinfo and data but no servertime leaves servertime
        // null, so missingProperty is thrown here.
        return WeatherResponse(
            resultcode = resultcode ?: throw missingProperty("resultcode", "resultcode", reader),
            resultinfo = resultinfo ?: throw missingProperty("resultinfo", "resultinfo", reader),
            servertime = servertime ?: throw missingProperty("servertime", "servertime", reader),
            data = data_ ?: throw missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: WeatherResponse?) {
        if (value_ == null) {
            // Nullable values must go through nullSafe(), which handles null before this adapter
            // is called.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."
                )
        }
        writer.beginObject()
        writer.name("resultcode")
        stringAdapter.toJson(writer, value_.resultcode)
        writer.name("resultinfo")
        stringAdapter.toJson(writer, value_.resultinfo)
        writer.name("servertime")
        longAdapter.toJson(writer, value_.servertime)
        writer.name("data")
        dataBeanAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    // The capacity of 37 equals the length of "GeneratedJsonAdapter(WeatherResponse)": 21 + 15 +
    // 1.
    public override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("WeatherResponse")
            append(')') } }
