package com.oblevel.sdk.news.data.model.oblevel

import com.squareup.moshi.JsonReader
import com.squareup.moshi.h_2
import com.squareup.moshi.p_2
import com.squareup.moshi.r_2
import com.oblevel.sdk.news.data.model.baidu.BaiduResponse
import j2.c_2
import java.lang.reflect.Constructor

class OblevelNewsResponseJsonAdapter(
    moshi: r_2
) : h_2<OblevelNewsResponse>() {
    private val options: JsonReader.a_2 = JsonReader.a_2.a("msg", "code", "newsData")

    private val stringAdapter: h_2<String> = moshi.f(String::class.java, emptySet(),
        "msg")

    private val intAdapter: h_2<Int> = moshi.f(Int::class.javaPrimitiveType,
        emptySet(), "code")

    private val nullableBaiduResponseAdapter: h_2<BaiduResponse?> =
        moshi.f(BaiduResponse::class.java, emptySet(), "newsData")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("OblevelNewsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): OblevelNewsResponse {
        var msg: String? = null
        var code: Int? = 0
        var newsData: BaiduResponse? = null
        var mask0 = -1
        reader.b()
        while (reader.g()) {
            when (reader.w(options)) {
                0 ->
                    msg = stringAdapter.fromJson(reader) ?: throw c_2.w("msg", "msg",
                        reader)
                1 -> {
                    code = intAdapter.fromJson(reader) ?: throw c_2.w("code", "code",
                        reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 ->
                    newsData = nullableBaiduResponseAdapter.fromJson(reader)
                -1 -> {
                    reader.A()
                    reader.B()
                }
            }
        }
        reader.d()
        // Every defaulted property was read, so the primary constructor can be used directly
        if (mask0 == -3) {
            return OblevelNewsResponse(
                msg = msg ?: throw c_2.o("msg", "msg", reader),
                code = code as Int,
                newsData = newsData
            )
        } else {
            val localConstructor: Constructor<OblevelNewsResponse> = this.constructorRef ?:
                OblevelNewsResponse::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, BaiduResponse::class.java, Int::class.javaPrimitiveType, c_2.c).also { this.constructorRef = it }
            val result = localConstructor.newInstance(
                msg ?: throw c_2.o("msg", "msg", reader),
                code,
                newsData,
                mask0,
                null
            )
            return result
        }
    }

    override fun toJson(writer: p_2, value_: OblevelNewsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.b()
        writer.j("msg")
        stringAdapter.toJson(writer, value_.msg)
        writer.j("code")
        intAdapter.toJson(writer, value_.code)
        writer.j("newsData")
        nullableBaiduResponseAdapter.toJson(writer, value_.newsData)
        writer.e()
    }

    @Volatile
    private var constructorRef: Constructor<OblevelNewsResponse>? = null
}
