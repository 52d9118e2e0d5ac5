package com.oblevel.sdk.news.data.model.oblevel

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.h_2
import com.squareup.moshi.p_2
import com.squareup.moshi.r_2

import j2.c_2

public class OblevelTokenRequestJsonAdapter(
    moshi: r_2,
) : h_2<OblevelTokenRequest>() {
    /**
     * Match indices follow this order (0 sign, 1 appid, 2 device, 3 source), so reordering these
     * names means renumbering the when branches below.
     */
    private val options: JsonReader.a_2 = JsonReader.a_2.a("sign", "appid", "device", "source")

    /**
     * This one String adapter reads and writes sign, appid and source.
     */
    private val stringAdapter: h_2<String> = moshi.f(String::class.java, emptySet(), "sign")

    private val deviceAdapter: h_2<Device> = moshi.f(Device::class.java, emptySet(), "device")

    public override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(").append("OblevelTokenRequest").append(')') }

    public override fun fromJson(reader: JsonReader): OblevelTokenRequest {
        var sign: String? = null
        var appid: String? = null
        var device: Device? = null
        var source: String? = null
        reader.b()
        while (reader.g()) {
            when (reader.w(options)) {
                -1 -> {
                    // Unknown name, skip
                    reader.A()
                    reader.B()
                }

                // An explicit JSON null for any of the four fields throws at once instead of
                // leaving the variable null.
                0 ->
                    sign =
                        stringAdapter.fromJson(
                            reader,
                        ) ?: throw c_2.w("sign", "sign", reader)

                1 ->
                    appid =
                        stringAdapter.fromJson(
                            reader,
                        ) ?: throw c_2.w("appid", "appid", reader)

                2 ->
                    device =
                        deviceAdapter.fromJson(
                            reader,
                        ) ?: throw c_2.w("device", "device", reader)

                3 ->
                    source =
                        stringAdapter.fromJson(
                            reader,
                        ) ?: throw c_2.w("source", "source", reader)
            }
        }
        reader.d()
        // All four fields are required: a key absent from the object throws here, only after the
        // whole object has been read.
        return OblevelTokenRequest(
            sign = sign ?: throw c_2.o("sign", "sign", reader),
            appid = appid ?: throw c_2.o("appid", "appid", reader),
            device = device ?: throw c_2.o("device", "device", reader),
            source = source ?: throw c_2.o("source", "source", reader),
        )
    }

    public override fun toJson(
        writer: p_2,
        value_: OblevelTokenRequest?,
    ) {
        if (value_ == null) {
            // Only non-null values can be written; a nullable slot needs the nullSafe() wrapper
            // named in the message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as the options list.
        writer.b()
        writer.j("sign")
        stringAdapter.toJson(writer, value_.sign)
        writer.j("appid")
        stringAdapter.toJson(writer, value_.appid)
        writer.j("device")
        deviceAdapter.toJson(writer, value_.device)
        writer.j("source")
        stringAdapter.toJson(writer, value_.source)
        writer.e()
    }
}
