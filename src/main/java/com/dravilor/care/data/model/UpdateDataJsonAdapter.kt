/*
 * Reads and writes UpdateData as a JSON object with the keys version, fileUrl, fileMd5, msg and
 * type. The first four share one nullable string adapter and stay null when they are absent or
 * null. The type key goes through its own adapter and must be present and non-null. Values are
 * gathered in locals during one pass over the object, and the instance is built after endObject.
 */
package com.dravilor.care.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateDataJsonAdapter : JsonAdapter<UpdateData>{
    private val options: JsonReader.Options
    private val stringAdapter: JsonAdapter<String?>
    private val typeAdapter: JsonAdapter<String>
    constructor(moshi: Moshi){
    options = JsonReader.Options.of("version", "fileUrl", "fileMd5", "msg", "type")
    // Nullable string adapter shared by the four optional fields, so a JSON null simply stores
    // null.
    stringAdapter = moshi.adapter(String::class.java, emptySet(), "version")
    val stringType: Class<String> = String::class.java
    typeAdapter = moshi.adapter(stringType, emptySet(), "type")
}

    override fun fromJson(reader: JsonReader): UpdateData {
        var version: String? = null
        var fileUrl: String? = null
        var fileMd5: String? = null
        var msg: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> version = stringAdapter.fromJson(reader)
                1 -> fileUrl = stringAdapter.fromJson(reader)
                2 -> fileMd5 = stringAdapter.fromJson(reader)
                3 -> msg = stringAdapter.fromJson(reader)
                // Only type is checked here: an explicit JSON null raises unexpectedNull at this
                // point, while a missing key is caught later by missingProperty, so
                // {"version":"1"} fails on type.
                4 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdateData(
            version = version,
            fileUrl = fileUrl,
            fileMd5 = fileMd5,
            msg = msg,
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UpdateData?) {
        // A null UpdateData cannot be written directly; callers wrap the adapter with nullSafe to
        // allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.name("fileUrl")
        stringAdapter.toJson(writer, value.fileUrl)
        writer.name("fileMd5")
        stringAdapter.toJson(writer, value.fileMd5)
        writer.name("msg")
        stringAdapter.toJson(writer, value.msg)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("UpdateData").append(')')
}
}
