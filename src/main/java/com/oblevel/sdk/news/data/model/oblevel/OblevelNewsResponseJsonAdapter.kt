/*
 * Reads and writes the news reply JSON object, with its fields msg, code and newsData, through
 * Moshi, using one adapter per value type taken from the Moshi instance at construction. fromJson
 * accepts names in any order and skips unknown ones. It records in a bitmask whether code
 * appeared, then builds the object through the primary constructor or through the reflective
 * defaults constructor, which is looked up once and cached in constructorRef. toJson writes the
 * three fields in fixed order and rejects a null value.
 */
package com.oblevel.sdk.news.data.model.oblevel

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.oblevel.sdk.news.data.model.baidu.BaiduResponse
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OblevelNewsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OblevelNewsResponse>() {
    /**
     * selectName returns 0, 1 or 2 in this name order, and those numbers pick the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("msg", "code", "newsData")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "msg")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "code")

    private val nullableBaiduResponseAdapter: JsonAdapter<BaiduResponse?> =
        moshi.adapter(BaiduResponse::class.java, emptySet(), "newsData")

    /**
     * Capacity 41 is exactly the output length: 21 for the prefix, 19 for the type name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("OblevelNewsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): OblevelNewsResponse {
        var msg: String? = null
        // If code never appears, this 0 goes to the defaults constructor with code's mask bit
        // still set, so the constructor ignores it.
        var code: Int? = 0
        var newsData: BaiduResponse? = null
        // All bits set means every defaultable parameter takes its default; reading code clears
        // bit 1, its position among the constructor parameters, giving -1 and ~2 = -3.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    msg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msg", "msg",
                        reader)
                1 -> {
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
                        reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 ->
                    newsData = nullableBaiduResponseAdapter.fromJson(reader)
                -1 -> {
                    // An unknown name gives -1; the name and its value must both be skipped so the
                    // reader stays at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every defaulted property was read, so the primary constructor can be used directly
        if (mask0 == -3) {
            return OblevelNewsResponse(
                msg = msg ?: throw Util.missingProperty("msg", "msg", reader),
                code = code as Int,
                newsData = newsData
            )
        } else {
            // Parameter types mirror the constructor order followed by the mask int and the
            // marker; a race between threads only repeats the lookup.
            val localConstructor: Constructor<OblevelNewsResponse> = this.constructorRef ?:
                OblevelNewsResponse::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, BaiduResponse::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            val result = localConstructor.newInstance(
                msg ?: throw Util.missingProperty("msg", "msg", reader),
                code,
                newsData,
                mask0,
                null
            )
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value_: OblevelNewsResponse?) {
        // Callers that need null output must wrap this adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("msg")
        stringAdapter.toJson(writer, value_.msg)
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("newsData")
        nullableBaiduResponseAdapter.toJson(writer, value_.newsData)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<OblevelNewsResponse>? = null
}
