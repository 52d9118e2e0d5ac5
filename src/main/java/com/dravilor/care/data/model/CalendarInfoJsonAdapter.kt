/*
 * Converts CalendarInfo to and from JSON objects for Moshi. The constructor fetches the delegate
 * adapters once. fromJson matches each key against a fixed name table and builds the object only
 * after the whole JSON object is read, which is when missing fields are detected. toJson writes
 * all nine keys in a fixed order.
 */
package com.dravilor.care.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util as JsonErrors

class CalendarInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CalendarInfo>() {
    /**
     * fromJson's branches rely on this index order, from GYear at 0 to h5Url at 8, so inserting or
     * reordering a name shifts every branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "GYear",
            "GMonth",
            "GDay",
            "LMonth",
            "LDay",
            "Zyi",
            "Zji",
            "festival",
            "h5Url",
        )

    /**
     * Shared by GYear, GMonth and GDay; the third argument only labels the property in Moshi's
     * lookup errors.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "GYear",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "LMonth",
        )

    /**
     * The type is built at runtime as List<String> so Moshi supplies a list adapter with string
     * elements; it is shared by Zyi and Zji.
     */
    private val stringListAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "Zyi",
        )

    /**
     * Requests the same String type as stringAdapter; the difference is that callers keep its null
     * results, for festival and h5Url.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "festival",
        )

    /**
     * The capacity of 34 matches the text exactly: 21 characters of prefix, 12 of type name and 1
     * closing parenthesis.
     */
    override fun toString(): String =
        buildString(34) {
            append("GeneratedJsonAdapter(")
            append("CalendarInfo")
            append(')')
        }

    /**
     * The reader must be at the start of an object. Each field starts null so an absent key can be
     * told from a read one, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): CalendarInfo {
        reader.beginObject()
        var GYear: Int? = null
        var GMonth: Int? = null
        var GDay: Int? = null
        var LMonth: String? = null
        var LDay: String? = null
        var Zyi: List<String>? = null
        var Zji: List<String>? = null
        var festival: String? = null
        var h5Url: String? = null
        while (reader.hasNext()) {
            // selectName gives the option index, or -1 for an unknown key; a JSON null in any of
            // the seven required fields throws unexpectedNull at once.
            when (reader.selectName(options)) {
                0 ->
                    GYear =
                        intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                            "GYear",
                            "GYear",
                            reader,
                        )
                1 ->
                    GMonth =
                        intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                            "GMonth",
                            "GMonth",
                            reader,
                        )
                2 ->
                    GDay =
                        intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                            "GDay",
                            "GDay",
                            reader,
                        )
                3 ->
                    LMonth =
                        stringAdapter
                            .fromJson(reader) ?: throw JsonErrors.unexpectedNull("LMonth", "LMonth", reader)
                4 ->
                    LDay =
                        stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("LDay", "LDay", reader)
                5 ->
                    Zyi =
                        stringListAdapter
                            .fromJson(reader) ?: throw JsonErrors.unexpectedNull("Zyi", "Zyi", reader)
                6 ->
                    Zji =
                        stringListAdapter
                            .fromJson(reader) ?: throw JsonErrors.unexpectedNull("Zji", "Zji", reader)
                // A null value and an absent key both leave festival and h5Url null.
                7 -> festival = nullableStringAdapter.fromJson(reader)
                8 -> h5Url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed with their values, whatever their shape, so extra
                    // fields do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required field still null here was never present; the first such field in this order
        // is reported, e.g. a payload lacking GDay and Zji reports GDay.
        return CalendarInfo(
            GYear = GYear ?: throw JsonErrors.missingProperty("GYear", "GYear", reader),
            GMonth = GMonth ?: throw JsonErrors.missingProperty("GMonth", "GMonth", reader),
            GDay = GDay ?: throw JsonErrors.missingProperty("GDay", "GDay", reader),
            LMonth = LMonth ?: throw JsonErrors.missingProperty("LMonth", "LMonth", reader),
            LDay = LDay ?: throw JsonErrors.missingProperty("LDay", "LDay", reader),
            Zyi = Zyi ?: throw JsonErrors.missingProperty("Zyi", "Zyi", reader),
            Zji = Zji ?: throw JsonErrors.missingProperty("Zji", "Zji", reader),
            festival = festival,
            h5Url = h5Url,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CalendarInfo?,
    ) {
        // A null CalendarInfo is rejected rather than written as JSON null; wrapping this adapter
        // with nullSafe() handles that case.
        if (value == null) {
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
        stringListAdapter.toJson(writer, value.Zyi)
        writer.name("Zji")
        stringListAdapter.toJson(writer, value.Zji)
        writer.name("festival")
        nullableStringAdapter.toJson(writer, value.festival)
        writer.name("h5Url")
        nullableStringAdapter.toJson(writer, value.h5Url)
        writer.endObject()
    }
}
