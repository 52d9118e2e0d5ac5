/*
 * Converts the SourceKey model to and from a JSON object with the keys source, type, redirect,
 * config and extend. fromJson reads the keys in any order into local variables and hands the
 * nested config and extend objects to adapters obtained from the same Moshi instance. It builds
 * SourceKey only after the object closes. toJson writes all five keys in a fixed order using the
 * same adapters.
 */
package com.oblevel.sdk.news.data.model.oblevel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.oblevel.sdk.news.data.model.oblevel.OblevelNewsConfigResponse.SourceKey
import com.oblevel.sdk.news.data.model.oblevel.OblevelNewsConfigResponse.SourceKey.Config
import com.oblevel.sdk.news.data.model.oblevel.OblevelNewsConfigResponse.SourceKey.Extend

import com.squareup.moshi.internal.Util

class OblevelNewsConfigResponse_SourceKeyJsonAdapter(moshi: Moshi) :
  JsonAdapter<SourceKey>() {
  /**
   * selectName returns a position in this list, so the when branches in fromJson depend on this
   * exact order; adding or reordering a key means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("source",
      "type", "redirect", "config", "extend")

  /**
   * One String adapter is shared by source and type; it can still return null for a JSON null,
   * which fromJson turns into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "source")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "redirect")

  private val configAdapter: JsonAdapter<Config> = moshi.adapter(Config::class.java,
      emptySet(), "config")

  private val nullableExtendAdapter: JsonAdapter<Extend?> =
      moshi.adapter(Extend::class.java, emptySet(), "extend")

  public override fun toString(): String = "GeneratedJsonAdapter(OblevelNewsConfigResponse.SourceKey)"

  public override fun fromJson(reader: JsonReader): SourceKey {
    reader.beginObject()

    var source: String? = null
    var type: String? = null
    var redirect: Boolean? = null
    var config: Config? = null
    var extend: Extend? = null
    // Values are kept in locals until the object ends; if a key repeats, its later value
    // overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for source, type or config fails here at once with unexpectedNull, while
        // redirect and extend accept null.
        0 -> source = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("source", "source", reader)
        1 -> type = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("type", "type", reader)
        2 -> redirect = nullableBooleanAdapter.fromJson(reader)
        3 -> config = configAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("config", "config", reader)
        4 -> extend = nullableExtendAdapter.fromJson(reader)
        else -> {
        }
      }
    }
    reader.endObject()
    // Absent keys are detected only after endObject; if several required keys are missing, the
    // first in argument order (source, type, config) is the one reported by missingProperty.
    return SourceKey(
        source = source ?: throw Util.missingProperty("source", "source", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        redirect = redirect,
        config = config ?: throw Util.missingProperty("config", "config", reader),
        extend = extend
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SourceKey?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("source")
    stringAdapter.toJson(writer, value_.source)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("redirect")
    // A null redirect or extend still goes through the nullable adapter as a null value; whether
    // the key appears in the output then depends on the writer's serializeNulls setting.
    nullableBooleanAdapter.toJson(writer, value_.redirect)
    writer.name("config")
    configAdapter.toJson(writer, value_.config)
    writer.name("extend")
    nullableExtendAdapter.toJson(writer, value_.extend)
    writer.endObject()
  }
}
