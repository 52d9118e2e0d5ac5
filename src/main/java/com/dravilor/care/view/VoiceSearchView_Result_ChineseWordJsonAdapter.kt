/*
 * Maps VoiceSearchView.Result.ChineseWord to a JSON object with one required string key, w, using
 * Moshi. Reading ignores other keys and fails when w is missing or null. Writing emits only the w
 * key.
 */
package com.dravilor.care.view

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VoiceSearchView_Result_ChineseWordJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VoiceSearchView.Result.ChineseWord>() {

  private val options: JsonReader.Options = JsonReader.Options.of("w")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
    "w")

  override fun fromJson(reader: JsonReader): VoiceSearchView.Result.ChineseWord? {
    reader.beginObject()
    var w: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null fails at once with a JsonDataException that names the JSON path,
          // without waiting for the end of the object.
          w = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("w", "w", reader)
        }
        -1 -> {
          // Unknown keys are skipped together with their values, so the object may carry extra
          // fields.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If w appears twice, the last value wins. If it never appears, missingProperty throws.
    return VoiceSearchView.Result.ChineseWord(
      w = w ?: throw Util.missingProperty("w", "w", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VoiceSearchView.Result.ChineseWord?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("w")
    stringAdapter.toJson(writer, value_.w)
    writer.endObject()
  }

  override fun toString(): String = buildString(56) {
    append("GeneratedJsonAdapter(").append("VoiceSearchView.Result.ChineseWord").append(')')
  }
}
