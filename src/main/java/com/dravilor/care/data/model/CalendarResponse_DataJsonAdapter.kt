/*
 * Converts CalendarResponse.Data to and from a JSON object with ten keys, following the same
 * pattern as the outer response adapter. Three keys hold ints and five hold strings, and all eight
 * are required. GJie and LJie are optional strings. fromJson reads the object in one pass into
 * nullable locals, skips unknown keys and checks the required ones only after endObject. toJson
 * writes all ten keys back in the order of the options list.
 */
package com.dravilor.care.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CalendarResponse_DataJsonAdapter(moshi: Moshi) : JsonAdapter<CalendarResponse.Data>() {
    /**
     * selectName returns the index of a matched name in this list, so the order here sets which
     * numbered branch in fromJson handles which key.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "GYear",
        "GMonth",
        "GDay",
        "LMonth",
        "LDay",
        "Zyi",
        "Zji",
        "IsJieJia",
        "GJie",
        "LJie"
    )
    /**
     * A single Int adapter serves GYear, GMonth and GDay, although only GYear is passed as the
     * field name.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "GYear")
    /**
     * The results of this adapter are checked for null at each of the five required string keys,
     * which turns a JSON null into an error.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "LMonth")
    /**
     * Used for GJie and LJie, whose values are stored as read, so a JSON null or an absent key
     * both leave the field null.
     */
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "GJie")

    override fun fromJson(reader: JsonReader): CalendarResponse.Data {
        // Every local starts as null, so after the loop null means the key was never seen (or, for
        // the two optional keys, was given as null).
        var gYear: Int? = null
        var gMonth: Int? = null
        var gDay: Int? = null
        var lMonth: String? = null
        var lDay: String? = null
        var zYi: String? = null
        var zJi: String? = null
        var isJieJia: String? = null
        var gJie: String? = null
        var lJie: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present but null value throws at once, naming the key. For example
                    // {"GYear":null} fails here, while {} gets through the loop and fails at the
                    // constructor instead.
                    gYear = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("GYear", "GYear", reader)
                }
                1 -> {
                    gMonth = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("GMonth", "GMonth", reader)
                }
                2 -> {
                    gDay = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("GDay", "GDay", reader)
                }
                3 -> {
                    lMonth = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("LMonth", "LMonth", reader)
                }
                4 -> {
                    lDay = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("LDay", "LDay", reader)
                }
                5 -> {
                    zYi = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Zyi", "Zyi", reader)
                }
                6 -> {
                    zJi = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Zji", "Zji", reader)
                }
                7 -> {
                    isJieJia = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("IsJieJia", "IsJieJia", reader)
                }
                8 -> {
                    gJie = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    lJie = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The arguments are positional and must follow the declaration order of Data. Each
        // required local is unwrapped with a missing-property error, and gJie and lJie are passed
        // through as they are, possibly null.
        return CalendarResponse.Data(
            gYear ?: throw Util.missingProperty("GYear", "GYear", reader),
            gMonth ?: throw Util.missingProperty("GMonth", "GMonth", reader),
            gDay ?: throw Util.missingProperty("GDay", "GDay", reader),
            lMonth ?: throw Util.missingProperty("LMonth", "LMonth", reader),
            lDay ?: throw Util.missingProperty("LDay", "LDay", reader),
            zYi ?: throw Util.missingProperty("Zyi", "Zyi", reader),
            zJi ?: throw Util.missingProperty("Zji", "Zji", reader),
            isJieJia ?: throw Util.missingProperty("IsJieJia", "IsJieJia", reader),
            gJie,
            lJie
        )
    }

    override fun toJson(writer: JsonWriter, value: CalendarResponse.Data?) {
        if (value == null) {
            // This adapter only writes non-null objects. Callers that may pass null need the
            // nullSafe wrapper named in the message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("GYear")
        intAdapter.toJson(writer, value.GYear)
        writer.name("GMonth")
        intAdapter.toJson(writer, value.GMonth)
        writer.name("GDay")
        intAdapter.toJson(writer, value.GDay)
        writer.name("LMonth")
        stringAdapter.toJson(writer, value.LMonth)
        writer.name("LDay")
        stringAdapter.toJson(writer, value.LDay)
        writer.name("Zyi")
        stringAdapter.toJson(writer, value.Zyi)
        writer.name("Zji")
        stringAdapter.toJson(writer, value.Zji)
        writer.name("IsJieJia")
        stringAdapter.toJson(writer, value.IsJieJia)
        writer.name("GJie")
        // The two optional keys are written through the nullable adapter, so a null field still
        // gets its name written here.
        nullableStringAdapter.toJson(writer, value.GJie)
        writer.name("LJie")
        nullableStringAdapter.toJson(writer, value.LJie)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(CalendarResponse.Data)"
}
