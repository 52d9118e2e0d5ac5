/*
 * Maps VoiceWord to and from a JSON object whose min and max keys are required longs and whose
 * list key is an optional array of strings. The list adapter is looked up for the parameterized
 * type List<String>, so each element is read as a string. Reading gathers values in locals and
 * constructs the object after endObject. Writing emits all three keys in a fixed order.
 */
package com.dravilor.care.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.ParameterizedType

class VoiceWordJsonAdapter : JsonAdapter<VoiceWord>{
    private val options: JsonReader.Options
    private val longAdapter: JsonAdapter<Long>
    private val listOfStringAdapter: JsonAdapter<List<String>?>
    constructor(moshi: Moshi) {
        options = JsonReader.Options.of("min", "max", "list")
        val longType: Class<Long> = Long::class.javaPrimitiveType!!
        longAdapter = moshi.adapter(longType, emptySet(), "min")
        val listOfStringType: ParameterizedType = Types.newParameterizedType(
            List::class.java,
            String::class.java
        )
        listOfStringAdapter = moshi.adapter(listOfStringType, emptySet(), "list")
    }

    override fun fromJson(reader: JsonReader): VoiceWord {
        var min: Long? = null
        var max: Long? = null
        var list: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped with their values, so
            // {"min":1,"max":5,"extra":true} yields VoiceWord(1, 5, null).
            when (reader.selectName(options)) {
                0 -> min = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("min", "min", reader)
                1 -> max = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("max", "max", reader)
                2 -> list = listOfStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing min or max raises missingProperty, so {"max":5} fails on min; a missing list
        // stays null.
        return VoiceWord(
            min = min ?: throw Util.missingProperty("min", "min", reader),
            max = max ?: throw Util.missingProperty("max", "max", reader),
            list = list
        )
    }

    override fun toJson(writer: JsonWriter, value: VoiceWord?) {
        // Null values are rejected here; wrapping the adapter with nullSafe lets null be written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("min")
        longAdapter.toJson(writer, value.min)
        writer.name("max")
        longAdapter.toJson(writer, value.max)
        writer.name("list")
        listOfStringAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("VoiceWord").append(')')
    }
}
