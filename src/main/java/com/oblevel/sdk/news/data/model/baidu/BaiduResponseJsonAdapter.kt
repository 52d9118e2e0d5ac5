package com.oblevel.sdk.news.data.model.baidu

import com.squareup.moshi.JsonReader
import com.squareup.moshi.h_2
import com.squareup.moshi.p_2
import com.squareup.moshi.r_2
import com.squareup.moshi.v_2

import j2.c_2

class BaiduResponseJsonAdapter(moshi: r_2) : h_2<BaiduResponse>() {
  /**
   * Each name's position here is the index the when in fromJson matches, so reordering names means
   * renumbering branches.
   */
  private val options: JsonReader.a_2 = JsonReader.a_2.a("baseResponse",
      "ads", "items")

  private val baseResponseAdapter: h_2<BaiduResponse.BaseResponse> =
      moshi.f(BaiduResponse.BaseResponse::class.java, emptySet(), "baseResponse")

  private val nullableListOfAdAdapter: h_2<List<BaiduResponse.Ad>?> =
      moshi.f(v_2.j(List::class.java,
      BaiduResponse.Ad::class.java), emptySet(), "ads")

  private val nullableListOfItemAdapter: h_2<List<BaiduResponse.Item>?> =
      moshi.f(v_2.j(List::class.java,
      BaiduResponse.Item::class.java), emptySet(), "items")

  @Suppress("DEPRECATION")
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("BaiduResponse").append(')') }

  /**
   * Each branch only reassigns, so when a key repeats, its last value wins.
   */
  override fun fromJson(reader: JsonReader): BaiduResponse {
    var baseResponse: BaiduResponse.BaseResponse? = null
    var ads: List<BaiduResponse.Ad>? = null
    var items: List<BaiduResponse.Item>? = null

    reader.b()
    while (reader.g()) {
      when (reader.w(options)) {
        // baseResponse is required: an explicit null throws here, and a missing key throws when
        // the result is built below.
        0 -> baseResponse =
            baseResponseAdapter.fromJson(reader) ?: throw c_2.w("baseResponse",
                "baseResponse", reader)
        // ads and items may be null or absent and then stay null.
        1 -> ads = nullableListOfAdAdapter.fromJson(reader)
        2 -> items = nullableListOfItemAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.A()
          reader.B()
        }
      }
    }
    reader.d()
    return BaiduResponse(
        baseResponse = baseResponse ?: throw c_2.o("baseResponse", "baseResponse", reader),
        ads = ads,
        items = items
    )
  }

  override fun toJson(writer: p_2, value_: BaiduResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.j("baseResponse")
    baseResponseAdapter.toJson(writer, value_.baseResponse)
    writer.j("ads")
    nullableListOfAdAdapter.toJson(writer, value_.ads)
    writer.j("items")
    nullableListOfItemAdapter.toJson(writer, value_.items)
    writer.e()
  }
}
