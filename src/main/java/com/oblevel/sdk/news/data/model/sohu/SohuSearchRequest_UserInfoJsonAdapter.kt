/*
 * Converts a SohuSearchRequest.UserInfo to and from a JSON object with six string keys. Only
 * deviceId is required: a null or missing deviceId throws. The other five keys accept a null
 * value, a missing key or a string. Unknown keys are skipped, and writing passes all six values to
 * the writer in a fixed order.
 */
package com.oblevel.sdk.news.data.model.sohu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SohuSearchRequest_UserInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SohuSearchRequest.UserInfo>() {
    /**
     * Indexes here match the when branches in fromJson, with deviceId at 0 and screenSize at 5.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("deviceId", "oaid", "androidId", "brand", "model", "screenSize")

    /**
     * This adapter is used only for deviceId.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "deviceId")
    /**
     * This adapter reads the same String type as stringAdapter, but its result is stored without a
     * null check, so the five optional keys accept a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "oaid")

    override fun toString(): String = "GeneratedJsonAdapter(SohuSearchRequest.UserInfo)"

    override fun fromJson(reader: JsonReader): SohuSearchRequest.UserInfo {
        reader.beginObject()
        var deviceId: String? = null
        var oaid: String? = null
        var androidId: String? = null
        var brand: String? = null
        var model: String? = null
        var screenSize: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for deviceId fails here; a missing deviceId fails later, when the
                // object is built.
                0 ->
                    deviceId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)

                // The same local stays null whether oaid is absent or an explicit null, so the two
                // cases cannot be told apart afterwards.
                1 -> oaid = nullableStringAdapter.fromJson(reader)
                2 -> androidId = nullableStringAdapter.fromJson(reader)
                3 -> brand = nullableStringAdapter.fromJson(reader)
                4 -> model = nullableStringAdapter.fromJson(reader)
                5 -> screenSize = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Only deviceId is checked; the optional fields pass through as read, possibly null.
        return SohuSearchRequest.UserInfo(
            deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
            oaid = oaid,
            androidId = androidId,
            brand = brand,
            model = model,
            screenSize = screenSize,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SohuSearchRequest.UserInfo?,
    ) {
        // A null UserInfo is rejected here, but null optional fields inside it are written through
        // nullableStringAdapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, value.deviceId)
        writer.name("oaid")
        nullableStringAdapter.toJson(writer, value.oaid)
        writer.name("androidId")
        nullableStringAdapter.toJson(writer, value.androidId)
        writer.name("brand")
        nullableStringAdapter.toJson(writer, value.brand)
        writer.name("model")
        nullableStringAdapter.toJson(writer, value.model)
        writer.name("screenSize")
        nullableStringAdapter.toJson(writer, value.screenSize)
        writer.endObject()
    }
}
