/*
 * Converts SohuRequest.UserInfo to and from JSON with Moshi, following the same pattern as the
 * outer request's adapter. deviceId is the only required field and throws if it is null or absent.
 * The five other fields go through a nullable String adapter, so null or missing values become
 * null instead of errors.
 */
package com.oblevel.sdk.news.data.model.sohu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SohuRequest_UserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<SohuRequest.UserInfo>()
    {
  /**
   * The branch numbers in fromJson are positions in this list, so the names and the branches must
   * stay in the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "oaid", "androidId", "brand", "model",
      "screenSize")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceId")

  /**
   * This adapter accepts a JSON null and returns null, so oaid, androidId, brand, model and
   * screenSize never throw while being read.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "oaid")

  override fun toString(): String = "GeneratedJsonAdapter(SohuRequest.UserInfo)"

  override fun fromJson(reader: JsonReader): SohuRequest.UserInfo {
    var deviceId: String? = null
    var oaid: String? = null
    var androidId: String? = null
    var brand: String? = null
    var model: String? = null
    var screenSize: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
            "deviceId", reader)
        // A key that never appears leaves its local at null, so an absent key and an explicit null
        // give the same result; a repeated key keeps its last value.
        1 -> oaid = nullableStringAdapter.fromJson(reader)
        2 -> androidId = nullableStringAdapter.fromJson(reader)
        3 -> brand = nullableStringAdapter.fromJson(reader)
        4 -> model = nullableStringAdapter.fromJson(reader)
        5 -> screenSize = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only deviceId is checked after the object closes; the optional fields are passed on as they
    // are.
    return SohuRequest.UserInfo(
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
        oaid = oaid,
        androidId = androidId,
        brand = brand,
        model = model,
        screenSize = screenSize
    )
  }

  /**
   * Always writes all six names in the same order as the options list and throws on a null
   * UserInfo.
   */
  override fun toJson(writer: JsonWriter, value_: SohuRequest.UserInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceId")
    stringAdapter.toJson(writer, value_.deviceId)
    writer.name("oaid")
    // Whether a null optional field appears in the output as an explicit null depends on the
    // writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.oaid)
    writer.name("androidId")
    nullableStringAdapter.toJson(writer, value_.androidId)
    writer.name("brand")
    nullableStringAdapter.toJson(writer, value_.brand)
    writer.name("model")
    nullableStringAdapter.toJson(writer, value_.model)
    writer.name("screenSize")
    nullableStringAdapter.toJson(writer, value_.screenSize)
    writer.endObject()
  }
}
