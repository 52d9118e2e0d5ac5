/*
 * Reads and writes BaseResponse as a JSON object with the keys ret, msg and req_id, using an Int
 * adapter for ret and a nullable String adapter for both text fields. fromJson records in a bit
 * mask whether ret was read. If it was, the plain constructor is called; otherwise a reflected
 * constructor that takes the mask is used, so the class default of -1 applies. That constructor is
 * looked up once and kept in a volatile field. toJson writes all three keys for any non-null value
 * and throws on null.
 */
package com.oblevel.sdk.news.data.model.bytedance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * @see BaseResponse
 */
class BaseResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BaseResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ret", "msg", "req_id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "ret")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "msg")

    override fun fromJson(reader: JsonReader): BaseResponse {
        // Bit 0 set means ret still needs its default; clearing only that bit turns -1 into -2.
        var mask0 = -1
        var ret: Int? = 0
        var msg: String? = null
        var reqId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for ret throws rather than falling back to the default.
                    ret = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ret",
                        "ret", reader)
                    // "ret" was present, so its default value is not used
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> msg = nullableStringAdapter.fromJson(reader)
                2 -> reqId = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For example, {"ret":0} reaches -2 and builds directly, while {} keeps -1 and goes
        // through the mask constructor.
        return if (mask0 == -2) {
            BaseResponse(
                ret = ret as Int,
                msg = msg,
                req_id = reqId
            )
        } else {
            val constructor = this.constructorRef ?:
            BaseResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // ret here is still the placeholder 0, which is ignored because mask bit 0 is set; the
            // trailing null fills the marker parameter.
            constructor.newInstance(ret, msg, reqId, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BaseResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ret")
        intAdapter.toJson(writer, value_.ret)
        writer.name("msg")
        nullableStringAdapter.toJson(writer, value_.msg)
        writer.name("req_id")
        nullableStringAdapter.toJson(writer, value_.req_id)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("BaseResponse").append(')') }

    @Volatile
    private var constructorRef: Constructor<BaseResponse>? = null
}
