/*
 * Maps VoiceSearchView.Result.Word to a JSON object whose only required key, cw, holds a list of
 * ChineseWord objects, using Moshi. Each element is read through the list adapter that Moshi
 * builds for ChineseWord, so element errors come from that adapter. Unknown keys are skipped, and
 * writing emits only cw.
 */
package com.dravilor.care.view

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VoiceSearchView_Result_WordJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VoiceSearchView.Result.Word>() {

  private val options: JsonReader.Options = JsonReader.Options.of("cw")

  /**
   * Types.newParameterizedType builds the List<ChineseWord> type at runtime, because a Kotlin
   * class literal cannot carry the element type.
   */
  private val chineseWordListAdapter: JsonAdapter<List<VoiceSearchView.Result.ChineseWord>> = moshi.adapter(Types.newParameterizedType(List::class.java, VoiceSearchView.Result.ChineseWord::class.java),
    emptySet(), "cw")

  override fun fromJson(reader: JsonReader): VoiceSearchView.Result.Word? {
    reader.beginObject()
    var cw: List<VoiceSearchView.Result.ChineseWord>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null list is rejected, while an empty array is accepted and gives an empty
          // cw.
          cw = chineseWordListAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("cw", "cw", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing cw throws only here, after the reader has passed the end of the object.
    return VoiceSearchView.Result.Word(
      cw = cw ?: throw Util.missingProperty("cw", "cw", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VoiceSearchView.Result.Word?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cw")
    chineseWordListAdapter.toJson(writer, value_.cw)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(").append("VoiceSearchView.Result.Word").append(')')
  }
}
