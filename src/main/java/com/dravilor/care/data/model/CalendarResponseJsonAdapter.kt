/*
 * Converts a CalendarResponse to and from a JSON object with the keys "code", "data" and "h5Url",
 * using Moshi's streaming reader and writer. fromJson stores each key it recognises in a local and
 * skips unknown keys. It builds the response only after the object closes, so a missing or null
 * code or data throws, while h5Url may be absent or null. toJson writes the same three keys in a
 * fixed order and throws on a null value.
 */
package com.dravilor.care.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CalendarResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CalendarResponse>() {
    /**
     * The position of each name here is the index selectName returns, so it must stay in step with
     * the 0, 1 and 2 branches of fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of("code", "data", "h5Url")
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")
    val dataAdapter: JsonAdapter<CalendarResponse.Data> =
        moshi.adapter(CalendarResponse.Data::class.java, emptySet(), "data")
    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "h5Url")

    override fun fromJson(reader: JsonReader): CalendarResponse {
        var code: Int? = null
        var data: CalendarResponse.Data? = null
        var welfareUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                }
                1 -> {
                    // An explicit JSON null fails here, naming the key. An absent key fails later,
                    // in the constructor call. If a key appears twice, the later value wins.
                    data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                }
                2 -> {
                    welfareUrl = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    // selectName returns -1 for a name outside options, so both that name and its
                    // value are consumed to move the reader on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CalendarResponse(
            code ?: throw Util.missingProperty("code", "code", reader),
            data ?: throw Util.missingProperty("data_", "data", reader),
            welfareUrl
        )
    }

    override fun toJson(writer: JsonWriter, value: CalendarResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("h5Url")
        stringAdapter.toJson(writer, value.h5Url)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(CalendarResponse)"
}
