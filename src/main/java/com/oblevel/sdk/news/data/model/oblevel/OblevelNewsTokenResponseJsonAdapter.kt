/*
 * Converts the token reply between JSON and OblevelNewsTokenResponse with Moshi: an int adapter
 * handles code, a non-null string adapter handles msg, and one nullable string adapter serves both
 * token and appid. fromJson accepts fields in any order, skips unknown ones, and records in mask0
 * whether code was seen. If it was, the primary constructor is called; otherwise the cached
 * reflective defaults constructor applies code's declared default of -1. A missing msg fails with
 * missingProperty, and an explicit null for code or msg fails with unexpectedNull.
 */
package com.oblevel.sdk.news.data.model.oblevel

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OblevelNewsTokenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OblevelNewsTokenResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "msg", "token",
        "appid")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "msg")

    /**
     * One instance serves both token and appid, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "token")

    /**
     * 46 = 21 + 24 + 1 characters, so the builder never has to grow.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("OblevelNewsTokenResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): OblevelNewsTokenResponse {
        // When code is absent, this 0 reaches the defaults constructor with bit 0 set, so -1 is
        // used instead.
        var code: Int? = 0
        var msg: String? = null
        var token: String? = null
        var appid: String? = null
        // Bit 0 belongs to code, the first constructor parameter, and a set bit means "use the
        // default"; reading code gives -1 and ~1 = -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names give -1 and are skipped, name and value together.
            when (reader.selectName(options)) {
                0 -> {
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
                        reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 ->
                    msg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msg", "msg",
                        reader)
                2 ->
                    token = nullableStringAdapter.fromJson(reader)
                3 ->
                    appid = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every defaulted property was read, so the primary constructor can be used directly
        if (mask0 == -2) {
            return OblevelNewsTokenResponse(
                code = code as Int,
                msg = msg ?: throw Util.missingProperty("msg", "msg", reader),
                token = token,
                appid = appid
            )
        } else {
            // Types follow the data class order, then the mask int and the marker; any mismatch
            // would make getDeclaredConstructor throw NoSuchMethodException.
            val localConstructor: Constructor<OblevelNewsTokenResponse> = this.constructorRef ?:
                OblevelNewsTokenResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            val result = localConstructor.newInstance(
                code,
                msg ?: throw Util.missingProperty("msg", "msg", reader),
                token,
                appid,
                mask0,
                null
            )
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value_: OblevelNewsTokenResponse?) {
        // Only non-null values are accepted; wrap with nullSafe to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("msg")
        stringAdapter.toJson(writer, value_.msg)
        writer.name("token")
        nullableStringAdapter.toJson(writer, value_.token)
        writer.name("appid")
        nullableStringAdapter.toJson(writer, value_.appid)
        writer.endObject()
    }

    /**
     * Volatile lets a constructor cached by one thread be seen by others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<OblevelNewsTokenResponse>? = null
}
