package com.oblevel.sdk.news.data.model.baidu

import com.squareup.moshi.JsonReader
import com.squareup.moshi.h_2
import com.squareup.moshi.p_2
import com.squareup.moshi.r_2

import j2.c_2

import java.lang.reflect.Constructor

/**
 * ipv4 has a default and may be missing. connectionType and operatorType are required on both
 * construction paths.
 */
class BaiduRequest_Data_NetworkJsonAdapter(
    moshi: r_2,
) : h_2<BaiduRequest.Data.Network>() {
    private val options: JsonReader.a_2 =
        JsonReader.a_2.a(
            "ipv4",
            "connectionType",
            "operatorType",
        )

    private val nullableStringAdapter: h_2<String?> =
        moshi.f(String::class.java, emptySet(), "ipv4")

    private val connectionTypeAdapter: h_2<BaiduRequest.ConnectionType> =
        moshi.f(BaiduRequest.ConnectionType::class.java, emptySet(), "connectionType")

    private val operatorTypeAdapter: h_2<BaiduRequest.OperatorType> =
        moshi.f(BaiduRequest.OperatorType::class.java, emptySet(), "operatorType")

    @Volatile
    private var constructorRef: Constructor<BaiduRequest.Data.Network>? = null

    override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(").append("BaiduRequest.Data.Network").append(')') }

    override fun fromJson(reader: JsonReader): BaiduRequest.Data.Network {
        var ipv4: String? = null
        var connectionType: BaiduRequest.ConnectionType? = null
        var operatorType: BaiduRequest.OperatorType? = null
        // Only ipv4 clears a bit, bit 0. Reading it gives 0xfffffffe and takes the direct
        // constructor, while leaving it out keeps -1 and takes the reflective one.
        var mask0 = -1
        reader.b()
        while (reader.g()) {
            when (reader.w(options)) {
                -1 -> {
                    reader.A()
                    reader.B()
                }
                0 ->
                    {
                        ipv4 = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }
                // An explicit null fails here at once, but a missing key fails only after the
                // whole object has been read.
                1 ->
                    connectionType =
                        connectionTypeAdapter.fromJson(
                            reader,
                        ) ?: throw c_2.w("connectionType", "connectionType", reader)
                2 ->
                    operatorType =
                        operatorTypeAdapter.fromJson(
                            reader,
                        ) ?: throw c_2.w("operatorType", "operatorType", reader)
            }
        }
        reader.d()
        // The defaulted parameter was present: call the primary constructor directly
        if (mask0 == 0xfffffffe.toInt()) {
            return BaiduRequest.Data.Network(
                ipv4 = ipv4,
                connectionType = connectionType ?: throw c_2.o("connectionType", "connectionType", reader),
                operatorType = operatorType ?: throw c_2.o("operatorType", "operatorType", reader),
            )
        } else {
            // Otherwise use the synthetic defaults constructor with the presence mask
            val localConstructor: Constructor<BaiduRequest.Data.Network> =
                this.constructorRef ?: BaiduRequest.Data.Network::class.java.getDeclaredConstructor(
                    String::class.java,
                    BaiduRequest.ConnectionType::class.java,
                    BaiduRequest.OperatorType::class.java,
                    Int::class.javaPrimitiveType,
                    c_2.c,
                ).also { this.constructorRef = it }
            // The required fields are checked again on this path, so a missing connectionType or
            // operatorType still throws before any instance is created.
            return localConstructor.newInstance(
                ipv4,
                connectionType ?: throw c_2.o("connectionType", "connectionType", reader),
                operatorType ?: throw c_2.o("operatorType", "operatorType", reader),
                mask0,
                null,
            )
        }
    }

    /**
     * The keys are written in the same order as options, and a null Network throws.
     */
    override fun toJson(
        writer: p_2,
        value_: BaiduRequest.Data.Network?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.j("ipv4")
        nullableStringAdapter.toJson(writer, value_.ipv4)
        writer.j("connectionType")
        connectionTypeAdapter.toJson(writer, value_.connectionType)
        writer.j("operatorType")
        operatorTypeAdapter.toJson(writer, value_.operatorType)
        writer.e()
    }
}
