/*
 * Reads and writes a WeatherResponse.City as a JSON object with the string keys "citycode" and
 * "name", both required and non-null. fromJson keeps each value in a nullable local as its key
 * streams in and builds the City only after endObject, so a key that never appears fails at the
 * end, naming that key; toJson always writes both keys in this fixed order.
 */
package com.dravilor.care.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class WeatherResponse_CityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WeatherResponse.City>() {
  private val options: JsonReader.Options = JsonReader.Options.of("citycode", "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "citycode")

  /**
   * The capacity 42 is the exact length of the result: 21 characters of prefix, 20 for
   * "WeatherResponse.City" and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("WeatherResponse.City").append(')') }

  public override fun fromJson(reader: JsonReader): WeatherResponse.City {
    var citycode: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 without consuming the name; a repeated
      // key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> citycode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("citycode",
            "citycode", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WeatherResponse.City(
        citycode = citycode ?: throw Util.missingProperty("citycode", "citycode", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WeatherResponse.City?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("citycode")
    stringAdapter.toJson(writer, value_.citycode)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
