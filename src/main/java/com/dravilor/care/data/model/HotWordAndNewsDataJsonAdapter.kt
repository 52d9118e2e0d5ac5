/*
 * Reads and writes HotWordAndNewsData as a JSON object with the keys hotWords and hotNews, using
 * Moshi. The order of the options table decides what selectName returns: 0 for hotWords and 1 for
 * hotNews. Each of those indices goes to its own list adapter, built once in the constructor.
 * Reading accepts unknown and missing keys, while writing always emits both keys.
 */
package com.dravilor.care.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HotWordAndNewsDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HotWordAndNewsData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("hotWords", "hotNews")

    private val hotWordsAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "hotWords")

    private val hotNewsAdapter: JsonAdapter<List<HotNews>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, HotNews::class.java), emptySet(), "hotNews")

    override fun fromJson(reader: JsonReader): HotWordAndNewsData {
        var hotWords: List<String>? = null
        var hotNews: List<HotNews>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their values. A key absent from the
            // input leaves its list null, and a repeated key keeps the last value read.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> hotWords = hotWordsAdapter.fromJson(reader)
                1 -> hotNews = hotNewsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return HotWordAndNewsData(
            hotWords = hotWords,
            hotNews = hotNews
        )
    }

    override fun toJson(writer: JsonWriter, value: HotWordAndNewsData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hotWords")
        hotWordsAdapter.toJson(writer, value.hotWords)
        writer.name("hotNews")
        hotNewsAdapter.toJson(writer, value.hotNews)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(HotWordAndNewsData)"
}
