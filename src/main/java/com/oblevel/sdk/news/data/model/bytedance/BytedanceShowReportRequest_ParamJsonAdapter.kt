/*
 * Maps BytedanceShowReportRequest.Param to a JSON object with numeric group_id and event_time. One
 * Long adapter serves both keys. Reading accepts the keys in either order, ignores extras and
 * requires both to be non-null. Writing emits group_id first.
 */
package com.oblevel.sdk.news.data.model.bytedance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BytedanceShowReportRequest_ParamJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BytedanceShowReportRequest.Param>() {
  private val options: JsonReader.Options = JsonReader.Options.of("group_id", "event_time")

  /**
   * Reused for event_time as well as group_id.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "group_id")

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("BytedanceShowReportRequest.Param").append(')') }

  override fun fromJson(reader: JsonReader): BytedanceShowReportRequest.Param {
    var group_id: Long? = null
    var event_time: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws at once rather than falling back to a default.
        0 -> group_id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("group_id",
            "group_id", reader)
        1 -> event_time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event_time",
            "event_time", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips the unknown value so the loop can read the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"event_time":5} ends the loop with group_id still null, so missingProperty throws
    // for group_id.
    return BytedanceShowReportRequest.Param(
        group_id = group_id ?: throw Util.missingProperty("group_id", "group_id", reader),
        event_time = event_time ?: throw Util.missingProperty("event_time", "event_time", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BytedanceShowReportRequest.Param?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both Long values are written as plain JSON numbers.
    writer.beginObject()
    writer.name("group_id")
    longAdapter.toJson(writer, value_.group_id)
    writer.name("event_time")
    longAdapter.toJson(writer, value_.event_time)
    writer.endObject()
  }
}
