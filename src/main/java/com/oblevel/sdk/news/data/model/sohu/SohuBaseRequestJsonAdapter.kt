/*
 * Reads and writes SohuBaseRequest as a JSON object with the keys sec, accessSource and productId.
 * The nested sec object is handed to the SecurityAuthInfo adapter that Moshi resolves, and both
 * strings go through one shared String adapter. fromJson accepts keys in any order, skips unknown
 * ones and lets a repeated key overwrite the earlier one. It throws if any value is null or
 * absent. It always builds a plain SohuBaseRequest, and toJson writes only these three properties,
 * so extra state in a subclass is not kept across a round trip.
 */
package com.oblevel.sdk.news.data.model.sohu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class SohuBaseRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SohuBaseRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sec",
        "accessSource",
        "productId",
    )

    /**
     * This is resolved through moshi, so the nested object follows whatever adapter that Moshi
     * instance supplies for SecurityAuthInfo.
     */
    private val securityAuthInfoAdapter: JsonAdapter<SohuBaseRequest.SecurityAuthInfo> =
        moshi.adapter(
            SohuBaseRequest.SecurityAuthInfo::class.java,
            emptySet(),
            "sec",
        )

    /**
     * One String adapter serves both accessSource and productId; the name passed here is only the
     * first property that uses it.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "accessSource",
        )

    override fun toString(): String =
        buildString(37) { append("GeneratedJsonAdapter(SohuBaseRequest)") }

    override fun fromJson(reader: JsonReader): SohuBaseRequest {
        var secValue: SohuBaseRequest.SecurityAuthInfo? = null
        var accessSourceValue: String? = null
        var productIdValue: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the name in options, or -1 when the name is not
            // listed there.
            when (reader.selectName(options)) {
                0 -> secValue =
                    securityAuthInfoAdapter.fromJson(
                        reader,
                    ) ?: throw Util.unexpectedNull("sec", "sec", reader)

                1 -> accessSourceValue =
                    stringAdapter.fromJson(
                        reader,
                    ) ?: throw Util.unexpectedNull("accessSource", "accessSource", reader)

                2 -> productIdValue =
                    stringAdapter.fromJson(
                        reader,
                    ) ?: throw Util.unexpectedNull("productId", "productId", reader)

                // Unknown name: skip it together with its value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The checks run in the order sec, accessSource, productId, so only the first absent key
        // is reported.
        return SohuBaseRequest(
            secValue ?: throw Util.missingProperty("sec", "sec", reader),
            accessSourceValue ?: throw Util.missingProperty("accessSource", "accessSource", reader),
            productIdValue ?: throw Util.missingProperty("productId", "productId", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SohuBaseRequest?,
    ) {

        // A null value is rejected here; nullable output needs nullSafe() around this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("sec")
        securityAuthInfoAdapter.toJson(writer, value_.sec)
        writer.name("accessSource")
        stringAdapter.toJson(writer, value_.accessSource)
        writer.name("productId")
        stringAdapter.toJson(writer, value_.productId)
        writer.endObject()
    }
}
