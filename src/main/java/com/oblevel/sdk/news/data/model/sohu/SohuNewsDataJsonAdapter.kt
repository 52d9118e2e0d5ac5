/*
 * Converts SohuNewsData to and from JSON with Moshi, handing each property to a typed delegate
 * adapter. fromJson matches names through a prebuilt Options table and stores each value in a
 * nullable local. It builds the object only after the closing brace, throwing when a required
 * field is absent or null. toJson emits the twelve properties in constructor order. The delegate
 * adapters are fetched from the Moshi instance once, at construction, and reused on every call.
 */
package com.oblevel.sdk.news.data.model.sohu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SohuNewsDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SohuNewsData>() {
    /**
     * The position of each name here is the index that selectName returns, so this order must
     * match the when branches in fromJson. For example, "h5Link" is at index 4 and maps to branch
     * 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("newsId",
        "title", "media", "pics", "h5Link", "time", "dislikeReasons", "isTop", "templateType",
        "tvPlayTime", "tvPlayNum", "recomInfo")

    /**
     * Shared by newsId and time, both required; a JSON null from it makes fromJson throw.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "newsId")

    /**
     * Shared by title and h5Link, both required.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    /**
     * Shared by media, isTop and recomInfo, whose null results are kept as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "media")

    /**
     * One List<String> adapter serves both pics and dislikeReasons.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java
        ), emptySet(), "pics")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "templateType")

    /**
     * javaObjectType asks for the boxed Integer class, so a JSON null comes back as null.
     * intAdapter uses the primitive type instead.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "tvPlayTime")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "tvPlayNum")

    override fun toString(): String = "GeneratedJsonAdapter(SohuNewsData)"

    /**
     * Every property starts as null so that, after the loop, a required field that is still null
     * can be reported as missing. A duplicate name simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): SohuNewsData {
        var newsId: Long? = null
        var title: String? = null
        var media: String? = null
        var pics: List<String>? = null
        var h5Link: String? = null
        var time: Long? = null
        var dislikeReasons: List<String>? = null
        var isTop: String? = null
        var templateType: Int? = null
        var tvPlayTime: Int? = null
        var tvPlayNum: Long? = null
        var recomInfo: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required value that is present but null fails here at once with
                // unexpectedNull, before the rest of the object is read.
                0 -> newsId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newsId",
                    "newsId", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                    "title", reader)
                2 -> media = nullableStringAdapter.fromJson(reader)
                3 -> pics = nullableListOfStringAdapter.fromJson(reader)
                4 -> h5Link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("h5Link",
                    "h5Link", reader)
                5 -> time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time",
                    "time", reader)
                6 -> dislikeReasons = nullableListOfStringAdapter.fromJson(reader)
                7 -> isTop = nullableStringAdapter.fromJson(reader)
                8 -> templateType = intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("templateType", "templateType", reader)
                9 -> tvPlayTime = nullableIntAdapter.fromJson(reader)
                10 -> tvPlayNum = nullableLongAdapter.fromJson(reader)
                11 -> recomInfo = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in constructor order, and the first one missing is the one
        // reported. For example, {"newsId":7,"title":"a"} throws missingProperty for h5Link, even
        // though time is also absent.
        return SohuNewsData(
            newsId = newsId ?: throw Util.missingProperty("newsId", "newsId", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            media = media,
            pics = pics,
            h5Link = h5Link ?: throw Util.missingProperty("h5Link", "h5Link", reader),
            time = time ?: throw Util.missingProperty("time", "time", reader),
            dislikeReasons = dislikeReasons,
            isTop = isTop,
            templateType = templateType ?: throw Util.missingProperty("templateType",
                "templateType", reader),
            tvPlayTime = tvPlayTime,
            tvPlayNum = tvPlayNum,
            recomInfo = recomInfo
        )
    }

    /**
     * Writes names in the same order as the options table. A new property needs an entry here, in
     * options and in fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: SohuNewsData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("newsId")
        longAdapter.toJson(writer, value_.newsId)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("media")
        nullableStringAdapter.toJson(writer, value_.media)
        writer.name("pics")
        nullableListOfStringAdapter.toJson(writer, value_.pics)
        writer.name("h5Link")
        stringAdapter.toJson(writer, value_.h5Link)
        writer.name("time")
        longAdapter.toJson(writer, value_.time)
        writer.name("dislikeReasons")
        nullableListOfStringAdapter.toJson(writer, value_.dislikeReasons)
        writer.name("isTop")
        nullableStringAdapter.toJson(writer, value_.isTop)
        writer.name("templateType")
        intAdapter.toJson(writer, value_.templateType)
        writer.name("tvPlayTime")
        nullableIntAdapter.toJson(writer, value_.tvPlayTime)
        writer.name("tvPlayNum")
        nullableLongAdapter.toJson(writer, value_.tvPlayNum)
        writer.name("recomInfo")
        nullableStringAdapter.toJson(writer, value_.recomInfo)
        writer.endObject()
    }
}
