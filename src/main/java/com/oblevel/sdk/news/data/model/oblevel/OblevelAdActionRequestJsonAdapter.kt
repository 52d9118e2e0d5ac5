/*
 * Converts OblevelAdActionRequest to and from JSON with Moshi. The constructor builds the per-type
 * adapters once, and both directions reuse them. fromJson matches each key against options by
 * position and collects values into locals, skipping unknown keys. It then checks the five
 * required fields and calls the constructor. toJson writes the eight keys in a fixed order,
 * handing each value to its adapter.
 */
package com.oblevel.sdk.news.data.model.oblevel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class OblevelAdActionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<OblevelAdActionRequest>() {
    override fun toString(): String = "GeneratedJsonAdapter(OblevelAdActionRequest)"

    /**
     * The position of each name here is the number that selectName returns, so reordering this
     * list means renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sign", "action", "adver",
        "appid", "device", "lastNews", "newsTab", "result")
    /**
     * sign and appid share this adapter. Its declared type allows null because the non-null check
     * is done in fromJson rather than by the adapter.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "sign")
    private val actionAdapter: JsonAdapter<Action?> = moshi.adapter(Action::class.java, emptySet(), "action")
    private val adverAdapter: JsonAdapter<OblevelAdActionRequest.Adver?> = moshi.adapter(OblevelAdActionRequest.Adver::class.java, emptySet(), "adver")
    /**
     * This adapter has the same type as stringAdapter and is used for lastNews and newsTab, where
     * null is accepted without a check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "lastNews")
    private val deviceAdapter: JsonAdapter<Device?> = moshi.adapter(Device::class.java, emptySet(), "device")
    private val nullableReportResultAdapter: JsonAdapter<ReportResult?> = moshi.adapter(ReportResult::class.java, emptySet(), "result")

    override fun fromJson(reader: JsonReader): OblevelAdActionRequest {
        var sign: String? = null
        var action: Action? = null
        var adver: OblevelAdActionRequest.Adver? = null
        var appId: String? = null
        var device: Device? = null
        var lastNews: String? = null
        var newsTab: String? = null
        var result: ReportResult? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that is not in options gives -1. A key that appears twice is read twice, and
            // the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be consumed, or the next hasNext and
                    // selectName calls would read the wrong token.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required field fails immediately, while an absent
                // field fails only after the object ends.
                0 -> sign = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sign", "sign", reader)
                1 -> action = actionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("action", "action", reader)
                2 -> adver = adverAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("adver", "adver", reader)
                3 -> appId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("appid", "appid", reader)
                4 -> device = deviceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("device", "device", reader)
                5 -> lastNews = nullableStringAdapter.fromJson(reader)
                6 -> newsTab = nullableStringAdapter.fromJson(reader)
                7 -> result = nullableReportResultAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // These checks run after endObject, so they report fields that were absent from the object
        // entirely.
        if (sign == null) throw Util.missingProperty("sign", "sign", reader)
        if (action == null) throw Util.missingProperty("action", "action", reader)
        if (adver == null) throw Util.missingProperty("adver", "adver", reader)
        if (appId == null) throw Util.missingProperty("appid", "appid", reader)
        if (device == null) throw Util.missingProperty("device", "device", reader)

        // Arguments are positional and follow the data class parameter order, so an absent
        // lastNews or result arrives as null.
        return OblevelAdActionRequest(sign, action, adver, appId, device, lastNews, newsTab, result)
    }

    override fun toJson(writer: JsonWriter, value_: OblevelAdActionRequest?) {
        if (value_ == null) {
            // A null request cannot be written directly; nullSafe() wraps the adapter so that a
            // null request is written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sign")
        stringAdapter.toJson(writer, value_.sign)
        writer.name("action")
        actionAdapter.toJson(writer, value_.action)
        writer.name("adver")
        adverAdapter.toJson(writer, value_.adver)
        writer.name("appid")
        stringAdapter.toJson(writer, value_.appid)
        writer.name("device")
        deviceAdapter.toJson(writer, value_.device)
        writer.name("lastNews")
        // The key is always named. With a null value, Moshi's serializeNulls setting on the writer
        // decides whether the key appears in the output.
        nullableStringAdapter.toJson(writer, value_.lastNews)
        writer.name("newsTab")
        nullableStringAdapter.toJson(writer, value_.newsTab)
        writer.name("result")
        nullableReportResultAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
