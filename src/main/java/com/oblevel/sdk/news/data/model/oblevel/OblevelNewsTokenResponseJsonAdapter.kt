package com.oblevel.sdk.news.data.model.oblevel

import com.squareup.moshi.JsonReader
import com.squareup.moshi.h_2
import com.squareup.moshi.p_2
import com.squareup.moshi.r_2
import j2.c_2
import java.lang.reflect.Constructor

class OblevelNewsTokenResponseJsonAdapter(
    moshi: r_2
) : h_2<OblevelNewsTokenResponse>() {
    private val options: JsonReader.a_2 = JsonReader.a_2.a("code", "msg", "token",
        "appid")

    private val intAdapter: h_2<Int> = moshi.f(Int::class.javaPrimitiveType,
        emptySet(), "code")

    private val stringAdapter: h_2<String> = moshi.f(String::class.java, emptySet(),
        "msg")

    private val nullableStringAdapter: h_2<String?> =
        moshi.f(String::class.java, emptySet(), "token")

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("OblevelNewsTokenResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): OblevelNewsTokenResponse {
        var code: Int? = 0
        var msg: String? = null
        var token: String? = null
        var appid: String? = null
        var mask0 = -1
        reader.b()
        while (reader.g()) {
            when (reader.w(options)) {
                0 -> {
                    code = intAdapter.fromJson(reader) ?: throw c_2.w("code", "code",
                        reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 ->
                    msg = stringAdapter.fromJson(reader) ?: throw c_2.w("msg", "msg",
                        reader)
                2 ->
                    token = nullableStringAdapter.fromJson(reader)
                3 ->
                    appid = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.A()
                    reader.B()
                }
            }
        }
        reader.d()
        // Every defaulted property was read, so the primary constructor can be used directly
        if (mask0 == -2) {
            return OblevelNewsTokenResponse(
                code = code as Int,
                msg = msg ?: throw c_2.o("msg", "msg", reader),
                token = token,
                appid = appid
            )
        } else {
            val localConstructor: Constructor<OblevelNewsTokenResponse> = this.constructorRef ?:
                OblevelNewsTokenResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, c_2.c).also { this.constructorRef = it }
            val result = localConstructor.newInstance(
                code,
                msg ?: throw c_2.o("msg", "msg", reader),
                token,
                appid,
                mask0,
                null
            )
            return result
        }
    }

    override fun toJson(writer: p_2, value_: OblevelNewsTokenResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.b()
        writer.j("code")
        intAdapter.toJson(writer, value_.code)
        writer.j("msg")
        stringAdapter.toJson(writer, value_.msg)
        writer.j("token")
        nullableStringAdapter.toJson(writer, value_.token)
        writer.j("appid")
        nullableStringAdapter.toJson(writer, value_.appid)
        writer.e()
    }

    @Volatile
    private var constructorRef: Constructor<OblevelNewsTokenResponse>? = null
}
