/*
 * Reads and writes an Image as a JSON object holding one required url string. fromJson skips every
 * other key, so extra fields are ignored. A null url throws unexpectedNull at once, while an
 * object with no url throws missingProperty after the object has been read. toJson writes only the
 * url and throws on a null Image.
 */
package com.oblevel.sdk.news.data.model.baidu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BaiduResponse_Item_Data_ImageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BaiduResponse.Item.Data.Image>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("BaiduResponse.Item.Data.Image").append(')')
    }

  override fun fromJson(reader: JsonReader): BaiduResponse.Item.Data.Image {
    reader.beginObject()
    var url: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated url key overwrites the value read earlier.
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BaiduResponse.Item.Data.Image(
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BaiduResponse.Item.Data.Image?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
