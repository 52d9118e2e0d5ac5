/*
 * Reads and writes a DislikeReason as a JSON object whose id and reason are both required strings.
 * fromJson collects the names it knows and skips any others with their values. Only after the
 * object closes does it check that both were seen, so an absent key reports missingProperty while
 * a present null reports unexpectedNull.
 */
package com.oblevel.sdk.news.data.model.baidu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BaiduResponse_Item_Data_DislikeReasonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BaiduResponse.Item.Data.DislikeReason>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "reason")

  /**
   * One adapter serves both fields, since both are non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("BaiduResponse.Item.Data.DislikeReason").append(')')
    }

  override fun fromJson(reader: JsonReader): BaiduResponse.Item.Data.DislikeReason {
    reader.beginObject()
    var id: String? = null
    var reason: String? = null
    // If a key repeats, the last value read wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> reason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason",
            "reason", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BaiduResponse.Item.Data.DislikeReason(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        reason = reason ?: throw Util.missingProperty("reason", "reason", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BaiduResponse.Item.Data.DislikeReason?) {
    // A null value throws rather than being written as JSON null; wrapping the adapter with
    // nullSafe() allows it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("reason")
    stringAdapter.toJson(writer, value.reason)
    writer.endObject()
  }
}
