/*
 * Converts a BaiduResponse.Ad.Size object, with two required integer fields width and height, to
 * and from JSON through a single shared int adapter.
 */
package com.oblevel.sdk.news.data.model.baidu

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class BaiduResponse_Ad_SizeJsonAdapter(moshi: Moshi) :
    JsonAdapter<BaiduResponse.Ad.Size>() {
  private val options: JsonReader.Options = JsonReader.Options.of("width", "height")

  /**
   * Int::class.java is the primitive int type, and one adapter serves both width and height.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "width")

  @Suppress("DEPRECATION")
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("BaiduResponse.Ad.Size").append(')') }

  override fun fromJson(reader: JsonReader): BaiduResponse.Ad.Size {
    var width: Int? = null
    var height: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either dimension is rejected while reading, and an absent key is caught
        // after the loop by missingProperty, so both keys must appear.
        0 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width", reader)
        1 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BaiduResponse.Ad.Size(
        width = width ?: throw Util.missingProperty("width", "width", reader),
        height = height ?: throw Util.missingProperty("height", "height", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: BaiduResponse.Ad.Size?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("width")
    intAdapter.toJson(writer, value_.width)
    writer.name("height")
    intAdapter.toJson(writer, value_.height)
    writer.endObject()
  }
}
