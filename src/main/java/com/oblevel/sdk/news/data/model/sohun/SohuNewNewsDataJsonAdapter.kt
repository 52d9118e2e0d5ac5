/*
 * Converts between JSON objects and SohuNewNewsData in both directions with Moshi. Sub-adapters
 * are resolved from the Moshi instance once, at construction. fromJson streams key by key and
 * keeps each value in a local until the object closes, then builds the object in one constructor
 * call. toJson writes all twelve keys in a fixed order. Ten fields are required and reject JSON
 * null, while authorCover and total may be absent or null.
 */
package com.oblevel.sdk.news.data.model.sohun

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.oblevel.sdk.news.data.model.sohun.SohuNewNewsData.Cover

class SohuNewNewsDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SohuNewNewsData>() {
    /**
     * selectName returns a key's position in this list, so this order must match the indexes 0 to
     * 11 in fromJson's when branches; reordering or inserting a name sends values to the wrong
     * field.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("authorName", "brief", "contentType", "coverList", "id", "postTime", "pv",
            "resourceType", "title", "url", "authorCover", "total")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "authorName")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "contentType")

    /**
     * Each Cover in the list is read and written by whatever adapter the Moshi instance supplies
     * for Cover.
     */
    private val listOfCoverAdapter: JsonAdapter<List<SohuNewNewsData.Cover>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Cover::class.java), emptySet(), "coverList")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "postTime")

    /**
     * Moshi's String adapter passes JSON null through as null, so the two optional fields can hold
     * null instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "authorCover")

    override fun fromJson(reader: JsonReader): SohuNewNewsData? {
        // A null local means the key has not been seen yet; a key that appears twice overwrites
        // the earlier value, so the last occurrence wins.
        var authorName: String? = null
        var brief: String? = null
        var contentType: Int? = null
        var coverList: List<Cover>? = null
        var id: Int? = null
        var postTime: Long? = null
        var pv: Long? = null
        var resourceType: String? = null
        var title: String? = null
        var url: String? = null
        var authorCover: String? = null
        var total: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index -1 means the key is not in options; its name and its whole value, nested
            // content included, are skipped, so unknown fields are tolerated.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required field fails here with an error naming the
                // field and reader path, distinct from the missing-key error raised after the
                // loop.
                0 -> authorName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authorName", "authorName", reader)
                1 -> brief = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brief", "brief", reader)
                2 -> contentType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentType", "contentType", reader)
                3 -> coverList = listOfCoverAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coverList", "coverList", reader)
                4 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                5 -> postTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postTime", "postTime", reader)
                6 -> pv = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pv", "pv", reader)
                7 -> resourceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resourceType", "resourceType", reader)
                8 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                9 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                // Optional fields need no null check, and an absent key also leaves them null.
                10 -> authorCover = nullableStringAdapter.fromJson(reader)
                11 -> total = nullableStringAdapter.fromJson(reader)
            }
        }
        // Required keys are checked only after the object closes; for example, input with every
        // key except "pv" fails at missingProperty below, not inside the loop.
        reader.endObject()
        return SohuNewNewsData(
            authorName = authorName ?: throw Util.missingProperty("authorName", "authorName", reader),
            brief = brief ?: throw Util.missingProperty("brief", "brief", reader),
            contentType = contentType ?: throw Util.missingProperty("contentType", "contentType", reader),
            coverList = coverList ?: throw Util.missingProperty("coverList", "coverList", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            postTime = postTime ?: throw Util.missingProperty("postTime", "postTime", reader),
            pv = pv ?: throw Util.missingProperty("pv", "pv", reader),
            resourceType = resourceType ?: throw Util.missingProperty("resourceType", "resourceType", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            authorCover = authorCover,
            total = total
        )
    }

    override fun toJson(writer: JsonWriter, value_: SohuNewNewsData?) {
        // A null object is refused rather than written as JSON null; callers that need null must
        // wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("authorName")
        stringAdapter.toJson(writer, value_.authorName)
        writer.name("brief")
        stringAdapter.toJson(writer, value_.brief)
        writer.name("contentType")
        intAdapter.toJson(writer, value_.contentType)
        writer.name("coverList")
        listOfCoverAdapter.toJson(writer, value_.coverList)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("postTime")
        longAdapter.toJson(writer, value_.postTime)
        writer.name("pv")
        longAdapter.toJson(writer, value_.pv)
        writer.name("resourceType")
        stringAdapter.toJson(writer, value_.resourceType)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        // Null optional values reach the writer as JSON null; whether the key is kept then depends
        // on the writer's serializeNulls setting.
        writer.name("authorCover")
        nullableStringAdapter.toJson(writer, value_.authorCover)
        writer.name("total")
        nullableStringAdapter.toJson(writer, value_.total)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SohuNewNewsData").append(')')
    }
}
