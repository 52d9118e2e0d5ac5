/*
 * Converts BytedanceShowReportRequest to and from a JSON object with category and params keys, and
 * hands each Param entry to whatever adapter Moshi supplies for that type. fromJson gathers the
 * known keys in any order, skips others, and throws if either key is null or absent. toJson writes
 * category first, then params.
 */
package com.oblevel.sdk.news.data.model.bytedance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BytedanceShowReportRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BytedanceShowReportRequest>() {
  /**
   * Index 0 is category and index 1 is params, matching the branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("category", "params")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "category")

  /**
   * Built from a parameterized List type, so each list element is decoded by the Param adapter
   * that Moshi resolves.
   */
  private val listOfParamAdapter: JsonAdapter<List<BytedanceShowReportRequest.Param>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      BytedanceShowReportRequest.Param::class.java), emptySet(), "params")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("BytedanceShowReportRequest").append(')') }

  override fun fromJson(reader: JsonReader): BytedanceShowReportRequest {
    var category: String? = null
    var params: List<BytedanceShowReportRequest.Param>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
            "category", reader)
        1 -> params = listOfParamAdapter.fromJson(reader) ?: throw Util.unexpectedNull("params",
            "params", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the whole unknown value, nested or not, before the next key is read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"params":[]} gets through the loop but throws here, because category was never
    // set.
    return BytedanceShowReportRequest(
        category = category ?: throw Util.missingProperty("category", "category", reader),
        params = params ?: throw Util.missingProperty("params", "params", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BytedanceShowReportRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category")
    stringAdapter.toJson(writer, value_.category)
    writer.name("params")
    listOfParamAdapter.toJson(writer, value_.params)
    writer.endObject()
  }
}
