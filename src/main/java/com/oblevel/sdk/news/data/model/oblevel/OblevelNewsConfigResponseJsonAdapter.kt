/*
 * Converts OblevelNewsConfigResponse to and from JSON with Moshi. It reads code, msg and the two
 * lists sourceKey and tabList, whose elements go through adapters Moshi supplies for SourceKey and
 * RemoteChannelConfig. msg, sourceKey and tabList are required. When code is absent, fromJson
 * builds the object through a cached reflective constructor so that code takes its constructor
 * default. toJson writes the four properties in the order they are read.
 */
package com.oblevel.sdk.news.data.model.oblevel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.oblevel.sdk.news.data.model.oblevel.OblevelNewsConfigResponse.RemoteChannelConfig
import com.oblevel.sdk.news.data.model.oblevel.OblevelNewsConfigResponse.SourceKey

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * Generated JSON adapter for OblevelNewsConfigResponse
 */
@Suppress("unused")
internal class OblevelNewsConfigResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OblevelNewsConfigResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("code", "msg", "sourceKey", "tabList")

    /**
     * The primitive int type means code is handled as a non-null number.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "code")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "msg")
    /**
     * Types.newParameterizedType keeps the element type, so the list adapter decodes each entry as
     * a SourceKey rather than a generic map.
     */
    private val listOfSourceKeyAdapter: JsonAdapter<List<SourceKey>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SourceKey::class.java),
            emptySet(),
            "sourceKey"
        )
    private val listOfRemoteChannelConfigAdapter: JsonAdapter<List<RemoteChannelConfig>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, RemoteChannelConfig::class.java),
            emptySet(),
            "tabList"
        )

    /**
     * Stored by the first response that lacks code and reused by later calls.
     */
    @Volatile
    private var constructorRef: Constructor<OblevelNewsConfigResponse>? = null

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("OblevelNewsConfigResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): OblevelNewsConfigResponse {
        reader.beginObject()
        // Only bit 0 matters here, standing for the first parameter, code. It is cleared once code
        // is read.
        var mask = -1

        // Starts at 0 rather than null so the value passed on is never null. On the defaults path
        // this 0 is a placeholder that the constructor replaces.
        var code: Int? = 0
        var msg: String? = null
        var sourceKey: List<SourceKey>? = null
        var tabList: List<RemoteChannelConfig>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    msg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msg", "msg", reader)
                }
                2 -> {
                    sourceKey = listOfSourceKeyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sourceKey", "sourceKey", reader)
                }
                3 -> {
                    tabList = listOfRemoteChannelConfigAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tabList", "tabList", reader)
                }
            }
        }
        reader.endObject()

        // This equals -1 with bit 0 cleared, which happens only when code was present.
        if (mask == 0xFFFFFFFE.toInt()) {
            // The cast cannot fail because code starts at 0 and is only ever assigned non-null
            // values.
            val code0 = code as Int
            val msg0 = msg ?: throw Util.missingProperty("msg", "msg", reader)
            val sourceKey0 = sourceKey ?: throw Util.missingProperty("sourceKey", "sourceKey", reader)
            val tabList0 = tabList ?: throw Util.missingProperty("tabList", "tabList", reader)

            return OblevelNewsConfigResponse(
                code = code0,
                msg = msg0,
                sourceKey = sourceKey0,
                tabList = tabList0
            )
        } else {
            // Constructor with defaults: the real parameters, then the mask and the marker
            val localConstructor = constructorRef
                ?: OblevelNewsConfigResponse::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            // Required keys are checked on this path too, after the constructor lookup.
            val msg0 = msg ?: throw Util.missingProperty("msg", "msg", reader)
            val sourceKey0 = sourceKey ?: throw Util.missingProperty("sourceKey", "sourceKey", reader)
            val tabList0 = tabList ?: throw Util.missingProperty("tabList", "tabList", reader)

            // For example, a body with no code key leaves mask at -1, so the call passes 0 with
            // mask -1 and the constructor substitutes its default for code.
            return localConstructor.newInstance(code, msg0, sourceKey0, tabList0, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: OblevelNewsConfigResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Even when code was missing on input, it is written out here with whatever value the
        // object holds.
        writer.name("code")
        intAdapter.toJson(writer, value_.code)

        writer.name("msg")
        stringAdapter.toJson(writer, value_.msg)

        writer.name("sourceKey")
        listOfSourceKeyAdapter.toJson(writer, value_.sourceKey)

        writer.name("tabList")
        listOfRemoteChannelConfigAdapter.toJson(writer, value_.tabList)

        writer.endObject()
    }
}
