/*
 * Converts WeatherInfo to and from JSON objects with Moshi. fromJson reads keys in any order into
 * nullable locals, matching each name to its index in options. It builds the object only when all
 * nine keys were seen. A JSON null for any key throws, and unknown keys are skipped. toJson writes
 * all nine keys in a fixed order, using the same string and int adapters that the constructor
 * fetched once from the given Moshi.
 */
package com.dravilor.care.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 *
 * 生成的json适配器类
 */
class WeatherInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WeatherInfo>() {
  /**
   * Positions here must match the when branches in fromJson: "cityName" is 0 and "weatherDetail"
   * is 8, so reordering these names would map values to the wrong properties.
   */
  val options: JsonReader.Options = JsonReader.Options.of("cityName", "cityCode",
      "mobileLink", "temperature", "aqi", "aqiLv", "aqiGrad", "weatherType", "weatherDetail")

  /**
   * This one adapter handles all seven String properties, for both reading and writing.
   */
  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cityName")

  /**
   * Both temperature and aqi go through this adapter.
   */
  val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "temperature")

  override fun toString(): String = "GeneratedJsonAdapter(" + "WeatherInfo" + ")"

  /**
   * The reader must sit at the start of a JSON object, or beginObject throws.
   */
  override fun fromJson(reader: JsonReader): WeatherInfo {
    reader.beginObject()

    var cityName: String? = null
    var cityCode: String? = null
    var mobileLink: String? = null
    var temperature: Int? = null
    var aqi: Int? = null
    var aqiLv: String? = null
    var aqiGrad: String? = null
    var weatherType: String? = null
    var weatherDetail: String? = null
    // If a key appears twice, the later value overwrites the earlier one, so the last occurrence
    // wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a null value throws here at once, while an absent key is only
        // reported after the whole object has been read.
        0 -> cityName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cityName", "cityName",
            reader)
        1 -> cityCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cityCode", "cityCode",
            reader)
        2 -> mobileLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobileLink", "mobileLink",
            reader)
        3 -> temperature = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("temperature", "temperature",
            reader)
        4 -> aqi = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aqi", "aqi", reader)
        5 -> aqiLv = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aqiLv", "aqiLv", reader)
        6 -> aqiGrad = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aqiGrad", "aqiGrad", reader)
        7 -> weatherType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weatherType",
            "weatherType", reader)
        8 -> weatherDetail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weatherDetail",
            "weatherDetail", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Dropping both the name and its value lets the loop resume at the next key; for
          // example, {"foo":[1,2]} discards the whole array.
          reader.skipValue()
        }
      }
    }
    // This consumes the closing brace, so the reader's next read starts after this object.
    reader.endObject()
    // Any key still unset fails here; for example, an object lacking "aqi" throws even when the
    // other eight keys are present.
    return WeatherInfo(
        cityName = cityName ?: throw Util.missingProperty("cityName", "cityName", reader),
        cityCode = cityCode ?: throw Util.missingProperty("cityCode", "cityCode", reader),
        mobileLink = mobileLink ?: throw Util.missingProperty("mobileLink", "mobileLink", reader),
        temperature = temperature ?: throw Util.missingProperty("temperature", "temperature", reader),
        aqi = aqi ?: throw Util.missingProperty("aqi", "aqi", reader),
        aqiLv = aqiLv ?: throw Util.missingProperty("aqiLv", "aqiLv", reader),
        aqiGrad = aqiGrad ?: throw Util.missingProperty("aqiGrad", "aqiGrad", reader),
        weatherType = weatherType ?: throw Util.missingProperty("weatherType", "weatherType", reader),
        weatherDetail = weatherDetail ?: throw Util.missingProperty("weatherDetail", "weatherDetail", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: WeatherInfo?) {
    // A null value is rejected rather than written as JSON null; callers that need nulls wrap this
    // adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All nine keys are written on every call, in declaration order, because every property is
    // non-null.
    writer.beginObject()
    writer.name("cityName")
    stringAdapter.toJson(writer, value.cityName)
    writer.name("cityCode")
    stringAdapter.toJson(writer, value.cityCode)
    writer.name("mobileLink")
    stringAdapter.toJson(writer, value.mobileLink)
    writer.name("temperature")
    intAdapter.toJson(writer, value.temperature)
    writer.name("aqi")
    intAdapter.toJson(writer, value.aqi)
    writer.name("aqiLv")
    stringAdapter.toJson(writer, value.aqiLv)
    writer.name("aqiGrad")
    stringAdapter.toJson(writer, value.aqiGrad)
    writer.name("weatherType")
    stringAdapter.toJson(writer, value.weatherType)
    writer.name("weatherDetail")
    stringAdapter.toJson(writer, value.weatherDetail)
    writer.endObject()
  }
}
