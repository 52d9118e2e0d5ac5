package com.oblevel.sdk.news.data.model.bytedance

import com.squareup.moshi.JsonReader
import com.squareup.moshi.h_2
import com.squareup.moshi.p_2
import com.squareup.moshi.r_2

import j2.c_2

/**
 * 视频素材 BytedanceVideoResponse.Data.Video 的 JSON 适配器
 */
class BytedanceVideoResponse_Data_VideoJsonAdapter(moshi: r_2) : h_2<BytedanceVideoResponse.Data.Video>() {

    /**
     * The index order here is what fromJson's when branches match on (0 = definition, 7 =
     * backup_url_1). Reordering these names silently swaps fields.
     */
    private val options: JsonReader.a_2 = JsonReader.a_2.a(
        "definition", "vtype", "bitrate", "vheight", "vwidth", "size", "main_url",
        "backup_url_1"
    )

    private val stringAdapter: h_2<String> = moshi.f(String::class.java, emptySet(), "definition")

    private val intAdapter: h_2<Int> = moshi.f(Int::class.java, emptySet(), "bitrate")

    private val nullableStringAdapter: h_2<String?> = moshi.f(String::class.java, emptySet(), "main_url")

    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("BytedanceVideoResponse.Data.Video").append(')')
    }

    override fun fromJson(reader: JsonReader): BytedanceVideoResponse.Data.Video {
        var definition: String? = null
        var vtype: String? = null
        var bitrate: Int? = null
        var vheight: Int? = null
        var vwidth: Int? = null
        var size: Int? = null
        var mainUrl: String? = null
        var backupUrl1: String? = null
        reader.b()
        while (reader.g()) {
            when (reader.w(options)) {
                // An explicit JSON null on a required field fails here. A required key that is
                // absent fails later, when the object is built. A repeated key keeps its last
                // value.
                0 -> definition = stringAdapter.fromJson(reader)
                    ?: throw c_2.w("definition", "definition", reader)
                1 -> vtype = stringAdapter.fromJson(reader)
                    ?: throw c_2.w("vtype", "vtype", reader)
                2 -> bitrate = intAdapter.fromJson(reader)
                    ?: throw c_2.w("bitrate", "bitrate", reader)
                3 -> vheight = intAdapter.fromJson(reader)
                    ?: throw c_2.w("vheight", "vheight", reader)
                4 -> vwidth = intAdapter.fromJson(reader)
                    ?: throw c_2.w("vwidth", "vwidth", reader)
                5 -> size = intAdapter.fromJson(reader)
                    ?: throw c_2.w("size", "size", reader)
                // Only the two URL fields may be null or absent; either way they stay null.
                6 -> mainUrl = nullableStringAdapter.fromJson(reader)
                7 -> backupUrl1 = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // 未知字段：跳过名称和值
                    reader.A()
                    reader.B()
                }
            }
        }
        // Consumes the closing brace so the reader sits after this object when control returns to
        // the caller.
        reader.d()
        return BytedanceVideoResponse.Data.Video(
            definition ?: throw c_2.o("definition", "definition", reader),
            vtype ?: throw c_2.o("vtype", "vtype", reader),
            bitrate ?: throw c_2.o("bitrate", "bitrate", reader),
            vheight ?: throw c_2.o("vheight", "vheight", reader),
            vwidth ?: throw c_2.o("vwidth", "vwidth", reader),
            size ?: throw c_2.o("size", "size", reader),
            mainUrl,
            backupUrl1
        )
    }

    override fun toJson(writer: p_2, value_: BytedanceVideoResponse.Data.Video?) {
        // Null is rejected rather than written as JSON null; callers that need that must wrap the
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.j("definition")
        stringAdapter.toJson(writer, value_.definition)
        writer.j("vtype")
        stringAdapter.toJson(writer, value_.vtype)
        writer.j("bitrate")
        intAdapter.toJson(writer, value_.bitrate)
        writer.j("vheight")
        intAdapter.toJson(writer, value_.vheight)
        writer.j("vwidth")
        intAdapter.toJson(writer, value_.vwidth)
        writer.j("size")
        intAdapter.toJson(writer, value_.size)
        writer.j("main_url")
        nullableStringAdapter.toJson(writer, value_.main_url)
        writer.j("backup_url_1")
        nullableStringAdapter.toJson(writer, value_.backup_url_1)
        writer.e()
    }
}
