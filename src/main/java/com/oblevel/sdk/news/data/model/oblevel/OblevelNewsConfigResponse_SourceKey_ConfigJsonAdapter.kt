/*
 * Reads and writes the Config object nested under a SourceKey, which holds two optional strings,
 * appid and secret. Both may be absent or null, so fromJson never throws for a missing property.
 * Unknown keys are skipped and a repeated key keeps its last value.
 */
package com.oblevel.sdk.news.data.model.oblevel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.oblevel.sdk.news.data.model.oblevel.OblevelNewsConfigResponse.SourceKey.Config

class OblevelNewsConfigResponse_SourceKey_ConfigJsonAdapter(moshi: Moshi) :
  JsonAdapter<Config>() {
  /**
   * Indexes 0 and 1 returned by selectName map to appid and secret in the when below, so this
   * order must stay in step with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appid", "secret")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "appid")

  public override fun toString(): String = "GeneratedJsonAdapter(OblevelNewsConfigResponse.SourceKey.Config)"

  public override fun fromJson(reader: JsonReader): Config {
    reader.beginObject()

    var appid: String? = null
    var secret: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> appid = nullableStringAdapter.fromJson(reader)
        1 -> secret = nullableStringAdapter.fromJson(reader)
        else -> {
        }
      }
    }
    reader.endObject()

    // An empty object {} yields Config with appid and secret both null.
    return Config(
        appid = appid,
        secret = secret
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Config?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appid")
    // Both keys are always written even when null; the writer's serializeNulls setting decides
    // whether null entries are kept.
    nullableStringAdapter.toJson(writer, value_.appid)
    writer.name("secret")
    nullableStringAdapter.toJson(writer, value_.secret)
    writer.endObject()
  }
}
