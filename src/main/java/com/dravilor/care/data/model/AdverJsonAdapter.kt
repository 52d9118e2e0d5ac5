/*
 * Reads and writes Adver as a JSON object with the keys slot and dailyRequestCount. Each value is
 * handed to a Moshi adapter fetched once, at construction. fromJson gathers the fields into
 * nullable locals while it walks the object and builds Adver at the end. So slot must be present
 * and non-null, while dailyRequestCount may be absent or null.
 */
package com.dravilor.care.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdverJsonAdapter(moshi: Moshi) : JsonAdapter<Adver>() {
  /**
   * selectName returns the index in this list: 0 for slot, 1 for dailyRequestCount and -1 for any
   * other key, which matches the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("slot", "dailyRequestCount")

  private val slotAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java, emptySet(), "slot")

  /**
   * The boxed Integer type lets this adapter return null for a JSON null instead of failing.
   */
  private val dailyRequestCountAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "dailyRequestCount")

  /**
   * Capacity 27 is the exact length of the result: 21 chars for the prefix, 5 for Adver and 1 for
   * the closing parenthesis.
   */
  public override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Adver").append(')') }

  public override fun fromJson(reader: JsonReader): Adver {
    var slot: String? = null
    var dailyRequestCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for slot throws here; a slot key that never appears is caught
        // later by missingProperty.
        0 -> slot = slotAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slot", "slot",
            reader)
        // If a key repeats, the later value overwrites the earlier one.
        1 -> dailyRequestCount = dailyRequestCountAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Adver(
        slot = slot ?: throw Util.missingProperty("slot", "slot", reader),
        dailyRequestCount = dailyRequestCount
    )
  }

  /**
   * A null value throws instead of writing JSON null, and both keys are always named in this fixed
   * order.
   */
  public override fun toJson(writer: JsonWriter, value_: Adver?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("slot")
    slotAdapter.toJson(writer, value_.slot)
    writer.name("dailyRequestCount")
    dailyRequestCountAdapter.toJson(writer, value_.dailyRequestCount)
    writer.endObject()
  }
}
