/*
 * Converts SlotList to and from JSON with Moshi. The nested "startpage" object is handed to a
 * StartAdver adapter taken from the same Moshi instance.
 */
package com.dravilor.care.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SlotListJsonAdapter(moshi: Moshi) : JsonAdapter<SlotList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("startpage")

    private val startAdverAdapter: JsonAdapter<StartAdver> = moshi.adapter(StartAdver::class.java, emptySet(), "startAdver")

    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(SlotList)") }

    override fun fromJson(reader: JsonReader): SlotList {
        reader.beginObject()
        var startAdver: StartAdver? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key. Unknown keys
            // have their name and value skipped, so extra fields do not fail the parse.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If "startpage" appears more than once, the last value wins. If it never appears,
                // startAdver stays null.
                0 -> startAdver = startAdverAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SlotList(startAdver = startAdver)
    }

    override fun toJson(writer: JsonWriter, value_: SlotList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("startpage")
        // The key is written even when startAdver is null. How that null is emitted depends on
        // startAdverAdapter.
        startAdverAdapter.toJson(writer, value_.startAdver)
        writer.endObject()
    }
}
