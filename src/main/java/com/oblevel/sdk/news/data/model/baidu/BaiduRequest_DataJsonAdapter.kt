/*
 * Reads and writes BaiduRequest.Data, the nested object that BaiduRequestJsonAdapter delegates the
 * data key to. Each of its four values, device, network, gps and contentParams, goes through its
 * own adapter from Moshi. device, network and contentParams are required. gps is the only optional
 * value: an explicit JSON null and an absent key both leave it null. toJson always writes all four
 * keys in the order of options.
 */
package com.oblevel.sdk.news.data.model.baidu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BaiduRequest_DataJsonAdapter(moshi: Moshi) : JsonAdapter<BaiduRequest.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("device", "network", "gps",
        "contentParams")

    private val deviceAdapter: JsonAdapter<BaiduRequest.Data.Device> = moshi.adapter(
        BaiduRequest.Data.Device::class.java, emptySet(), "device")

    private val networkAdapter: JsonAdapter<BaiduRequest.Data.Network> = moshi.adapter(
        BaiduRequest.Data.Network::class.java, emptySet(), "network")

    /**
     * Typed as nullable because gps may be null; it is the only adapter here whose null result is
     * accepted.
     */
    private val nullableGpsAdapter: JsonAdapter<BaiduRequest.Data.Gps?> = moshi.adapter(
        BaiduRequest.Data.Gps::class.java, emptySet(), "gps")

    private val contentParamsAdapter: JsonAdapter<BaiduRequest.Data.ContentParams> = moshi.adapter(
        BaiduRequest.Data.ContentParams::class.java, emptySet(), "contentParams")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("BaiduRequest.Data").append(')') }

    override fun fromJson(reader: JsonReader): BaiduRequest.Data {
        var device: BaiduRequest.Data.Device? = null
        var network: BaiduRequest.Data.Network? = null
        var gps: BaiduRequest.Data.Gps? = null
        var contentParams: BaiduRequest.Data.ContentParams? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> device = deviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device",
                    "device", reader)
                1 -> network = networkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("network",
                    "network", reader)
                // There is no null check here, unlike the other branches, so an explicit null
                // gives the same result as an absent key.
                2 -> gps = nullableGpsAdapter.fromJson(reader)
                3 -> contentParams = contentParamsAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("contentParams", "contentParams", reader)
            }
        }
        reader.endObject()
        // The required values are checked only after the whole object is consumed, while gps is
        // passed through as read, possibly null.
        return BaiduRequest.Data(
            device = device ?: throw Util.missingProperty("device", "device", reader),
            network = network ?: throw Util.missingProperty("network", "network", reader),
            gps = gps,
            contentParams = contentParams ?: throw Util.missingProperty("contentParams", "contentParams", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BaiduRequest.Data?) {
        // Rejects a null Data instead of writing JSON null; callers wrap the adapter with
        // nullSafe() for that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("device")
        deviceAdapter.toJson(writer, value_.device)
        writer.name("network")
        networkAdapter.toJson(writer, value_.network)
        // The gps name is written even when the value is null, and the null is handed to the
        // adapter rather than skipped here.
        writer.name("gps")
        nullableGpsAdapter.toJson(writer, value_.gps)
        writer.name("contentParams")
        contentParamsAdapter.toJson(writer, value_.contentParams)
        writer.endObject()
    }
}
