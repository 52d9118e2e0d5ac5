/*
 * Converts OblevelNewsListConfigRequest to and from JSON with Moshi. Field names are matched
 * through a prebuilt Options table. Each value is handed to a String, Device or Map<String,
 * String> adapter taken from the Moshi instance at construction. Reading collects the four fields
 * into nullable locals and builds the object only after the closing brace, so fields may arrive in
 * any order. Writing always emits them in the fixed order sign, appid, device, customParams.
 */
package com.oblevel.sdk.news.data.model.oblevel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OblevelNewsListConfigRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OblevelNewsListConfigRequest>() {
    /**
     * selectName returns the index of a name in this list, so the order here must match the 0 to 3
     * branches in fromJson.
     */
    private val options: Options = Options.of("sign", "appid", "device", "customParams")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "sign")
    private val deviceAdapter: JsonAdapter<Device> =
        moshi.adapter<Device>(Device::class.java, emptySet(), "device")
    /**
     * The map adapter is requested for MutableMap<String, String> and also serves the read-only
     * Map field.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter<Map<String, String>>(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                String::class.java
            ),
            emptySet(),
            "customParams"
        )

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("OblevelNewsListConfigRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): OblevelNewsListConfigRequest {
        var sign: String? = null
        var appid: String? = null
        var device: Device? = null
        var customParams: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A name not in options yields -1, and both the name and its value are skipped so
            // unknown keys do not fail the parse.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null for a present key throws unexpectedNull at once; a
                // repeated key simply overwrites the earlier value.
                0 -> sign = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "sign",
                    "sign",
                    reader
                )

                1 -> appid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "appid",
                    "appid",
                    reader
                )

                2 -> device = deviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "device",
                    "device",
                    reader
                )

                3 -> customParams =
                    mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "customParams",
                        "customParams",
                        reader
                    )
            }
        }
        reader.endObject()
        // Keys absent from the object are caught here and reported with missingProperty; every
        // field is required because none has a default.
        if (sign == null) throw Util.missingProperty("sign", "sign", reader)
        if (appid == null) throw Util.missingProperty("appid", "appid", reader)
        if (device == null) throw Util.missingProperty("device", "device", reader)
        if (customParams == null) throw Util.missingProperty(
            "customParams",
            "customParams",
            reader
        )
        return OblevelNewsListConfigRequest(
            sign = sign,
            appid = appid,
            device = device,
            customParams = customParams,
        )
    }

    override fun toJson(writer: JsonWriter, value: OblevelNewsListConfigRequest?) {
        // Null input is rejected, so callers that need to write null must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sign")
        stringAdapter.toJson(writer, value.sign)
        writer.name("appid")
        stringAdapter.toJson(writer, value.appid)
        writer.name("device")
        deviceAdapter.toJson(writer, value.device)
        writer.name("customParams")
        mapOfStringStringAdapter.toJson(writer, value.customParams)
        writer.endObject()
    }
}
