/*
 * Immutable record of one city's weather and air-quality readings, read from and written to JSON
 * by WeatherInfoJsonAdapter.
 */
package com.dravilor.care.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class WeatherInfo(
    val cityName:String,
    val cityCode:String,
    val mobileLink:String,
    val temperature:Int,
    val aqi:Int,
    val aqiLv:String,
    val aqiGrad:String,
    val weatherType:String,
    val weatherDetail:String
)
