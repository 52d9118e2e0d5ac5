/*
 * Reads and writes BytedanceVideoResponse.Data with Moshi. fromJson walks one JSON object and
 * dispatches each key, by its index in options, to an adapter fetched from Moshi at construction.
 * It builds Data only after the object closes. Only video_list may be null or absent; the other
 * four keys are required and throw when null or missing. toJson emits the five keys in a fixed
 * order.
 */
package com.oblevel.sdk.news.data.model.bytedance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BytedanceVideoResponse_DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BytedanceVideoResponse.Data>() {
    /**
     * Index order must match when branches 0 to 4 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "video_duration",
        "video_id", "video_list", "poster_url")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
        "video_duration")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "video_id")

    /**
     * Built from the parameterized type List<Video>, so Moshi supplies a collection adapter that
     * uses its own adapter for each Video element.
     */
    private val nullableListOfVideoAdapter: JsonAdapter<List<BytedanceVideoResponse.Data.Video>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        BytedanceVideoResponse.Data.Video::class.java), emptySet(), "video_list")

    /**
     * The capacity of 49 is the exact length of the result: 21 + 27 + 1 characters.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("BytedanceVideoResponse.Data").append(')') }

    override fun fromJson(reader: JsonReader): BytedanceVideoResponse.Data {
        var status: Int? = null
        var video_duration: Float? = null
        var video_id: String? = null
        var video_list: List<BytedanceVideoResponse.Data.Video>? = null
        var poster_url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                    "status", reader)
                1 -> video_duration = floatAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("video_duration", "video_duration", reader)
                2 -> video_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("video_id",
                    "video_id", reader)
                // There is no null check here. A JSON null and an omitted key both leave
                // video_list null, and a later duplicate key set to null overwrites an earlier
                // list.
                3 -> video_list = nullableListOfVideoAdapter.fromJson(reader)
                4 -> poster_url = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("poster_url", "poster_url", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // video_list passes through unchecked, so the resulting Data may carry a null list. Any
        // other slot left unset throws missingProperty.
        return BytedanceVideoResponse.Data(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            video_duration = video_duration ?: throw Util.missingProperty("video_duration",
                "video_duration", reader),
            video_id = video_id ?: throw Util.missingProperty("video_id", "video_id", reader),
            video_list = video_list,
            poster_url = poster_url ?: throw Util.missingProperty("poster_url", "poster_url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BytedanceVideoResponse.Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("video_duration")
        floatAdapter.toJson(writer, value_.video_duration)
        writer.name("video_id")
        stringAdapter.toJson(writer, value_.video_id)
        writer.name("video_list")
        // A null list is passed straight to the list adapter. Moshi's collection adapters are
        // null-safe, so a null writes a JSON null, or omits the key when the writer does not
        // serialize nulls.
        nullableListOfVideoAdapter.toJson(writer, value_.video_list)
        writer.name("poster_url")
        stringAdapter.toJson(writer, value_.poster_url)
        writer.endObject()
    }
}
