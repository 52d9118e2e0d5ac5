/*
 * Converts Extend values to and from a JSON object with a required "slot" string and an optional
 * "scenarioId" string. Unknown keys are skipped. An absent "scenarioId" and an explicit null both
 * give null, because the class is built with no default mask. toJson writes both keys in that
 * order.
 */
package com.oblevel.sdk.news.data.model.oblevel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OblevelNewsConfigResponse_ExtendJsonAdapter(moshi: Moshi) : JsonAdapter<OblevelNewsConfigResponse.Extend>() {
  private val options: JsonReader.Options = JsonReader.Options.of("slot", "scenarioId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "slot")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "scenarioId")

  override fun toString(): String = "GeneratedJsonAdapter(OblevelNewsConfigResponse.Extend)"
  override fun fromJson(reader: JsonReader): OblevelNewsConfigResponse.Extend {
    var slot: String? = null
    var scenarioId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for "slot" throws here; an absent "slot" throws only when the object is
          // built.
          slot = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slot", "slot", reader)
        }
        1 -> {
          // No presence bit is kept, so a later duplicate "scenarioId" simply overwrites the
          // earlier one, even with null.
          scenarioId = nullableStringAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // Only slot is checked; for example, {"slot":"a"} yields scenarioId = null.
    return OblevelNewsConfigResponse.Extend(
        slot = slot ?: throw Util.missingProperty("slot", "slot", reader),
        scenarioId = scenarioId
    )
  }

  override fun toJson(writer: JsonWriter, value_: OblevelNewsConfigResponse.Extend?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("slot")
    stringAdapter.toJson(writer, value_.slot)
    writer.name("scenarioId")
    // A null scenarioId is passed to the nullable adapter; whether the key appears in the output
    // depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.scenarioId)
    writer.endObject()
  }
}
