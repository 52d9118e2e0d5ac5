/*
 * Converts OblevelNewsActionRequest to and from JSON with Moshi. fromJson reads each known key
 * into a local variable through per-type adapters that are built once when the adapter is created.
 * It then builds the object in one of two ways: it calls the constructor directly when both
 * adCount and count appeared, or otherwise uses a cached reflective constructor that lets those
 * two take their defaults. toJson writes all eleven properties in a fixed order. The cached
 * constructor is the only state kept between calls.
 */
package com.oblevel.sdk.news.data.model.oblevel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * Generated JSON adapter for OblevelNewsActionRequest
 */
@Suppress("unused")
internal class OblevelNewsActionRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OblevelNewsActionRequest>() {

    /**
     * selectName returns an index into this list, so the order must match the cases in fromJson:
     * sign is 0 and timeCost is 10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sign", "action", "adCount", "appid", "count", "device", "news", "newsTab", "result", "source", "timeCost"
    )

    /**
     * This adapter serves both sign and appid. The last argument only labels the property in
     * Moshi's error messages if no adapter can be built.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sign")
    private val actionAdapter: JsonAdapter<Action> = moshi.adapter(Action::class.java, emptySet(), "action")
    /**
     * The boxed Integer type lets this adapter return null for adCount and count.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "adCount")
    private val deviceAdapter: JsonAdapter<Device> = moshi.adapter(Device::class.java, emptySet(), "device")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "news")
    private val nullableReportResultAdapter: JsonAdapter<ReportResult?> = moshi.adapter(
        ReportResult::class.java,
        emptySet(),
        "result"
    )
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "timeCost")

    /**
     * Looked up on the first call that needs the defaults path and reused afterwards. It is
     * volatile so other threads see the stored value, and a race at worst repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<OblevelNewsActionRequest>? = null

    /**
     * A capacity of 46 is the exact length: 21 characters for the prefix, 24 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("OblevelNewsActionRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): OblevelNewsActionRequest {
        reader.beginObject()
        // Each set bit tells the synthetic constructor to use the default for the matching
        // parameter. Bit 2 stands for adCount and bit 4 for count, the third and fifth parameters.
        var mask = -1

        // Every variable starts as null, so after the loop an absent key can be told apart from
        // one that was read.
        var sign: String? = null
        var action: Action? = null
        var adCount: Int? = null
        var appid: String? = null
        var count: Int? = null
        var device: Device? = null
        var news: String? = null
        var newsTab: String? = null
        var result: ReportResult? = null
        var source: String? = null
        var timeCost: Long? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unknown name, so both the name and its whole
                    // value are skipped, and extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required key fails here, while a key that never
                    // appears fails later with missingProperty.
                    sign = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sign",
                        "sign",
                        reader
                    )
                }
                1 -> {
                    action = actionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
                }
                2 -> {
                    adCount = nullableIntAdapter.fromJson(reader)
                    // Clearing bit 2 records that adCount was present even when its value was
                    // null, so that null is kept instead of being replaced by the default.
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    appid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appid", "appid", reader)
                }
                4 -> {
                    count = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    device = deviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device", "device", reader)
                }
                6 -> {
                    // news, newsTab, result, source and timeCost clear no mask bit, so when absent
                    // they reach the constructor as null.
                    news = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    newsTab = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    result = nullableReportResultAdapter.fromJson(reader)
                }
                9 -> {
                    source = nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    timeCost = nullableLongAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // 0xFFFFFFEB has only bits 2 and 4 cleared, so this path runs only when both adCount and
        // count appeared. For example, with adCount alone the mask is 0xFFFFFFFB and the
        // reflective path is taken.
        if (mask == 0xFFFFFFEB.toInt()) {
            val sign0 = sign ?: throw Util.missingProperty("sign", "sign", reader)
            val action0 = action ?: throw Util.missingProperty("action", "action", reader)
            val appid0 = appid ?: throw Util.missingProperty("appid", "appid", reader)
            val device0 = device ?: throw Util.missingProperty("device", "device", reader)
            return OblevelNewsActionRequest(
                sign = sign0,
                action = action0,
                adCount = adCount,
                appid = appid0,
                count = count,
                device = device0,
                news = news,
                newsTab = newsTab,
                result = result,
                source = source,
                timeCost = timeCost
            )
        }

        // Constructor with defaults: the real parameters, then the mask and the marker
        val localConstructor = constructorRef
            ?: OblevelNewsActionRequest::class.java.getDeclaredConstructor(
                String::class.java,
                Action::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                Device::class.java,
                String::class.java,
                String::class.java,
                ReportResult::class.java,
                String::class.java,
                Long::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

        // The required keys are checked again here because this path runs whenever either
        // defaulted key is missing, and the constructor lookup above happens before these checks.
        val sign0 = sign ?: throw Util.missingProperty("sign", "sign", reader)
        val action0 = action ?: throw Util.missingProperty("action", "action", reader)
        val appid0 = appid ?: throw Util.missingProperty("appid", "appid", reader)
        val device0 = device ?: throw Util.missingProperty("device", "device", reader)

        // The mask tells the synthetic constructor which defaults to apply, and the trailing null
        // fills the marker parameter that sets it apart from the primary constructor.
        return localConstructor.newInstance(
            sign0,
            action0,
            adCount,
            appid0,
            count,
            device0,
            news,
            newsTab,
            result,
            source,
            timeCost,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: OblevelNewsActionRequest?) {
        // Null is rejected rather than written. Callers that need null output wrap the adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as the options list, nullable ones included. Whether
        // a null value keeps its key depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("sign")
        stringAdapter.toJson(writer, value_.sign)

        writer.name("action")
        actionAdapter.toJson(writer, value_.action)

        writer.name("adCount")
        nullableIntAdapter.toJson(writer, value_.adCount)

        writer.name("appid")
        stringAdapter.toJson(writer, value_.appid)

        writer.name("count")
        nullableIntAdapter.toJson(writer, value_.count)

        writer.name("device")
        deviceAdapter.toJson(writer, value_.device)

        writer.name("news")
        nullableStringAdapter.toJson(writer, value_.news)

        writer.name("newsTab")
        nullableStringAdapter.toJson(writer, value_.newsTab)

        writer.name("result")
        nullableReportResultAdapter.toJson(writer, value_.result)

        writer.name("source")
        nullableStringAdapter.toJson(writer, value_.source)

        writer.name("timeCost")
        nullableLongAdapter.toJson(writer, value_.timeCost)

        writer.endObject()
    }
}
