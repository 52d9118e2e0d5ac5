/*
 * Converts OblevelNewsConfigResponse.Rule, a pair of required integers seconds and limit, to and
 * from JSON. fromJson rejects both a missing key and an explicit null, and skips unknown keys.
 * toJson writes both keys in a fixed order.
 */
package com.oblevel.sdk.news.data.model.oblevel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class OblevelNewsConfigResponse_RuleJsonAdapter(moshi: Moshi) :
    com.squareup.moshi.JsonAdapter<OblevelNewsConfigResponse.Rule>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "seconds",
      "limit",
      )

  /**
   * One primitive Int adapter is shared by seconds and limit.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "seconds")

  /**
   * 52 = 21 for "GeneratedJsonAdapter(" + 30 for "OblevelNewsConfigResponse.Rule" + 1 for ')'.
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("OblevelNewsConfigResponse.Rule").append(')') }

  /**
   * For example, {"seconds":60} fails with missingProperty for limit, and
   * {"seconds":null,"limit":5} fails at once with unexpectedNull for seconds.
   */
  public override fun fromJson(reader: JsonReader): OblevelNewsConfigResponse.Rule {
    var seconds: Int? = null
    var limit: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> seconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seconds",
            "seconds", reader)
        1 -> limit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit", "limit",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both values are known to be non-null only here, after the whole object has been read.
    return OblevelNewsConfigResponse.Rule(
        seconds = seconds ?: throw Util.missingProperty("seconds", "seconds", reader),
        limit = limit ?: throw Util.missingProperty("limit", "limit", reader)
    )
  }

  /**
   * Passing a null Rule throws; callers that need a null written must wrap the adapter with
   * nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value_: OblevelNewsConfigResponse.Rule?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("seconds")
    intAdapter.toJson(writer, value_.seconds)
    writer.name("limit")
    intAdapter.toJson(writer, value_.limit)
    writer.endObject()
  }
}
