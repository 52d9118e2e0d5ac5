/*
 * Converts between SohuNewResponse values and JSON objects with code, message and data keys.
 * fromJson reads each key once, matches it against options by index and hands the value to the
 * field adapter built in the constructor. toJson writes the three keys back in a fixed order. code
 * and message must be present and non-null, while data may be absent or null.
 */
package com.oblevel.sdk.news.data.model.sohun

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class SohuNewResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SohuNewResponse>() {
    /**
     * The index order here must match the when branches in fromJson: code is 0, message is 1 and
     * data is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "data")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, setOf(), "code")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "message")
    private val nullableDataAdapter: JsonAdapter<SohuNewResponse.Data?> = moshi.adapter(SohuNewResponse.Data::class.java, setOf(), "data")

    override fun toString(): String = "GeneratedJsonAdapter(SohuNewResponse)"

    override fun fromJson(reader: JsonReader): SohuNewResponse {
        var code: Int? = null
        var message: String? = null
        var data: SohuNewResponse.Data? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, so an extra key is skipped along
            // with its value instead of failing the parse.
            when (reader.selectName(options)) {
                0 -> {
                    code = intAdapter.fromJson(reader)
                    // An explicit JSON null fails here at once. A repeated key simply overwrites
                    // the earlier value.
                    code ?: throw Util.unexpectedNull("code", "code", reader)
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                    message ?: throw Util.unexpectedNull("message", "message", reader)
                }
                2 -> {
                    // There is no null check, so an absent data key and a null one both leave data
                    // as null.
                    data = nullableDataAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // This check runs only after endObject because keys may arrive in any order. A missing
        // code or message throws even when the rest parsed.
        code ?: throw Util.missingProperty("code", "code", reader)
        message ?: throw Util.missingProperty("message", "message", reader)
        return SohuNewResponse(code, message, data)
    }

    override fun toJson(writer: JsonWriter, value_: SohuNewResponse?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("data")
        nullableDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
