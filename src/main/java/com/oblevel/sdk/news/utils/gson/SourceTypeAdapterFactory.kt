/*
 * Reads a source field that arrives either as a plain string or as an object holding a name, and
 * yields a string in both cases. Any other token is skipped and reads as an empty string. The
 * adapter is read-only, because write throws.
 */
package com.oblevel.sdk.news.utils.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.google.gson.stream.MalformedJsonException
import java.io.IOException

/**
 * source字段可能是字符串，也可能是带name属性的对象
 */
internal class SourceTypeAdapterFactory private constructor() : TypeAdapter<String>() {

    @Throws(IOException::class)
    override fun read(reader: JsonReader): String {
        val token = reader.peek()
        return when (token) {
            JsonToken.STRING -> parseAsString(reader)
            JsonToken.BEGIN_OBJECT -> parseAsObject(reader)
            else -> {
                reader.skipValue()
                ""
            }
        }
    }

    override fun write(writer: JsonWriter, value: String?) {
        throw UnsupportedOperationException()
    }

    @Throws(IOException::class)
    private fun parseAsString(reader: JsonReader): String {
        return reader.nextString()
    }

    @Throws(IOException::class)
    private fun parseAsObject(reader: JsonReader): String {
        var result = ""
        reader.beginObject()
        // The object's first property must be name, or a MalformedJsonException is thrown.
        // endObject then expects the object to close right after it, so {"name":"x"} reads as "x".
        val name = reader.nextName()
        if (name == "name") {
            result = reader.nextString()
        } else {
            throw MalformedJsonException("Unexpected property: $name")
        }
        reader.endObject()
        return result
    }
}
