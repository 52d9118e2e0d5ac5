package com.oblevel.sdk.news.data.model.baidu

import com.squareup.moshi.JsonReader
import com.squareup.moshi.h_2
import com.squareup.moshi.p_2
import com.squareup.moshi.r_2

import j2.c_2

class BaiduResponse_Ad_SizeJsonAdapter(moshi: r_2) :
    h_2<BaiduResponse.Ad.Size>() {
  /**
   * Index 0 is width and 1 is height, matching the branches in fromJson.
   */
  private val options: JsonReader.a_2 = JsonReader.a_2.a("width", "height")

  private val intAdapter: h_2<Int> = moshi.f(Int::class.java,
      emptySet(), "width")

  @Suppress("DEPRECATION")
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("BaiduResponse.Ad.Size").append(')') }

  /**
   * Unknown keys are skipped, and a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): BaiduResponse.Ad.Size {
    var width: Int? = null
    var height: Int? = null
    reader.b()
    while (reader.g()) {
      when (reader.w(options)) {
        // Both dimensions are required: a null value throws here, and a missing key throws when
        // Size is built below.
        0 -> width = intAdapter.fromJson(reader) ?: throw c_2.w("width", "width", reader)
        1 -> height = intAdapter.fromJson(reader) ?: throw c_2.w("height", "height", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.A()
          reader.B()
        }
      }
    }
    reader.d()
    return BaiduResponse.Ad.Size(
        width = width ?: throw c_2.o("width", "width", reader),
        height = height ?: throw c_2.o("height", "height", reader)
    )
  }

  override fun toJson(writer: p_2,
      value_: BaiduResponse.Ad.Size?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.j("width")
    intAdapter.toJson(writer, value_.width)
    writer.j("height")
    intAdapter.toJson(writer, value_.height)
    writer.e()
  }
}
