/*
 * Maps the Extend object nested under a SourceKey, which has three optional strings (pread, midad
 * and excitingad) and an optional integer, clickType. Every field is nullable, so fromJson accepts
 * an object with any subset of these keys and skips all others. It then builds Extend directly
 * from whatever it found. toJson writes all four keys back in the same order.
 */
package com.oblevel.sdk.news.data.model.oblevel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.oblevel.sdk.news.data.model.oblevel.OblevelNewsConfigResponse.SourceKey.Extend

class OblevelNewsConfigResponse_SourceKey_ExtendJsonAdapter(moshi: Moshi) :
  JsonAdapter<Extend>() {
  /**
   * The position of each name here is the branch number used in fromJson, so the list and the when
   * must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pread", "midad",
      "excitingad", "clickType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "pread")

  /**
   * The boxed Int type lets an absent or null clickType stay null instead of becoming 0; a number
   * that is not exactly an int, such as 1.5, is rejected by the reader.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "clickType")

  public override fun toString(): String = "GeneratedJsonAdapter(OblevelNewsConfigResponse.SourceKey.Extend)"

  public override fun fromJson(reader: JsonReader): Extend {
    reader.beginObject()

    var pread: String? = null
    var midad: String? = null
    var excitingad: String? = null
    var clickType: Int? = null
    // A repeated key overwrites its earlier value, and unknown keys are skipped together with
    // their whole value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> pread = nullableStringAdapter.fromJson(reader)
        1 -> midad = nullableStringAdapter.fromJson(reader)
        2 -> excitingad = nullableStringAdapter.fromJson(reader)
        3 -> clickType = nullableIntAdapter.fromJson(reader)
        else -> {
        }
      }
    }
    reader.endObject()

    // Example: {"clickType": 2} gives an Extend with clickType 2 and null pread, midad and
    // excitingad.
    return Extend(
        pread = pread,
        midad = midad,
        excitingad = excitingad,
        clickType = clickType
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Extend?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pread")
    nullableStringAdapter.toJson(writer, value_.pread)
    writer.name("midad")
    nullableStringAdapter.toJson(writer, value_.midad)
    writer.name("excitingad")
    nullableStringAdapter.toJson(writer, value_.excitingad)
    writer.name("clickType")
    nullableIntAdapter.toJson(writer, value_.clickType)
    writer.endObject()
  }
}
