/*
 * Converts RemoteChannelConfig values to and from a JSON object with six keys. Only "tabType" (a
 * string) and "version" (an int) are required. The lists "list", "adver" and "extAdver", and the
 * string "showStyle", may be null or absent, and both cases give null with no class default. Each
 * list is decoded element by element through the adapters the Moshi instance supplies for Tab,
 * AdverConfig and ExtAdverConfig. The extAdver entries in turn hold AdverConfig lists, so a bad
 * nested object fails the whole read. toJson writes all six keys in a fixed order.
 */
package com.oblevel.sdk.news.data.model.oblevel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OblevelNewsConfigResponse_RemoteChannelConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<OblevelNewsConfigResponse.RemoteChannelConfig>() {
  /**
   * selectName returns indexes 0 to 5 in this order; the when branches in fromJson are keyed to
   * them.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("tabType", "list", "adver", "extAdver", "showStyle", "version")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tabType")

  /**
   * These three list adapters are nullable, so a JSON null or an absent key leaves the property
   * null rather than failing.
   */
  private val nullableListOfTabAdapter: JsonAdapter<List<OblevelNewsConfigResponse.Tab>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      OblevelNewsConfigResponse.Tab::class.java), emptySet(), "list")

  private val nullableListOfAdverConfigAdapter:
      JsonAdapter<List<OblevelNewsConfigResponse.AdverConfig>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      OblevelNewsConfigResponse.AdverConfig::class.java), emptySet(), "adver")

  private val nullableListOfExtAdverConfigAdapter:
      JsonAdapter<List<OblevelNewsConfigResponse.ExtAdverConfig>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      OblevelNewsConfigResponse.ExtAdverConfig::class.java), emptySet(), "extAdver")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "showStyle")

  /**
   * version has a non-nullable adapter, unlike the optional properties above; fromJson reports a
   * null or absent version as an error.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "version")

  override fun toString(): String = "GeneratedJsonAdapter(OblevelNewsConfigResponse.RemoteChannelConfig)"
  override fun fromJson(reader: JsonReader): OblevelNewsConfigResponse.RemoteChannelConfig {
    // Each local stays null until its key is read; for the optional properties, that null becomes
    // the final value.
    var tabType: String? = null
    var list: List<OblevelNewsConfigResponse.Tab>? = null
    var adver: List<OblevelNewsConfigResponse.AdverConfig>? = null
    var extAdver: List<OblevelNewsConfigResponse.ExtAdverConfig>? = null
    var showStyle: String? = null
    var version: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // JSON null for "tabType" throws immediately; any other string, including an empty one,
          // is accepted.
          tabType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tabType", "tabType",
              reader)
        }
        1 -> {
          // A present but empty array gives an empty list, which stays distinct from the null
          // produced by an absent key.
          list = nullableListOfTabAdapter.fromJson(reader)
        }
        2 -> {
          adver = nullableListOfAdverConfigAdapter.fromJson(reader)
        }
        3 -> {
          extAdver = nullableListOfExtAdverConfigAdapter.fromJson(reader)
        }
        4 -> {
          showStyle = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version",
              reader)
        }
      }
    }
    reader.endObject()
    // tabType is checked before version, so a body lacking both reports tabType.
    return OblevelNewsConfigResponse.RemoteChannelConfig(
        tabType = tabType ?: throw Util.missingProperty("tabType", "tabType", reader),
        list = list,
        adver = adver,
        extAdver = extAdver,
        showStyle = showStyle,
        version = version ?: throw Util.missingProperty("version", "version", reader)
    )
  }

  /**
   * Null values are refused; callers that need to write null must wrap the adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: OblevelNewsConfigResponse.RemoteChannelConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tabType")
    stringAdapter.toJson(writer, value_.tabType)
    writer.name("list")
    // The three lists may be null; with serializeNulls off, Moshi's writer omits both the name and
    // the null value.
    nullableListOfTabAdapter.toJson(writer, value_.list)
    writer.name("adver")
    nullableListOfAdverConfigAdapter.toJson(writer, value_.adver)
    writer.name("extAdver")
    nullableListOfExtAdverConfigAdapter.toJson(writer, value_.extAdver)
    writer.name("showStyle")
    nullableStringAdapter.toJson(writer, value_.showStyle)
    writer.name("version")
    // version is always written, because it is a non-null Int.
    intAdapter.toJson(writer, value_.version)
    writer.endObject()
  }
}
