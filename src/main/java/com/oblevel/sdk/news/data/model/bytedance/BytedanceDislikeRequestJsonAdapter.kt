/*
 * Moshi adapter that reads and writes the dislike request's single "actions" field. It hands the
 * list and its Action elements to an adapter got from the given Moshi instance.
 */
package com.oblevel.sdk.news.data.model.bytedance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

public class BytedanceDislikeRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BytedanceDislikeRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("actions")

  private val listOfActionAdapter: JsonAdapter<List<BytedanceDislikeRequest.Action>> =
      moshi.adapter(Types.newParameterizedType(List::class.javaObjectType,
      BytedanceDislikeRequest.Action::class.java), emptySet(), "actions")

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("BytedanceDislikeRequest").append(')') }

  public override fun fromJson(reader: JsonReader): BytedanceDislikeRequest {
    var actions: List<BytedanceDislikeRequest.Action>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "actions" and -1 for any other name, which is skipped with its
      // value.
      when (reader.selectName(options)) {
        // An explicit JSON null for actions fails here.
        0 -> actions = listOfActionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actions",
            "actions", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BytedanceDislikeRequest(
        actions = actions ?: throw Util.missingProperty("actions", "actions", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BytedanceDislikeRequest?) {
    if (value_ == null) {
      // Null values are refused; wrapping with nullSafe writes them as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actions")
    listOfActionAdapter.toJson(writer, value_.actions)
    writer.endObject()
  }
}
