/*
 * Converts a ResourceList object with meta and list keys, where list is an array of
 * SohuNewNewsData items. Both children are handled by adapters fetched from Moshi in the
 * constructor: metaAdapter for meta and a parameterized list adapter for list. fromJson fills them
 * in from keys in any order and requires both, and toJson writes meta and then list.
 */
package com.oblevel.sdk.news.data.model.sohun

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class SohuNewResponse_ResourceListJsonAdapter(moshi: Moshi) : JsonAdapter<SohuNewResponse.ResourceList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("meta", "list")
    private val metaAdapter: JsonAdapter<SohuNewResponse.Meta> = moshi.adapter(SohuNewResponse.Meta::class.java, setOf(), "meta")
    /**
     * Types.newParameterizedType keeps the element type, so Moshi returns an adapter that reads
     * each array element as SohuNewNewsData.
     */
    private val listOfSohuNewNewsDataAdapter: JsonAdapter<List<SohuNewNewsData>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SohuNewNewsData::class.java), setOf(), "list")

    override fun toString(): String = "GeneratedJsonAdapter(SohuNewResponse.ResourceList)"

    override fun fromJson(reader: JsonReader): SohuNewResponse.ResourceList {
        var meta: SohuNewResponse.Meta? = null
        var list: List<SohuNewNewsData>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    meta = metaAdapter.fromJson(reader)
                    meta ?: throw Util.unexpectedNull("meta", "meta", reader)
                }
                1 -> {
                    list = listOfSohuNewNewsDataAdapter.fromJson(reader)
                    // An empty array is accepted and gives an empty list. Only a JSON null throws
                    // here.
                    list ?: throw Util.unexpectedNull("list", "list", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        meta ?: throw Util.missingProperty("meta", "meta", reader)
        // Both keys are required, so an object holding only meta fails on this line.
        list ?: throw Util.missingProperty("list", "list", reader)
        return SohuNewResponse.ResourceList(meta, list)
    }

    override fun toJson(writer: JsonWriter, value_: SohuNewResponse.ResourceList?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("meta")
        metaAdapter.toJson(writer, value_.meta)
        writer.name("list")
        listOfSohuNewNewsDataAdapter.toJson(writer, value_.list)
        writer.endObject()
    }
}
