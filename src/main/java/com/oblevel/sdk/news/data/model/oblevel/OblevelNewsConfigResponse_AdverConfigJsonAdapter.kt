/*
 * Converts AdverConfig values to and from a JSON object with the keys "list", "source" and
 * "newsType", and skips any other key. fromJson collects each value into a local and then builds
 * the object in one of two ways. If "newsType" appeared, it calls the plain constructor. Otherwise
 * it uses a reflective constructor that takes a bit mask, so the class supplies its own default
 * for newsType. That constructor is looked up once and cached in a volatile field.
 */
package com.oblevel.sdk.news.data.model.oblevel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OblevelNewsConfigResponse_AdverConfigJsonAdapter(moshi: Moshi) : JsonAdapter<OblevelNewsConfigResponse.AdverConfig>() {
  /**
   * selectName returns a name's position in this table, so the when branches 0, 1 and 2 in
   * fromJson depend on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("list", "source", "newsType")

  private val listOfAdConfigAdapter: JsonAdapter<List<OblevelNewsConfigResponse.AdConfig>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      OblevelNewsConfigResponse.AdConfig::class.java), emptySet(), "list")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "source")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "newsType")

  /**
   * Filled on the first read that lacks "newsType" and reused after that; if two threads race, the
   * worst case is that the same lookup runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<OblevelNewsConfigResponse.AdverConfig>? = null

  override fun toString(): String = "GeneratedJsonAdapter(OblevelNewsConfigResponse.AdverConfig)"
  override fun fromJson(reader: JsonReader): OblevelNewsConfigResponse.AdverConfig {
    var list: List<OblevelNewsConfigResponse.AdConfig>? = null
    var source: String? = null
    var newsType: String? = null
    // Each set bit marks a constructor parameter left to its default; starting at -1 sets every
    // bit, and only bit 2 (newsType, the third parameter) is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for "list" throws here, while an absent key fails only at
          // construction; if the key repeats, the last value wins.
          list = listOfAdConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list",
              reader)
        }
        1 -> {
          source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source", "source",
              reader)
        }
        2 -> {
          newsType = nullableStringAdapter.fromJson(reader)
          // newsType was present, so its default value is not used.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // The mask equals -5 only when "newsType" was seen; when the key is absent, the mask stays -1
    // and the else branch runs.
    if (mask0 == 0xfffffffb.toInt()) {
      return OblevelNewsConfigResponse.AdverConfig(
          list = list ?: throw Util.missingProperty("list", "list", reader),
          source = source ?: throw Util.missingProperty("source", "source", reader),
          newsType = newsType
      )
    } else {
      // Let the synthetic constructor fill in the default value of newsType.
      val localConstructor: Constructor<OblevelNewsConfigResponse.AdverConfig> = this.constructorRef
          ?: OblevelNewsConfigResponse.AdverConfig::class.java.getDeclaredConstructor(List::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the looked-up signature: the three properties, the int mask, and null
      // in the marker slot. A missing "list" or "source" throws before any instance is created.
      return localConstructor.newInstance(
          list ?: throw Util.missingProperty("list", "list", reader),
          source ?: throw Util.missingProperty("source", "source", reader),
          newsType,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: OblevelNewsConfigResponse.AdverConfig?) {
    if (value_ == null) {
      // Null values are refused; callers that need to write null must wrap the adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    listOfAdConfigAdapter.toJson(writer, value_.list)
    writer.name("source")
    stringAdapter.toJson(writer, value_.source)
    writer.name("newsType")
    // newsType may be null; with serializeNulls off, Moshi's writer drops the name together with
    // the null value.
    nullableStringAdapter.toJson(writer, value_.newsType)
    writer.endObject()
  }
}
