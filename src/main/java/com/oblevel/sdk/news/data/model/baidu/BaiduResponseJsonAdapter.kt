/*
 * Reads and writes a BaiduResponse JSON object with Moshi, handing each of its three fields to an
 * adapter obtained from the Moshi instance at construction. fromJson matches keys against a fixed
 * option table, skips unknown keys, requires baseResponse and leaves ads and items nullable;
 * toJson writes the three keys in a fixed order.
 */
package com.oblevel.sdk.news.data.model.baidu

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class BaiduResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BaiduResponse>() {
  /**
   * The order of this list fixes the indices that selectName returns in fromJson: 0 for
   * baseResponse, 1 for ads, 2 for items, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("baseResponse",
      "ads", "items")

  private val baseResponseAdapter: JsonAdapter<BaiduResponse.BaseResponse> =
      moshi.adapter(BaiduResponse.BaseResponse::class.java, emptySet(), "baseResponse")

  private val nullableListOfAdAdapter: JsonAdapter<List<BaiduResponse.Ad>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      BaiduResponse.Ad::class.java), emptySet(), "ads")

  private val nullableListOfItemAdapter: JsonAdapter<List<BaiduResponse.Item>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      BaiduResponse.Item::class.java), emptySet(), "items")

  @Suppress("DEPRECATION")
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("BaiduResponse").append(')') }

  override fun fromJson(reader: JsonReader): BaiduResponse {
    var baseResponse: BaiduResponse.BaseResponse? = null
    var ads: List<BaiduResponse.Ad>? = null
    var items: List<BaiduResponse.Item>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for baseResponse fails here with unexpectedNull, while a missing key fails
        // after the loop with missingProperty; a repeated key overwrites the earlier value.
        0 -> baseResponse =
            baseResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("baseResponse",
                "baseResponse", reader)
        1 -> ads = nullableListOfAdAdapter.fromJson(reader)
        2 -> items = nullableListOfItemAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BaiduResponse(
        baseResponse = baseResponse ?: throw Util.missingProperty("baseResponse", "baseResponse", reader),
        ads = ads,
        items = items
    )
  }

  override fun toJson(writer: JsonWriter, value_: BaiduResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("baseResponse")
    baseResponseAdapter.toJson(writer, value_.baseResponse)
    writer.name("ads")
    nullableListOfAdAdapter.toJson(writer, value_.ads)
    writer.name("items")
    nullableListOfItemAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
