package com.oblevel.sdk.news.data.model.baidu

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BaiduResponse_Ad_TrackingPlainJsonAdapter(moshi: Moshi) :
    JsonAdapter<BaiduResponse.Ad.TrackingPlain>() {
  private val options: JsonReader.Options = JsonReader.Options.of("showUrl", "clickUrl")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "showUrl")

  @Suppress("DEPRECATION")
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("BaiduResponse.Ad.TrackingPlain").append(')') }

  override fun fromJson(reader: JsonReader): BaiduResponse.Ad.TrackingPlain {
    var showUrl: List<String>? = null
    var clickUrl: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> showUrl = nullableListOfStringAdapter.fromJson(reader)
        1 -> clickUrl = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BaiduResponse.Ad.TrackingPlain(
        showUrl = showUrl,
        clickUrl = clickUrl
    )
  }

  override fun toJson(writer: JsonWriter, value_: BaiduResponse.Ad.TrackingPlain?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("showUrl")
    nullableListOfStringAdapter.toJson(writer, value_.showUrl)
    writer.name("clickUrl")
    nullableListOfStringAdapter.toJson(writer, value_.clickUrl)
    writer.endObject()
  }
}
