/*
 * Converts TabBean.Extend to and from a JSON object holding two optional strings, url and catId2,
 * using one nullable string adapter for both.
 */
package com.oblevel.sdk.news.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TabBean_ExtendJsonAdapter(moshi: Moshi) : JsonAdapter<TabBean.Extend>() {

    private val options: JsonReader.Options = JsonReader.Options.of("url", "catId2")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "url")

    override fun toString(): String = "GeneratedJsonAdapter(TabBean.Extend)"

    /**
     * Both fields start as null and stay null when their key is absent or null, so an empty object
     * yields an Extend with two nulls. Unknown keys are skipped, and a repeated key keeps its last
     * value.
     */
    override fun fromJson(reader: JsonReader): TabBean.Extend {
        reader.beginObject()
        var url: String? = null
        var catId2: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = nullableStringAdapter.fromJson(reader)
                1 -> catId2 = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TabBean.Extend(
            url = url,
            catId2 = catId2
        )
    }

    /**
     * Always writes both keys in the order url, catId2; a null Extend throws rather than being
     * written as null.
     */
    override fun toJson(writer: JsonWriter, value_: TabBean.Extend?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("catId2")
        nullableStringAdapter.toJson(writer, value_.catId2)
        writer.endObject()
    }
}
