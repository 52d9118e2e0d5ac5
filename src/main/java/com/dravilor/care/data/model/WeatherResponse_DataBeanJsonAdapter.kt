/*
 * Maps the JSON object behind WeatherResponse.DataBean: nested city, condition and aqi objects
 * plus a link string, all four required and non-null. Each nested object is handed to whatever
 * adapter Moshi supplies for its type, so this class only routes keys and checks presence. The
 * JSON key is lowercase "mobilelink" while the property is mobileLink; reading and writing both
 * use the lowercase key, so the output reads back unchanged.
 */
package com.dravilor.care.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class WeatherResponse_DataBeanJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WeatherResponse.DataBean>() {
  private val options: JsonReader.Options = JsonReader.Options.of("city", "condition", "aqi",
      "mobilelink")

  /**
   * Nested adapters are looked up once, at construction, and reused by every fromJson and toJson
   * call.
   */
  private val cityAdapter: JsonAdapter<WeatherResponse.City> =
      moshi.adapter(WeatherResponse.City::class.java, emptySet(), "city")

  private val conditionAdapter: JsonAdapter<WeatherResponse.Condition> =
      moshi.adapter(WeatherResponse.Condition::class.java, emptySet(), "condition")

  private val aqiAdapter: JsonAdapter<WeatherResponse.Aqi> =
      moshi.adapter(WeatherResponse.Aqi::class.java, emptySet(), "aqi")

  /**
   * Named after the property mobileLink, while the matching option and the written key use
   * mobilelink.
   */
  private val mobileLinkAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "mobileLink")

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("WeatherResponse.DataBean").append(')') }

  public override fun fromJson(reader: JsonReader): WeatherResponse.DataBean {
    var city: WeatherResponse.City? = null
    var condition: WeatherResponse.Condition? = null
    var aqi: WeatherResponse.Aqi? = null
    var mobileLink: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> city = cityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city",
            reader)
        1 -> condition = conditionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("condition",
            "condition", reader)
        2 -> aqi = aqiAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aqi", "aqi", reader)
        // Error messages carry both names, so a null here reports the property mobileLink and the
        // JSON key mobilelink.
        3 -> mobileLink = mobileLinkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobileLink",
            "mobilelink", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Presence is checked only after endObject, in constructor order: for input {"city":{...}} the
    // error names condition, the first missing property.
    reader.endObject()
    return WeatherResponse.DataBean(
        city = city ?: throw Util.missingProperty("city", "city", reader),
        condition = condition ?: throw Util.missingProperty("condition", "condition", reader),
        aqi = aqi ?: throw Util.missingProperty("aqi", "aqi", reader),
        mobileLink = mobileLink ?: throw Util.missingProperty("mobileLink", "mobilelink", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WeatherResponse.DataBean?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("city")
    cityAdapter.toJson(writer, value_.city)
    writer.name("condition")
    conditionAdapter.toJson(writer, value_.condition)
    writer.name("aqi")
    aqiAdapter.toJson(writer, value_.aqi)
    writer.name("mobilelink")
    mobileLinkAdapter.toJson(writer, value_.mobileLink)
    writer.endObject()
  }
}
