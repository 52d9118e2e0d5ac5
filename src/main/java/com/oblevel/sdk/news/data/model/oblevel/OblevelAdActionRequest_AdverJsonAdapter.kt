/*
 * Reads and writes OblevelAdActionRequest.Adver as a JSON object of seven named fields, handing
 * each value to a Moshi adapter built once per adapter instance. fromJson matches key names
 * against a fixed option list and records in a bit mask which defaulted fields appeared. It then
 * calls either the plain constructor or a cached reflective default-argument constructor, so
 * absent fields take the class's own defaults. toJson writes all seven names in a fixed order.
 */
package com.oblevel.sdk.news.data.model.oblevel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * Moshi adapter for OblevelAdActionRequest.Adver. slot, source and type are required, and a null
 * or missing value for any of them throws.
 */
class OblevelAdActionRequest_AdverJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OblevelAdActionRequest.Adver>() {

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("OblevelAdActionRequest.Adver").append(')')
    }.toString()


    /**
     * The position in this list is what selectName returns, so the order must match the when
     * branches in fromJson (count is 0, type is 6).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count", "index", "slot", "source", "subSource", "tag", "type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "index")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "slot")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "subSource")

    private val typeAdapter: JsonAdapter<OblevelAdActionRequest.Type> = moshi.adapter(OblevelAdActionRequest.Type::class.java, emptySet(), "type")


    /**
     * Looked up lazily on the first read that lacks a defaulted field. Volatile makes a stored
     * reference visible to other threads, and a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<OblevelAdActionRequest.Adver>? = null

    override fun fromJson(reader: JsonReader): OblevelAdActionRequest.Adver {
        // count starts at 0 only so it is non-null for the count!! below. When the key is absent
        // its mask bit stays set, and the constructor's own default is used instead.
        var count: Int? = 0
        var index: Int? = null
        var slot: String? = null
        var source: String? = null
        var subSource: String? = null
        var tag: String? = null
        var type: OblevelAdActionRequest.Type? = null
        // Starts with all bits set, and each defaulted field clears its own bit when read: count
        // bit 0, index bit 1, subSource bit 4, tag bit 5. Required fields never touch the mask.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are consumed and ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    count = this.intAdapter.fromJson(reader)
                    if (count == null) {
                        throw Util.unexpectedNull("count", "count", reader)
                    } else {
                        mask = mask and -2
                    }
                }
                1 -> {
                    // index, subSource and tag accept an explicit JSON null and still count as
                    // present, so a null overrides any default.
                    index = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and -3
                }
                2 -> {
                    slot = this.stringAdapter.fromJson(reader)
                    if (slot == null) {
                        throw Util.unexpectedNull("slot", "slot", reader)
                    }
                }
                3 -> {
                    source = this.stringAdapter.fromJson(reader)
                    if (source == null) {
                        throw Util.unexpectedNull("source", "source", reader)
                    }
                }
                4 -> {
                    subSource = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and -17
                }
                5 -> {
                    tag = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and -33
                }
                6 -> {
                    type = this.typeAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
            }
        }
        reader.endObject()
        // -52 is ~51, that is bits 1+2+16+32 cleared, meaning all four defaulted fields were
        // present. For example, a body with only count and tag gives -1 and -2 and -33 = -35, so
        // the reflective path runs.
        if (mask == -52) {
            if (slot == null) {
                throw Util.missingProperty("slot", "slot", reader)
            } else if (source == null) {
                throw Util.missingProperty("source", "source", reader)
            } else if (type == null) {
                throw Util.missingProperty("type", "type", reader)
            } else {
                return OblevelAdActionRequest.Adver(count!!, index, slot, source, subSource, tag, type)
            }
        } else {
            // The synthetic constructor takes the seven values, then the mask, then a marker. Set
            // bits tell it to substitute defaults for the matching parameters, and the trailing
            // null fills the marker slot.
            val localConstructor: Constructor<OblevelAdActionRequest.Adver> = this.constructorRef ?: OblevelAdActionRequest.Adver::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                OblevelAdActionRequest.Type::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            if (slot == null) {
                throw Util.missingProperty("slot", "slot", reader)
            } else if (source == null) {
                throw Util.missingProperty("source", "source", reader)
            } else if (type == null) {
                throw Util.missingProperty("type", "type", reader)
            } else {
                return localConstructor.newInstance(
                    count,
                    index,
                    slot,
                    source,
                    subSource,
                    tag,
                    type,
                    mask,
                    null,
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: OblevelAdActionRequest.Adver?) {
        // Nullable output must go through a nullSafe wrapper, since this adapter refuses null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        this.intAdapter.toJson(writer, value_.count)
        writer.name("index")
        this.nullableIntAdapter.toJson(writer, value_.index)
        writer.name("slot")
        this.stringAdapter.toJson(writer, value_.slot)
        writer.name("source")
        this.stringAdapter.toJson(writer, value_.source)
        writer.name("subSource")
        this.nullableStringAdapter.toJson(writer, value_.subSource)
        writer.name("tag")
        this.nullableStringAdapter.toJson(writer, value_.tag)
        writer.name("type")
        this.typeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
