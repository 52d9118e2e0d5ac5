/*
 * Converts UpdateBaseBean to and from JSON objects with the keys code and tag. fromJson reads each
 * known key through the shared Int adapter and clears one bit in a mask for each parameter it saw.
 * It then builds the object through the ordinary constructor when both keys were present.
 * Otherwise it uses Kotlin's default-argument constructor, so absent keys take their declared
 * defaults. toJson always writes both keys in the same order.
 */
package com.dravilor.update

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateBaseBeanJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpdateBaseBean>() {
    /**
     * The position of each name in this list is the index selectName returns, so fromJson's when
     * branches depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "tag")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    @Volatile
    private var constructorRef: Constructor<UpdateBaseBean>? = null

    override fun fromJson(reader: JsonReader): UpdateBaseBean {
        var code: Int = 0
        var tag: Int = 0
        // Each set bit marks a constructor parameter that keeps its default value.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    code = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "code", "code", reader)
                    // Clears bit 0, which stands for code; a repeated key only overwrites the
                    // value and clears the same bit again.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    tag = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "tag", "tag", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 and 1 are both cleared, so both keys were read. Example:
        // {"code":5} leaves mask0 at 0xfffffffe, so the else path runs, the placeholder 0 for tag
        // is ignored and tag becomes 2.
        if (mask0 == 0xfffffffc.toInt()) {
            return UpdateBaseBean(
                code = code,
                tag = tag
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<UpdateBaseBean> = this.constructorRef
                    ?: UpdateBaseBean::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments are code, tag, the mask and a null in the marker slot.
            return localConstructor.newInstance(code, tag, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: UpdateBaseBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        this.intAdapter.toJson(writer, value_.code)
        writer.name("tag")
        this.intAdapter.toJson(writer, value_.tag)
        writer.endObject()
    }

    /**
     * A capacity of 36 is the exact result length: 21 + 14 + 1 characters.
     */
    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("UpdateBaseBean").append(')')
        }
}
