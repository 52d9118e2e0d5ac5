/*
 * Reads and writes SohuNewRequest.MainContent as a JSON object with the keys productType,
 * productId and secureScore. fromJson collects each key into a value and a set flag while
 * scanning, then calls the constructor, so all three keys must appear and none may be null. toJson
 * writes them back in the same order, using the same two adapters.
 */
package com.oblevel.sdk.news.data.model.sohun

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SohuNewRequest_MainContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SohuNewRequest.MainContent>() {
    /**
     * Positions 0 to 2 here must line up with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productType",
        "productId", "secureScore")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "productType")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
        emptySet(), "secureScore")

    override fun toString(): String = "GeneratedJsonAdapter(SohuNewRequest.MainContent)"

    /**
     * Scans the whole object before any check, so unknown keys are skipped and a duplicate key
     * keeps its last value. For example, {"productType":"a","productId":"b"} throws
     * missingProperty for secureScore after endObject.
     */
    override fun fromJson(reader: JsonReader): SohuNewRequest.MainContent {
        var productTypeValue: String? = null
        var productTypeSet = false
        var productIdValue: String? = null
        var productIdSet = false
        var secureScoreValue: Int? = null
        var secureScoreSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    productTypeValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productType", "productType", reader)
                    productTypeSet = true
                }

                1 -> {
                    productIdValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "productId", reader)
                    productIdSet = true
                }

                2 -> {
                    // A secureScore key that is present but null fails here with unexpectedNull,
                    // which is a different error from the key being absent.
                    secureScoreValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("secureScore", "secureScore", reader)
                    secureScoreSet = true
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return SohuNewRequest.MainContent(
            productType = if (productTypeSet) productTypeValue!! else throw Util.missingProperty("productType", "productType", reader),
            productId = if (productIdSet) productIdValue!! else throw Util.missingProperty("productId", "productId", reader),
            secureScore = if (secureScoreSet) secureScoreValue!! else throw Util.missingProperty("secureScore", "secureScore", reader)
        )
    }

    /**
     * A null value throws. Callers that want JSON null must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: SohuNewRequest.MainContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("productType")
        stringAdapter.toJson(writer, value_.productType)
        writer.name("productId")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("secureScore")
        intAdapter.toJson(writer, value_.secureScore)
        writer.endObject()
    }
}
