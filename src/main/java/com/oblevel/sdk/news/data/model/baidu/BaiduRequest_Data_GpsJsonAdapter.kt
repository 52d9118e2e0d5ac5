/*
 * Converts a GPS object with four optional fields to and from JSON: an integer coordinate type, a
 * double longitude and latitude, and an integer timestamp. Every field is nullable and there is no
 * presence tracking, so fromJson fills local holders and calls the constructor directly. A missing
 * key and a JSON null both yield null.
 */
package com.oblevel.sdk.news.data.model.baidu

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BaiduRequest_Data_GpsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BaiduRequest.Data.Gps>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "coordinateType",
            "longitude",
            "latitude",
            "timestamp",
        )

    /**
     * This adapter is used for both coordinateType and timestamp; the boxed type lets it read and
     * write JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "coordinateType")

    /**
     * This adapter is shared by longitude and latitude in the same way.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "longitude")

    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(").append("BaiduRequest.Data.Gps").append(')') }

    override fun fromJson(reader: JsonReader): BaiduRequest.Data.Gps {
        var coordinateType: Int? = null
        var longitude: Double? = null
        var latitude: Double? = null
        var timestamp: Int? = null
        reader.beginObject()
        // Keys may arrive in any order; a repeated key overwrites the earlier value, and unknown
        // keys are skipped with their values.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> coordinateType = nullableIntAdapter.fromJson(reader)
                1 -> longitude = nullableDoubleAdapter.fromJson(reader)
                2 -> latitude = nullableDoubleAdapter.fromJson(reader)
                3 -> timestamp = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return BaiduRequest.Data.Gps(
            coordinateType = coordinateType,
            longitude = longitude,
            latitude = latitude,
            timestamp = timestamp,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: BaiduRequest.Data.Gps?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in a fixed order regardless of the input order. Whether null fields
        // appear in the output depends on the writer's null-serialization setting.
        writer.beginObject()
        writer.name("coordinateType")
        nullableIntAdapter.toJson(writer, value_.coordinateType)
        writer.name("longitude")
        nullableDoubleAdapter.toJson(writer, value_.longitude)
        writer.name("latitude")
        nullableDoubleAdapter.toJson(writer, value_.latitude)
        writer.name("timestamp")
        nullableIntAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }
}
