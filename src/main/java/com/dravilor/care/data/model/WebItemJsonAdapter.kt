/*
 * Reads and writes WebItem JSON objects with the keys title, schema, imageUrl, hot and background.
 * title, schema and background must be present and non-null; imageUrl and hot stay null when
 * absent. One string adapter serves all three required strings, while the optional fields use
 * their own nullable adapters.
 */
package com.dravilor.care.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class WebItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WebItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "schema", "imageUrl",
      "hot", "background")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val imageUrlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "imageUrl")

  /**
   * javaObjectType asks for the boxed Boolean adapter, matching the nullable hot field instead of
   * a primitive boolean.
   */
  private val hotAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "hot")

  /**
   * 29 = 21-character prefix + 7 for "WebItem" + 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("WebItem").append(')') }

  public override fun fromJson(reader: JsonReader): WebItem {
    var title: String? = null
    var schema: String? = null
    var imageUrl: String? = null
    var hot: Boolean? = null
    var background: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> schema = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("schema", "schema",
            reader)
        // No null check here: a null from the adapter is kept as is, and a later duplicate key
        // overwrites an earlier value.
        2 -> imageUrl = imageUrlAdapter.fromJson(reader)
        3 -> hot = hotAdapter.fromJson(reader)
        4 -> background = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("background",
            "background", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WebItem(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        schema = schema ?: throw Util.missingProperty("schema", "schema", reader),
        imageUrl = imageUrl,
        hot = hot,
        background = background ?: throw Util.missingProperty("background", "background", reader)
    )
  }

  /**
   * Names all five keys in the order of options and passes a null imageUrl or hot to its adapter
   * rather than skipping it.
   */
  public override fun toJson(writer: JsonWriter, value_: WebItem?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("schema")
    stringAdapter.toJson(writer, value_.schema)
    writer.name("imageUrl")
    imageUrlAdapter.toJson(writer, value_.imageUrl)
    writer.name("hot")
    hotAdapter.toJson(writer, value_.hot)
    writer.name("background")
    stringAdapter.toJson(writer, value_.background)
    writer.endObject()
  }
}
