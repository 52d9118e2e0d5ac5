package com.oblevel.sdk.news.data.model.baidu

import com.squareup.moshi.JsonReader
import com.squareup.moshi.h_2
import com.squareup.moshi.p_2
import com.squareup.moshi.r_2

import j2.c_2

/**
 * Both fields are required. An explicit JSON null fails inside the loop and a missing key fails
 * after it, so a partial ScreenSize is never built.
 */
class BaiduRequest_Data_Device_ScreenSizeJsonAdapter(
    moshi: r_2,
) : h_2<BaiduRequest.Data.Device.ScreenSize>() {
    private val options: JsonReader.a_2 = JsonReader.a_2.a("width", "height")

    private val intAdapter: h_2<Int> = moshi.f(Int::class.java, emptySet(), "width")

    override fun toString(): String = buildString(57) { append("GeneratedJsonAdapter(").append("BaiduRequest.Data.Device.ScreenSize").append(')') }

    override fun fromJson(reader: JsonReader): BaiduRequest.Data.Device.ScreenSize {
        var width: Int? = null
        var height: Int? = null
        reader.b()
        while (reader.g()) {
            // A repeated key overwrites the earlier value. Keys not listed in options take the -1
            // branch and are dropped.
            when (reader.w(options)) {
                -1 -> {
                    reader.A()
                    reader.B()
                }
                0 ->
                    width =
                        intAdapter.fromJson(reader) ?: throw c_2.w("width", "width", reader)
                1 ->
                    height =
                        intAdapter.fromJson(reader) ?: throw c_2.w("height", "height", reader)
            }
        }
        reader.d()
        return BaiduRequest.Data.Device.ScreenSize(
            width = width ?: throw c_2.o("width", "width", reader),
            height = height ?: throw c_2.o("height", "height", reader),
        )
    }

    override fun toJson(
        writer: p_2,
        value_: BaiduRequest.Data.Device.ScreenSize?,
    ) {
        // A null value is rejected rather than written, so callers must wrap the adapter to write
        // a nullable ScreenSize.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.j("width")
        intAdapter.toJson(writer, value_.width)
        writer.j("height")
        intAdapter.toJson(writer, value_.height)
        writer.e()
    }
}
