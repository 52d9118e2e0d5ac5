/*
 * Converts BytedanceVideoResponse to and from one JSON object with Moshi. The Int, String and Data
 * adapters are fetched once from the supplied Moshi and reused on every call. fromJson accepts
 * keys in any order and checks for missing ones only after the object closes. toJson always writes
 * the same five keys in a fixed order.
 */
package com.oblevel.sdk.news.data.model.bytedance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BytedanceVideoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BytedanceVideoResponse>() {
    /**
     * The position of each name here is the index that selectName returns in fromJson, so this
     * order must match when branches 0 to 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ret", "msg", "req_id", "data",
        "total")

    /**
     * The last argument is only the property name Moshi uses in error messages; this one adapter
     * serves both ret and total.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "ret")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "msg")

    private val dataAdapter: JsonAdapter<BytedanceVideoResponse.Data> =
        moshi.adapter(BytedanceVideoResponse.Data::class.java, emptySet(), "data")

    /**
     * The capacity of 44 is the exact length of the result: 21 + 22 + 1 characters.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("BytedanceVideoResponse").append(')') }

    override fun fromJson(reader: JsonReader): BytedanceVideoResponse {
        // Every slot starts as null so that, after the loop, a key that never appeared can be told
        // apart from one that was read.
        var ret: Int? = null
        var msg: String? = null
        var req_id: String? = null
        var data_: BytedanceVideoResponse.Data? = null
        var total: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key fails at once, naming both the Kotlin
                // property and the JSON key.
                0 -> ret = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ret", "ret",
                    reader)
                1 -> msg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msg", "msg",
                    reader)
                2 -> req_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("req_id",
                    "req_id", reader)
                3 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                    "data", reader)
                4 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total",
                    "total", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key repeats, its last value wins. A slot still null here raises missingProperty, so
        // all five keys are required.
        return BytedanceVideoResponse(
            ret = ret ?: throw Util.missingProperty("ret", "ret", reader),
            msg = msg ?: throw Util.missingProperty("msg", "msg", reader),
            req_id = req_id ?: throw Util.missingProperty("req_id", "req_id", reader),
            data = data_ ?: throw Util.missingProperty("data_", "data", reader),
            total = total ?: throw Util.missingProperty("total", "total", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BytedanceVideoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ret")
        intAdapter.toJson(writer, value_.ret)
        writer.name("msg")
        stringAdapter.toJson(writer, value_.msg)
        writer.name("req_id")
        stringAdapter.toJson(writer, value_.req_id)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.endObject()
    }
}
