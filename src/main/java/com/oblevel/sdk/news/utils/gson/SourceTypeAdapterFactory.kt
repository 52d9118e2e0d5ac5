package com.oblevel.sdk.news.utils.gson

import b.i.b.d.a
import b.i.b.d.b_2
import b.i.b.d.c
import b.i.b.d.d_2
import com.google.gson.TypeAdapter
import java.io.IOException

/**
 * source字段可能是字符串，也可能是带name属性的对象
 */
internal class SourceTypeAdapterFactory private constructor() : TypeAdapter<String>() {

    @Throws(IOException::class)
    override fun read(reader: a): String {
        val token = reader.q0()
        return when (token) {
            b_2.STRING -> parseAsString(reader)
            b_2.BEGIN_OBJECT -> parseAsObject(reader)
            else -> ""
        }
    }

    /**
     * This adapter is read-only.
     */
    override fun write(writer: c, value: String?) {
        throw UnsupportedOperationException()
    }

    @Throws(IOException::class)
    private fun parseAsString(reader: a): String {
        return reader.o0()
    }

    @Throws(IOException::class)
    private fun parseAsObject(reader: a): String {
        var result = ""
        reader.g()
        val name = reader.k0()
        // The object must have "name" as its first property, as in {"name":"X"} giving "X". Any
        // other name throws.
        if (name == "name") {
            result = reader.o0()
        } else {
            throw d_2("Unexpected property: $name")
        }
        reader.s()
        return result
    }
}
