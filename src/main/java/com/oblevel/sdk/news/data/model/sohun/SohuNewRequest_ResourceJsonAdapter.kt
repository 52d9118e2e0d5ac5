/*
 * Reads and writes SohuNewRequest.Resource, a JSON object that holds the string tplCompKey and a
 * nested content object. The nested object is handed to the Content adapter that moshi supplies,
 * for both reading and writing, so that adapter's rules on required and defaulted keys apply
 * inside this object.
 */
package com.oblevel.sdk.news.data.model.sohun

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SohuNewRequest_ResourceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SohuNewRequest.Resource>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tplCompKey",
        "content")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "tplCompKey")

    /**
     * Obtained once per adapter instance. If moshi cannot supply it, the failure shows up when
     * this adapter is built, not during parsing.
     */
    private val contentAdapter: JsonAdapter<SohuNewRequest.Content> =
        moshi.adapter<SohuNewRequest.Content>(SohuNewRequest.Content::class.java, emptySet(),
            "content")

    override fun toString(): String = "GeneratedJsonAdapter(SohuNewRequest.Resource)"

    override fun fromJson(reader: JsonReader): SohuNewRequest.Resource {
        var tplCompKeyValue: String? = null
        var tplCompKeySet = false
        var contentValue: SohuNewRequest.Content? = null
        var contentSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tplCompKeyValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tplCompKey", "tplCompKey", reader)
                    tplCompKeySet = true
                }

                1 -> {
                    // The nested parse consumes the whole content object. A JSON null here throws
                    // unexpectedNull rather than producing a Resource without content.
                    contentValue = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                    contentSet = true
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both properties are required, so a missing key throws missingProperty only after the
        // full object has been read.
        return SohuNewRequest.Resource(
            tplCompKey = if (tplCompKeySet) tplCompKeyValue!! else throw Util.missingProperty("tplCompKey", "tplCompKey", reader),
            content = if (contentSet) contentValue!! else throw Util.missingProperty("content", "content", reader)
        )
    }

    /**
     * Writes tplCompKey, then content. A null Resource throws instead of writing null.
     */
    override fun toJson(writer: JsonWriter, value_: SohuNewRequest.Resource?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("tplCompKey")
        stringAdapter.toJson(writer, value_.tplCompKey)
        writer.name("content")
        contentAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
