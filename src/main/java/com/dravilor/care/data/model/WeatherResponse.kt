/*
 * Models the weather reply as nested immutable data classes: a result code, info text and server
 * time around a DataBean holding city, condition, air quality and a link. All properties are
 * non-null, so the generated Moshi adapters reject missing or null fields.
 */
package com.dravilor.care.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class WeatherResponse(
    val resultcode: String,
    val resultinfo: String,
    val servertime: Long,
    val data: DataBean
) {
    /**
     * The JSON key "mobilelink" maps to mobileLink; all other keys match their property names
     * exactly.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class DataBean(
        val city: City,
        val condition: Condition,
        val aqi: Aqi,
        @Json(name = "mobilelink") val mobileLink: String,

        )

    @Keep
    @JsonClass(generateAdapter = true)
    data class City(
        val citycode: String,
        val name: String
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class Condition(
        val cnweatherid: String,
        val temperature: Int
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class Aqi(
        val lv: String,
        val aqivalue: Int,
        val aqivaluetext: String
    )
}
