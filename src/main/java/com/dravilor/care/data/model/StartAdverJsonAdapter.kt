/*
 * Reads and writes StartAdver JSON under the keys "slot" and "newShow", and records in a bit mask
 * whether the defaulted newShow was present. If newShow was present, it calls the constructor
 * directly. Otherwise it looks up the default-argument constructor once, caches it, and passes the
 * mask.
 */
package com.dravilor.care.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StartAdverJsonAdapter(moshi: Moshi) : JsonAdapter<StartAdver>() {
    private val options: JsonReader.Options = JsonReader.Options.of("slot", "newShow")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "slot")

    private val newShowAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "newShow")

    /**
     * Volatile, so a constructor found on one thread is visible to other threads. Two concurrent
     * first lookups only repeat the same work.
     */
    @Volatile
    private var constructorRef: Constructor<StartAdver>? = null

    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(StartAdver)") }

    override fun fromJson(reader: JsonReader): StartAdver {
        var slot: String? = null
        var newShow: Int? = 0
        reader.beginObject()
        // A set bit means the parameter was absent and should take its default. Bit 1 stands for
        // newShow.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> slot = stringAdapter.fromJson(reader)
                1 -> {
                    newShow = newShowAdapter.fromJson(reader)
                    // An explicit JSON null for newShow is rejected, not replaced by 0.
                    if (newShow == null) {
                        throw Util.unexpectedNull("newShow", "newShow", reader)
                    }
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // This value is -1 with only bit 1 cleared. {"slot":"a","newShow":2} takes this branch,
        // while {"slot":"a"} keeps mask0 at -1 and is built reflectively.
        return if (mask0 == 0xFFFFFFFD.toInt()) {
            StartAdver(
                slot = slot,
                newShow = newShow!!
            )
        } else {
            val localConstructor: Constructor<StartAdver> = this.constructorRef ?:
            StartAdver::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask makes the constructor use 0 for newShow, and the trailing null fills the
            // marker parameter.
            localConstructor.newInstance(
                slot,
                newShow,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: StartAdver?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("slot")
        stringAdapter.toJson(writer, value_.slot)
        writer.name("newShow")
        newShowAdapter.toJson(writer, value_.newShow)
        writer.endObject()
    }
}
