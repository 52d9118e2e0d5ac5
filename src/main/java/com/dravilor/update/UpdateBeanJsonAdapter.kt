/*
 * Converts UpdateBean to and from JSON objects with the keys code, version, fileUrl, fileMd5,
 * message, type and tag. fromJson stores each value in a local and throws when a key carries JSON
 * null. A mask records which of the two defaulted ints were seen. After the object closes,
 * fromJson requires all five strings and then calls either the plain constructor or the cached
 * default-argument constructor. toJson writes all seven keys in a fixed order.
 */
package com.dravilor.update

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateBeanJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpdateBean>() {
    /**
     * Indexes 0 to 6 are the when branches in fromJson and match the constructor parameter
     * positions used as mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "version",
            "fileUrl", "fileMd5", "message", "type", "tag")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "version")

    @Volatile
    private var constructorRef: Constructor<UpdateBean>? = null

    override fun fromJson(reader: JsonReader): UpdateBean {
        // The Int locals start at 0 as placeholders; while their mask bit stays set, the
        // default-argument constructor replaces them with -1 or 2.
        var code: Int = 0
        var version: String? = null
        var fileUrl: String? = null
        var fileMd5: String? = null
        var message: String? = null
        var type: String? = null
        var tag: Int = 0
        // Each set bit marks a constructor parameter that keeps its default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    code = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "code", "code", reader)
                    // Bit 0 stands for code, the first constructor parameter.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // The string fields clear no mask bit because they have no default; a missing
                    // one is caught after the loop.
                    version = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "version", "version", reader)
                }
                2 -> {
                    fileUrl = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "fileUrl", "fileUrl", reader)
                }
                3 -> {
                    fileMd5 = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "fileMd5", "fileMd5", reader)
                }
                4 -> {
                    message = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "message", "message", reader)
                }
                5 -> {
                    type = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "type", "type", reader)
                }
                6 -> {
                    tag = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "tag", "tag", reader)
                    // 0xffffffbf clears bit 6, the position of tag after code and the five
                    // strings.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This equals 0xffffffbe only when bits 0 and 6 are both cleared, meaning code and tag
        // were both read. Example: an object with code but no tag leaves 0xfffffffe, so the else
        // path runs and tag becomes 2.
        if (mask0 == 0xffffffbe.toInt()) {
            return UpdateBean(
                code = code,
                version = version ?: throw Util.missingProperty("version", "version",
                        reader),
                fileUrl = fileUrl ?: throw Util.missingProperty("fileUrl", "fileUrl", reader),
                fileMd5 = fileMd5 ?: throw Util.missingProperty("fileMd5", "fileMd5", reader),
                message = message ?: throw Util.missingProperty("message", "message", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                tag = tag
            )
        } else {
            // The reflected signature is the seven parameters, then an int mask and the marker
            // type.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<UpdateBean> = this.constructorRef
                    ?: UpdateBean::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Strings are checked in parameter order, so when several are missing the error names
            // the first absent one among version, fileUrl, fileMd5, message and type.
            return localConstructor.newInstance(
                code,
                version ?: throw Util.missingProperty("version", "version", reader),
                fileUrl ?: throw Util.missingProperty("fileUrl", "fileUrl", reader),
                fileMd5 ?: throw Util.missingProperty("fileMd5", "fileMd5", reader),
                message ?: throw Util.missingProperty("message", "message", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                tag,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UpdateBean?) {
        // A null bean throws instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        this.intAdapter.toJson(writer, value_.code)
        writer.name("version")
        this.stringAdapter.toJson(writer, value_.version)
        writer.name("fileUrl")
        this.stringAdapter.toJson(writer, value_.fileUrl)
        writer.name("fileMd5")
        this.stringAdapter.toJson(writer, value_.fileMd5)
        writer.name("message")
        this.stringAdapter.toJson(writer, value_.message)
        writer.name("type")
        this.stringAdapter.toJson(writer, value_.type)
        writer.name("tag")
        this.intAdapter.toJson(writer, value_.tag)
        writer.endObject()
    }

    /**
     * A capacity of 32 is the exact result length: 21 + 10 + 1 characters.
     */
    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("UpdateBean").append(')')
        }
}
