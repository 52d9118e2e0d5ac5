/*
 * Reads and writes BytedanceResponse as a JSON object with the keys ret, msg, req_id, has_more and
 * data. Reading collects each known key into a nullable local and skips unknown keys. It builds
 * the object only after the whole JSON object is read, so key order does not matter. Writing
 * always emits the five keys in a fixed order.
 */
package com.oblevel.sdk.news.data.model.bytedance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BytedanceResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BytedanceResponse>() {
  /**
   * Key indexes 0 to 4 here drive the when branches in fromJson, so this order must match them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ret", "msg", "req_id", "has_more", "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "ret")

  /**
   * Shared by msg and req_id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "msg")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "has_more")

  private val listOfBytedanceItemAdapter: JsonAdapter<List<BytedanceItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BytedanceItem::class.java),
      emptySet(), "data")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("BytedanceResponse").append(')') }

  override fun fromJson(reader: JsonReader): BytedanceResponse {
    var ret: Int? = null
    var msg: String? = null
    var req_id: String? = null
    var has_more: Boolean? = null
    var data_: List<BytedanceItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key repeated in the input overwrites the earlier value, so the last one wins.
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once, while an absent key is caught only after the loop
        // by missingProperty.
        0 -> ret = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ret", "ret", reader)
        1 -> msg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msg", "msg", reader)
        2 -> req_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("req_id",
            "req_id", reader)
        3 -> has_more = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("has_more",
            "has_more", reader)
        4 -> data_ = listOfBytedanceItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader positioned at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field is required; the first missing one throws, checked in ret, msg, req_id,
    // has_more, data order.
    return BytedanceResponse(
        ret = ret ?: throw Util.missingProperty("ret", "ret", reader),
        msg = msg ?: throw Util.missingProperty("msg", "msg", reader),
        req_id = req_id ?: throw Util.missingProperty("req_id", "req_id", reader),
        has_more = has_more ?: throw Util.missingProperty("has_more", "has_more", reader),
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BytedanceResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ret")
    intAdapter.toJson(writer, value_.ret)
    writer.name("msg")
    stringAdapter.toJson(writer, value_.msg)
    writer.name("req_id")
    stringAdapter.toJson(writer, value_.req_id)
    writer.name("has_more")
    booleanAdapter.toJson(writer, value_.has_more)
    writer.name("data")
    listOfBytedanceItemAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
