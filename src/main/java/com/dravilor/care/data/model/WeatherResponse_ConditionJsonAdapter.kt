/*
 * Converts WeatherResponse.Condition to and from a JSON object with a string "cnweatherid" and an
 * integer "temperature", both required. Values wait in nullable locals while keys are read, and
 * the Condition is built only after endObject, so an absent key fails there with its name.
 */
package com.dravilor.care.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class WeatherResponse_ConditionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WeatherResponse.Condition>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cnweatherid", "temperature")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cnweatherid")

  /**
   * The Int adapter is read into an Int?, so a JSON null reaching it is turned into an
   * unexpectedNull error by the read loop instead of defaulting to 0.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "temperature")

  /**
   * 47 is the exact output length: 21 for the prefix, 25 for "WeatherResponse.Condition" and 1 for
   * the closing parenthesis.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("WeatherResponse.Condition").append(')') }

  public override fun fromJson(reader: JsonReader): WeatherResponse.Condition {
    var cnweatherid: String? = null
    var temperature: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cnweatherid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cnweatherid",
            "cnweatherid", reader)
        1 -> temperature = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("temperature",
            "temperature", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WeatherResponse.Condition(
        cnweatherid = cnweatherid ?: throw Util.missingProperty("cnweatherid", "cnweatherid",
            reader),
        temperature = temperature ?: throw Util.missingProperty("temperature", "temperature",
            reader)
    )
  }

  /**
   * A null value is rejected rather than written, so callers that need JSON null must wrap this
   * adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: WeatherResponse.Condition?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cnweatherid")
    stringAdapter.toJson(writer, value_.cnweatherid)
    writer.name("temperature")
    intAdapter.toJson(writer, value_.temperature)
    writer.endObject()
  }
}
