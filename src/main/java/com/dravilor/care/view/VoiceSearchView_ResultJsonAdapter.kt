/*
 * Converts VoiceSearchView.Result to and from a JSON object with the keys sn, ls, pgs, rg and ws
 * using Moshi. fromJson reads the fields in any order, skips unknown keys and, once the object
 * ends, checks that every field except rg was present. toJson writes all five keys in a fixed
 * order. Nested words go through whichever adapter the Moshi instance supplies for Result.Word.
 */
package com.dravilor.care.view

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VoiceSearchView_ResultJsonAdapter(moshi: Moshi) : JsonAdapter<VoiceSearchView.Result>() {

  /**
   * The key order here fixes the indices that selectName returns, and the when branches below
   * depend on them: sn is 0 and ws is 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sn", "ls", "pgs", "rg", "ws")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
    emptySet(), "sn")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
    emptySet(), "ls")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
    "pgs")

  private val intListAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
    emptySet(), "rg")

  private val wordListAdapter: JsonAdapter<List<VoiceSearchView.Result.Word>> = moshi.adapter(Types.newParameterizedType(List::class.java, VoiceSearchView.Result.Word::class.java),
    emptySet(), "ws")

  override fun fromJson(reader: JsonReader): VoiceSearchView.Result? {
    reader.beginObject()
    var sn: Int? = null
    var ls: Boolean? = null
    var pgs: String? = null
    var rg: List<Int>? = null
    var ws: List<VoiceSearchView.Result.Word>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          sn = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sn", "sn", reader)
        }
        1 -> {
          ls = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("ls", "ls", reader)
        }
        2 -> {
          pgs = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("pgs", "pgs", reader)
        }
        3 -> {
          // Only rg accepts an explicit null or may be absent; in either case the result's rg
          // stays null.
          rg = intListAdapter.fromJson(reader)
        }
        4 -> {
          ws = wordListAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("ws", "ws", reader)
        }
        -1 -> {
          // Index -1 means the key is not in options. Both the name and the value must be skipped
          // so the reader sits at the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required keys are reported only after the whole object has been consumed. A repeated
    // key overwrites its earlier value.
    return VoiceSearchView.Result(
      sn = sn ?: throw Util.missingProperty("sn", "sn", reader),
      ls = ls ?: throw Util.missingProperty("ls", "ls", reader),
      pgs = pgs ?: throw Util.missingProperty("pgs", "pgs", reader),
      rg = rg,
      ws = ws ?: throw Util.missingProperty("ws", "ws", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VoiceSearchView.Result?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sn")
    intAdapter.toJson(writer, value_.sn)
    writer.name("ls")
    booleanAdapter.toJson(writer, value_.ls)
    writer.name("pgs")
    stringAdapter.toJson(writer, value_.pgs)
    writer.name("rg")
    // rg is handed over even when null, so the list adapter decides how a missing list is written.
    intListAdapter.toJson(writer, value_.rg)
    writer.name("ws")
    wordListAdapter.toJson(writer, value_.ws)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("VoiceSearchView.Result").append(')')
  }
}
