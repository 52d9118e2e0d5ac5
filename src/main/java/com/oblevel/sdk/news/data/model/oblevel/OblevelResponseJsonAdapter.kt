/*
 * Converts OblevelResponse to and from JSON with Moshi while honouring the default of -1 for code.
 * During reading, a bitmask records whether code appeared. If it did, the primary constructor is
 * called. Otherwise a default-arguments constructor, found by reflection and cached in
 * constructorRef, is invoked with the mask so that Kotlin supplies the default.
 */
package com.oblevel.sdk.news.data.model.oblevel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OblevelResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OblevelResponse>() {
    private val options: Options = Options.of("msg", "code")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "msg")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet(), "code")

    @Volatile
    private var constructorRef: Constructor<OblevelResponse>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("OblevelResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): OblevelResponse {
        var msg: String? = null
        // The 0 here is only a placeholder: when the key is absent its bit in mask0 stays set and
        // the default of -1 is used instead.
        var code: Int = 0
        // All bits set means every defaulted parameter still needs its default.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> msg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "msg",
                    "msg",
                    reader
                )

                1 -> {
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "code",
                        "code",
                        reader
                    )
                    // $mask = $mask and 0xfffffffd (inv((1 shl 1).toLong()).toInt())
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // mask0 equals 0xfffffffd only when code was read, so the plain constructor can be used;
        // msg is required on both paths.
        if (mask0 == 0xfffffffd.toInt()) {
            return OblevelResponse(
                msg = msg ?: throw Util.missingProperty("msg", "msg", reader),
                code = code,
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<OblevelResponse> =
                this.constructorRef ?: OblevelResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The arguments are msg, code, the mask telling the constructor which parameters to
            // default, and null for the marker parameter.
            return localConstructor.newInstance(
                msg ?: throw Util.missingProperty("msg", "msg", reader),
                code,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: OblevelResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("msg")
        stringAdapter.toJson(writer, value.msg)
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.endObject()
    }
}
