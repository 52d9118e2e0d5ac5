/*
 * Converts OblevelBaiduRequest to and from a JSON object with Moshi. The constructor resolves one
 * delegate adapter per value type from the given Moshi instance, and several keys share each one.
 * fromJson matches each key to an index in the options table and keeps its value in a nullable
 * local. After the object closes, it checks the required values and builds the request. toJson
 * always writes all eleven keys in one fixed order, and fromJson skips unknown keys.
 */
package com.oblevel.sdk.news.data.model.oblevel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

/**
 * Reads and writes OblevelBaiduRequest. Of its eleven keys, only city and keywords may be absent
 * or null; any other missing or null key fails the parse.
 */
public class OblevelBaiduRequestJsonAdapter(moshi: Moshi) : com.squareup.moshi.JsonAdapter<OblevelBaiduRequest>() {
  /**
   * selectName returns a position in this list, and the numbered branches in fromJson depend on
   * that order, so reordering or inserting a key means renumbering those branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "sign",
      "appid",
      "catIds",
      "catType",
      "city",
      "device",
      "keywords",
      "listScene",
      "pageIndex",
      "pageSize",
      "adCount",
      )

  /**
   * One non-null String adapter serves both sign and appid; fromJson turns a null result from it
   * into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sign")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "catIds")

  /**
   * Built from the primitive Int class and shared by catType, listScene, pageIndex, pageSize and
   * adCount, each of which must be a non-null number.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "catType")

  /**
   * Same String type as stringAdapter, but fromJson keeps a null result for city instead of
   * throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "city")

  private val deviceAdapter: JsonAdapter<Device> = moshi.adapter(Device::class.java, emptySet(),
      "device")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "keywords")

  /**
   * 41 = 21 for "GeneratedJsonAdapter(" + 19 for "OblevelBaiduRequest" + 1 for ')'.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("OblevelBaiduRequest").append(')') }

  public override fun fromJson(reader: JsonReader): OblevelBaiduRequest {
    // Every local starts as null, so after the loop null means the key never appeared, or for city
    // and keywords that it was absent or explicitly null.
    var sign: String? = null
    var appid: String? = null
    var catIds: List<String>? = null
    var catType: Int? = null
    var city: String? = null
    var device: Device? = null
    var keywords: List<String>? = null
    var listScene: Int? = null
    var pageIndex: Int? = null
    var pageSize: Int? = null
    var adCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again and its later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key fails here through unexpectedNull, while a key
        // that is absent fails later through missingProperty.
        0 -> sign = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sign", "sign",
            reader)
        1 -> appid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appid", "appid",
            reader)
        2 -> catIds = listOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("catIds", "catIds", reader)
        3 -> catType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("catType", "catType",
            reader)
        // No null check, so both an explicit null and a missing city end up as null in the
        // request.
        4 -> city = nullableStringAdapter.fromJson(reader)
        5 -> device = deviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device",
            "device", reader)
        6 -> keywords = nullableListOfStringAdapter.fromJson(reader)
        7 -> listScene = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("listScene",
            "listScene", reader)
        8 -> pageIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageIndex",
            "pageIndex", reader)
        9 -> pageSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageSize",
            "pageSize", reader)
        10 -> adCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adCount",
            "adCount", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and its whole value, including any nested object or array, are consumed so
          // the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // Must run before the required values are checked, so the reader has consumed the whole object
    // even when construction then fails.
    reader.endObject()
    // Arguments are evaluated in the order written, so the first missing key is the one reported;
    // an object with only sign and appid fails on catIds.
    return OblevelBaiduRequest(
        sign = sign ?: throw Util.missingProperty("sign", "sign", reader),
        appid = appid ?: throw Util.missingProperty("appid", "appid", reader),
        catIds = catIds ?: throw Util.missingProperty("catIds", "catIds", reader),
        catType = catType ?: throw Util.missingProperty("catType", "catType", reader),
        city = city,
        device = device ?: throw Util.missingProperty("device", "device", reader),
        keywords = keywords,
        listScene = listScene ?: throw Util.missingProperty("listScene", "listScene", reader),
        pageIndex = pageIndex ?: throw Util.missingProperty("pageIndex", "pageIndex", reader),
        pageSize = pageSize ?: throw Util.missingProperty("pageSize", "pageSize", reader),
        adCount = adCount ?: throw Util.missingProperty("adCount", "adCount", reader)
    )
  }

  /**
   * Writes keys in the same order as options; city and keywords go through their nullable
   * adapters, so a null there is written as a JSON null value.
   */
  public override fun toJson(writer: JsonWriter, value_: OblevelBaiduRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sign")
    stringAdapter.toJson(writer, value_.sign)
    writer.name("appid")
    stringAdapter.toJson(writer, value_.appid)
    writer.name("catIds")
    listOfStringAdapter.toJson(writer, value_.catIds)
    writer.name("catType")
    intAdapter.toJson(writer, value_.catType)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)
    writer.name("device")
    deviceAdapter.toJson(writer, value_.device)
    writer.name("keywords")
    nullableListOfStringAdapter.toJson(writer, value_.keywords)
    writer.name("listScene")
    intAdapter.toJson(writer, value_.listScene)
    writer.name("pageIndex")
    intAdapter.toJson(writer, value_.pageIndex)
    writer.name("pageSize")
    intAdapter.toJson(writer, value_.pageSize)
    writer.name("adCount")
    intAdapter.toJson(writer, value_.adCount)
    writer.endObject()
  }
}
