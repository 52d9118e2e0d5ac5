/*
 * Converts SohuNewRequest to and from a JSON object whose keys pvId, mainContent and resourceList
 * are all required. MainContent and each Resource are handled by adapters looked up from the Moshi
 * instance at construction, so this class deals only with the top level.
 */
package com.oblevel.sdk.news.data.model.sohun

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.oblevel.sdk.news.data.model.sohun.SohuNewRequest.MainContent
import com.oblevel.sdk.news.data.model.sohun.SohuNewRequest.Resource

class SohuNewRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SohuNewRequest>() {
    /**
     * This key order fixes the indexes 0 to 2 that selectName yields in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pvId", "mainContent", "resourceList")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "pvId")

    private val mainContentAdapter: JsonAdapter<MainContent> = moshi.adapter(MainContent::class.java, emptySet(), "mainContent")

    private val listOfResourceAdapter: JsonAdapter<List<Resource>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Resource::class.java), emptySet(), "resourceList")

    override fun fromJson(reader: JsonReader): SohuNewRequest? {
        var pvId: String? = null
        var mainContent: MainContent? = null
        var resourceList: List<Resource>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unrecognised key's name and value are both skipped, so extra fields in the input
            // do not fail parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for any of the three keys throws at once; a missing key throws
                // only after endObject, when the constructor arguments are checked.
                0 -> pvId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pvId", "pvId", reader)
                1 -> mainContent = mainContentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mainContent", "mainContent", reader)
                2 -> resourceList = listOfResourceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resourceList", "resourceList", reader)
            }
        }
        reader.endObject()
        return SohuNewRequest(
            pvId = pvId ?: throw Util.missingProperty("pvId", "pvId", reader),
            mainContent = mainContent ?: throw Util.missingProperty("mainContent", "mainContent", reader),
            resourceList = resourceList ?: throw Util.missingProperty("resourceList", "resourceList", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SohuNewRequest?) {
        // Writing a null request throws; nullSafe() is needed to emit JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pvId")
        stringAdapter.toJson(writer, value_.pvId)
        writer.name("mainContent")
        // The delegated adapters write nested values in place, and the keys keep the order pvId,
        // mainContent, resourceList.
        mainContentAdapter.toJson(writer, value_.mainContent)
        writer.name("resourceList")
        listOfResourceAdapter.toJson(writer, value_.resourceList)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SohuNewRequest").append(')')
    }
}
