/*
 * Converts SecurityAuthInfo to and from a JSON object with the keys timestamp, nonce and
 * secretkey. This is the shape of the sec field that the SohuBaseRequest adapter reads and writes.
 * The timestamp uses a Long adapter, and both strings share one String adapter. Reading accepts
 * keys in any order, skips unknown ones and throws when a value is null or absent. Writing always
 * emits the three keys in the order listed above.
 */
package com.oblevel.sdk.news.data.model.sohu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class SohuBaseRequest_SecurityAuthInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SohuBaseRequest.SecurityAuthInfo>() {
    /**
     * The order here sets the indexes selectName returns: 0 is timestamp, 1 is nonce, 2 is
     * secretkey.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timestamp", "nonce", "secretkey")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.java,
            emptySet(),
            "timestamp",
        )

    /**
     * This adapter is shared by nonce and secretkey, even though only nonce is given as its
     * property name.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "nonce",
        )

    override fun toString(): String =
        buildString(54) { append("GeneratedJsonAdapter(SohuBaseRequest.SecurityAuthInfo)") }

    override fun fromJson(reader: JsonReader): SohuBaseRequest.SecurityAuthInfo {
        // These stay null until their key is read, which lets the final constructor call detect
        // absent keys.
        var timestampValue: Long? = null
        var nonceValue: String? = null
        var secretkeyValue: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> timestampValue = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                1 -> nonceValue = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("nonce", "nonce", reader)
                2 -> secretkeyValue = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("secretkey", "secretkey", reader)
                // Unknown name: skip it together with its value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The checks run in the order timestamp, nonce, secretkey, so only the first absent key is
        // named in the exception.
        return SohuBaseRequest.SecurityAuthInfo(
            timestampValue ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            nonceValue ?: throw Util.missingProperty("nonce", "nonce", reader),
            secretkeyValue ?: throw Util.missingProperty("secretkey", "secretkey", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SohuBaseRequest.SecurityAuthInfo?,
    ) {
        // A null value throws instead of producing JSON null; wrap the adapter with nullSafe() to
        // allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("nonce")
        stringAdapter.toJson(writer, value_.nonce)
        writer.name("secretkey")
        stringAdapter.toJson(writer, value_.secretkey)
        writer.endObject()
    }
}
