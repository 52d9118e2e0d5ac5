/*
 * Converts a network object to and from JSON: an optional ipv4 string and two required enum
 * values, connectionType and operatorType, each with its own adapter from the Moshi instance.
 * fromJson tracks in a bit mask whether ipv4 appeared. When it did, the constructor is called
 * directly; otherwise the synthetic defaults constructor is looked up once by reflection, cached
 * in constructorRef and invoked with the mask. Both paths require the two enum fields to be
 * present and non-null.
 */
package com.oblevel.sdk.news.data.model.baidu

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class BaiduRequest_Data_NetworkJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BaiduRequest.Data.Network>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "ipv4",
            "connectionType",
            "operatorType",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "ipv4")

    /**
     * The adapter comes from moshi, so the JSON form of each enum constant is whatever that
     * adapter defines; a null it returns is rejected in fromJson.
     */
    private val connectionTypeAdapter: JsonAdapter<BaiduRequest.ConnectionType> =
        moshi.adapter(BaiduRequest.ConnectionType::class.java, emptySet(), "connectionType")

    private val operatorTypeAdapter: JsonAdapter<BaiduRequest.OperatorType> =
        moshi.adapter(BaiduRequest.OperatorType::class.java, emptySet(), "operatorType")

    @Volatile
    private var constructorRef: Constructor<BaiduRequest.Data.Network>? = null

    override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(").append("BaiduRequest.Data.Network").append(')') }

    override fun fromJson(reader: JsonReader): BaiduRequest.Data.Network {
        var ipv4: String? = null
        var connectionType: BaiduRequest.ConnectionType? = null
        var operatorType: BaiduRequest.OperatorType? = null
        // Only bit 0 is used. It is cleared when an ipv4 key is read, even when the value is a
        // JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->
                    {
                        ipv4 = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }
                // An explicit null for a required enum fails at once with unexpectedNull, while an
                // absent key is only reported after the object ends, through missingProperty.
                1 ->
                    connectionType =
                        connectionTypeAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull("connectionType", "connectionType", reader)
                2 ->
                    operatorType =
                        operatorTypeAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull("operatorType", "operatorType", reader)
            }
        }
        reader.endObject()
        // The defaulted parameter was present: call the primary constructor directly
        if (mask0 == 0xfffffffe.toInt()) {
            return BaiduRequest.Data.Network(
                ipv4 = ipv4,
                connectionType = connectionType ?: throw Util.missingProperty("connectionType", "connectionType", reader),
                operatorType = operatorType ?: throw Util.missingProperty("operatorType", "operatorType", reader),
            )
        } else {
            // Otherwise use the synthetic defaults constructor with the presence mask
            val localConstructor: Constructor<BaiduRequest.Data.Network> =
                this.constructorRef ?: BaiduRequest.Data.Network::class.java.getDeclaredConstructor(
                    String::class.java,
                    BaiduRequest.ConnectionType::class.java,
                    BaiduRequest.OperatorType::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Example: an object with both enum keys but no ipv4 leaves mask0 at -1, so this call
            // passes the mask with bit 0 set, plus the trailing null for the marker parameter. The
            // reflective parameter list must match the constructor's order of String,
            // ConnectionType, OperatorType.
            return localConstructor.newInstance(
                ipv4,
                connectionType ?: throw Util.missingProperty("connectionType", "connectionType", reader),
                operatorType ?: throw Util.missingProperty("operatorType", "operatorType", reader),
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: BaiduRequest.Data.Network?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are always written in this order. connectionType and operatorType are
        // non-null types on the object, so only ipv4 can produce a JSON null.
        writer.beginObject()
        writer.name("ipv4")
        nullableStringAdapter.toJson(writer, value_.ipv4)
        writer.name("connectionType")
        connectionTypeAdapter.toJson(writer, value_.connectionType)
        writer.name("operatorType")
        operatorTypeAdapter.toJson(writer, value_.operatorType)
        writer.endObject()
    }
}
