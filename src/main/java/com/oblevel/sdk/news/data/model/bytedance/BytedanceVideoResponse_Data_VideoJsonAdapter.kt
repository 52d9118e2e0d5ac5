/*
 * Reads and writes the video entry of a Bytedance video response with Moshi, mapping snake_case
 * JSON names onto the Video constructor. fromJson matches each field name against a fixed options
 * table, and the table's index order drives the when branches. The six non-null fields throw on an
 * explicit null, and throw after the object closes if they never appeared. main_url and
 * backup_url_1 may be null or missing. toJson writes all eight names in one fixed order, using
 * adapters fetched from Moshi once at construction.
 */
package com.oblevel.sdk.news.data.model.bytedance

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

/**
 * 视频素材 BytedanceVideoResponse.Data.Video 的 JSON 适配器
 */
class BytedanceVideoResponse_Data_VideoJsonAdapter(moshi: Moshi) : JsonAdapter<BytedanceVideoResponse.Data.Video>() {

    /**
     * Index order here must match the when branches in fromJson: position 0 is "definition" and 7
     * is "backup_url_1", so reordering names without renumbering the branches stores values in the
     * wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "definition", "vtype", "bitrate", "vheight", "vwidth", "size", "main_url",
        "backup_url_1"
    )

    /**
     * Shared by definition and vtype; a null it returns is turned into an error by fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "definition")

    /**
     * Reused for all four integer fields: bitrate, vheight, vwidth and size.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bitrate")

    /**
     * Same String type as stringAdapter; the only difference is that fromJson keeps a null from it
     * instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "main_url")

    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("BytedanceVideoResponse.Data.Video").append(')')
    }

    override fun fromJson(reader: JsonReader): BytedanceVideoResponse.Data.Video {
        // Locals start null, so after the loop null means the key never appeared; a repeated key
        // overwrites the earlier value.
        var definition: String? = null
        var vtype: String? = null
        var bitrate: Int? = null
        var vheight: Int? = null
        var vwidth: Int? = null
        var size: Int? = null
        var mainUrl: String? = null
        var backupUrl1: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options.
            when (reader.selectName(options)) {
                0 -> definition = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("definition", "definition", reader)
                1 -> vtype = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("vtype", "vtype", reader)
                2 -> bitrate = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("bitrate", "bitrate", reader)
                3 -> vheight = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("vheight", "vheight", reader)
                4 -> vwidth = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("vwidth", "vwidth", reader)
                5 -> size = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("size", "size", reader)
                // An explicit JSON null and an absent key both leave mainUrl null.
                6 -> mainUrl = nullableStringAdapter.fromJson(reader)
                7 -> backupUrl1 = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // 未知字段：跳过名称和值
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required-field checks run only after endObject, so an absent field is reported once the
        // whole object is consumed; for example, {"definition":"720p"} fails on vtype.
        return BytedanceVideoResponse.Data.Video(
            definition ?: throw Util.missingProperty("definition", "definition", reader),
            vtype ?: throw Util.missingProperty("vtype", "vtype", reader),
            bitrate ?: throw Util.missingProperty("bitrate", "bitrate", reader),
            vheight ?: throw Util.missingProperty("vheight", "vheight", reader),
            vwidth ?: throw Util.missingProperty("vwidth", "vwidth", reader),
            size ?: throw Util.missingProperty("size", "size", reader),
            mainUrl,
            backupUrl1
        )
    }

    override fun toJson(writer: JsonWriter, value_: BytedanceVideoResponse.Data.Video?) {
        if (value_ == null) {
            // This adapter never writes a top-level null itself; callers needing that must wrap it
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("definition")
        stringAdapter.toJson(writer, value_.definition)
        writer.name("vtype")
        stringAdapter.toJson(writer, value_.vtype)
        writer.name("bitrate")
        intAdapter.toJson(writer, value_.bitrate)
        writer.name("vheight")
        intAdapter.toJson(writer, value_.vheight)
        writer.name("vwidth")
        intAdapter.toJson(writer, value_.vwidth)
        writer.name("size")
        intAdapter.toJson(writer, value_.size)
        writer.name("main_url")
        // The key is written even when the value is null; how that null appears in the output is
        // up to the writer.
        nullableStringAdapter.toJson(writer, value_.main_url)
        writer.name("backup_url_1")
        nullableStringAdapter.toJson(writer, value_.backup_url_1)
        writer.endObject()
    }
}
