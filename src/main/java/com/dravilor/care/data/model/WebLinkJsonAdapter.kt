/*
 * Moshi adapter that turns a JSON object into a WebLink and back, using only its "list" key.
 * Reading loops over the object's names, hands the "list" value to a nested List<WebItem> adapter
 * and skips every other key. Writing emits just that one key.
 */
package com.dravilor.care.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WebLinkJsonAdapter(moshi: Moshi) : JsonAdapter<WebLink>() {
    val options: JsonReader.Options = JsonReader.Options.of("list")
    val listAdapter: JsonAdapter<List<WebItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, WebItem::class.java), emptySet(), "list")

    override fun fromJson(reader: JsonReader): WebLink? {
        reader.beginObject()
        var list: List<WebItem>? = null
        while (reader.hasNext()) {
            val i = reader.selectName(options)
            if (i != -1) {
                if (i != 0) {
                    continue
                }
                list = listAdapter.fromJson(reader)
            } else {
                // Unknown keys are skipped as name plus value, so the reader stays positioned on
                // the next key.
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // A missing "list" key leaves the list null.
        return WebLink(list)
    }

    override fun toJson(writer: JsonWriter, value: WebLink?) {
        // A null WebLink throws here instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(WebLink)"
    }
}
