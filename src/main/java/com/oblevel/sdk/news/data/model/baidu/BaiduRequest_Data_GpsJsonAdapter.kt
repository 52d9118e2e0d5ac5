package com.oblevel.sdk.news.data.model.baidu

import com.squareup.moshi.JsonReader
import com.squareup.moshi.h_2
import com.squareup.moshi.p_2
import com.squareup.moshi.r_2

/**
 * Every field is optional. Missing keys and explicit nulls both stay null and unknown keys are
 * skipped, so an empty object gives a Gps of all nulls.
 */
class BaiduRequest_Data_GpsJsonAdapter(
    moshi: r_2,
) : h_2<BaiduRequest.Data.Gps>() {
    private val options: JsonReader.a_2 =
        JsonReader.a_2.a(
            "coordinateType",
            "longitude",
            "latitude",
            "timestamp",
        )

    /**
     * One nullable Int adapter serves both coordinateType and timestamp, so timestamp is read and
     * written as an Int.
     */
    private val nullableIntAdapter: h_2<Int?> =
        moshi.f(Int::class.javaObjectType, emptySet(), "coordinateType")

    private val nullableDoubleAdapter: h_2<Double?> =
        moshi.f(Double::class.javaObjectType, emptySet(), "longitude")

    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(").append("BaiduRequest.Data.Gps").append(')') }

    override fun fromJson(reader: JsonReader): BaiduRequest.Data.Gps {
        var coordinateType: Int? = null
        var longitude: Double? = null
        var latitude: Double? = null
        var timestamp: Int? = null
        reader.b()
        while (reader.g()) {
            when (reader.w(options)) {
                -1 -> {
                    reader.A()
                    reader.B()
                }
                0 -> coordinateType = nullableIntAdapter.fromJson(reader)
                1 -> longitude = nullableDoubleAdapter.fromJson(reader)
                2 -> latitude = nullableDoubleAdapter.fromJson(reader)
                3 -> timestamp = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.d()
        return BaiduRequest.Data.Gps(
            coordinateType = coordinateType,
            longitude = longitude,
            latitude = latitude,
            timestamp = timestamp,
        )
    }

    /**
     * All four keys are written in a fixed order whatever their values, and a null Gps throws
     * instead of being written.
     */
    override fun toJson(
        writer: p_2,
        value_: BaiduRequest.Data.Gps?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.j("coordinateType")
        nullableIntAdapter.toJson(writer, value_.coordinateType)
        writer.j("longitude")
        nullableDoubleAdapter.toJson(writer, value_.longitude)
        writer.j("latitude")
        nullableDoubleAdapter.toJson(writer, value_.latitude)
        writer.j("timestamp")
        nullableIntAdapter.toJson(writer, value_.timestamp)
        writer.e()
    }
}
