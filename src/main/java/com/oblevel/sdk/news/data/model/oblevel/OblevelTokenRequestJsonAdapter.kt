/*
 * Converts OblevelTokenRequest to and from a JSON object with the keys sign, appid, device and
 * source, using Moshi. Reading matches each key against a fixed options table and hands values to
 * a shared String adapter or a Device adapter. The request is built only after the whole object
 * has been consumed. Writing emits the four keys in a fixed order.
 */
package com.oblevel.sdk.news.data.model.oblevel

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class OblevelTokenRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OblevelTokenRequest>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches 0
     * to 3 must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sign", "appid", "device", "source")

    /**
     * One String adapter is shared by sign, appid and source.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sign")

    private val deviceAdapter: JsonAdapter<Device> = moshi.adapter(Device::class.java, emptySet(), "device")

    public override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(").append("OblevelTokenRequest").append(')') }

    public override fun fromJson(reader: JsonReader): OblevelTokenRequest {
        // Each local stays null until its key is read, so a null after the loop means the key was
        // absent from the object.
        var sign: String? = null
        var appid: String? = null
        var device: Device? = null
        var source: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    // Unknown keys have both their name and value skipped, so the reader stays
                    // positioned at the next key.
                    reader.skipValue()
                }

                // A key that is present with a JSON null fails here with unexpectedNull, which is
                // a different error from the missingProperty thrown for an absent key.
                0 ->
                    sign =
                        stringAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull("sign", "sign", reader)

                1 ->
                    appid =
                        stringAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull("appid", "appid", reader)

                2 ->
                    device =
                        deviceAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull("device", "device", reader)

                3 ->
                    source =
                        stringAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull("source", "source", reader)
            }
        }
        reader.endObject()
        // Every property is required; for example {"sign":"a","appid":"b","device":{...}} has no
        // source, so it throws missingProperty for source.
        return OblevelTokenRequest(
            sign = sign ?: throw Util.missingProperty("sign", "sign", reader),
            appid = appid ?: throw Util.missingProperty("appid", "appid", reader),
            device = device ?: throw Util.missingProperty("device", "device", reader),
            source = source ?: throw Util.missingProperty("source", "source", reader),
        )
    }

    public override fun toJson(
        writer: JsonWriter,
        value_: OblevelTokenRequest?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("sign")
        stringAdapter.toJson(writer, value_.sign)
        writer.name("appid")
        stringAdapter.toJson(writer, value_.appid)
        writer.name("device")
        deviceAdapter.toJson(writer, value_.device)
        writer.name("source")
        stringAdapter.toJson(writer, value_.source)
        writer.endObject()
    }
}
