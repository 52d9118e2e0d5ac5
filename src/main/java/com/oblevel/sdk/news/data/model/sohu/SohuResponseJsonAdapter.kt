/*
 * Reads and writes SohuResponse JSON by hand for one element type T, matching the three keys by
 * index through a prebuilt options table. Moshi must supply exactly one Type for T, and that Type
 * is wrapped into List<T> so the nested adapter decodes the data array. Reading fills locals first
 * and builds the object only after the closing brace, so key order in the input does not matter.
 */
package com.oblevel.sdk.news.data.model.sohu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import java.lang.reflect.Type

class SohuResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<SohuResponse<T>>() {
    init {
        // Moshi passes one Type per type parameter; any other count would leave types[0] wrong or
        // missing when dataAdapter is built below.
        require(types.size == 1) { "TypeVariable mismatch: Expecting ${1} type for generic type variables [T], but received ${types.size}" }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "data")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "code")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")
    private val dataAdapter: JsonAdapter<List<T>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, types[0]), emptySet(), "data")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("SohuResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): SohuResponse<T> {
        var code: Int? = null
        var message: String? = null
        var data: List<T>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> message = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("message", "message", reader)
                // Unlike code and message, an explicit null for data is accepted and kept as null.
                2 -> data = dataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed, name and value, so the loop stays aligned on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the input fails here, while a key present with a null value has
        // already failed inside the loop.
        return SohuResponse(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message ?: throw Util.missingProperty("message", "message",  reader),
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, value_: SohuResponse<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
