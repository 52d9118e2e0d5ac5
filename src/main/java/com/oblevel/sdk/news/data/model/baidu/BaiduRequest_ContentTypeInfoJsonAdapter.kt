/*
 * Reads and writes BaiduRequest.ContentTypeInfo as a JSON object with the keys dataType and
 * catIds. It uses one adapter for ContentType and one for a list of boxed Ints. Both properties
 * are required. An explicit JSON null fails as soon as it is read, while a missing key fails only
 * after the whole object has been read. Unknown keys are skipped.
 */
package com.oblevel.sdk.news.data.model.baidu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BaiduRequest_ContentTypeInfoJsonAdapter(moshi: Moshi) : JsonAdapter<BaiduRequest.ContentTypeInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("dataType", "catIds")

    private val contentTypeAdapter: JsonAdapter<BaiduRequest.ContentType> = moshi.adapter(
        BaiduRequest.ContentType::class.java, emptySet(), "dataType")

    /**
     * The element type is the boxed Integer class, because JVM generic type arguments cannot be
     * primitives.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, Int::class.javaObjectType), emptySet(), "catIds")

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("BaiduRequest.ContentTypeInfo").append(')') }

    override fun fromJson(reader: JsonReader): BaiduRequest.ContentTypeInfo {
        var dataType: BaiduRequest.ContentType? = null
        var catIds: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> dataType = contentTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "dataType", "dataType", reader)
                // An empty JSON array passes this check, since only null is rejected.
                1 -> catIds = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "catIds", "catIds", reader)
            }
        }
        reader.endObject()
        // These checks run after endObject, so the whole object is consumed before a missing key
        // is reported.
        return BaiduRequest.ContentTypeInfo(
            dataType = dataType ?: throw Util.missingProperty("dataType", "dataType", reader),
            catIds = catIds ?: throw Util.missingProperty("catIds", "catIds", reader)
        )
    }

    /**
     * Writes both keys in the same order as options; a null value must be wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: BaiduRequest.ContentTypeInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dataType")
        contentTypeAdapter.toJson(writer, value_.dataType)
        writer.name("catIds")
        listOfIntAdapter.toJson(writer, value_.catIds)
        writer.endObject()
    }
}
