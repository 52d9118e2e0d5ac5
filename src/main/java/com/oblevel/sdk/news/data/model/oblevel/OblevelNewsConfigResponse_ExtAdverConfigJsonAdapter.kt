/*
 * Converts ExtAdverConfig values to and from a JSON object with "startPage", "endPage" and
 * "adver". All three are required and none has a default. fromJson accepts the keys in any order
 * and skips unknown ones. It fails if a key holds null or is absent. The "adver" list is decoded
 * element by element through whichever adapter the Moshi instance supplies for AdverConfig, so
 * nested objects follow that adapter's rules. toJson writes the three keys in a fixed order.
 */
package com.oblevel.sdk.news.data.model.oblevel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OblevelNewsConfigResponse_ExtAdverConfigJsonAdapter(moshi: Moshi) : JsonAdapter<OblevelNewsConfigResponse.ExtAdverConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("startPage", "endPage", "adver")

  /**
   * Shared by startPage and endPage; both are read and written through this one instance.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "startPage")

  private val listOfAdverConfigAdapter: JsonAdapter<List<OblevelNewsConfigResponse.AdverConfig>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      OblevelNewsConfigResponse.AdverConfig::class.java), emptySet(), "adver")

  override fun toString(): String = "GeneratedJsonAdapter(OblevelNewsConfigResponse.ExtAdverConfig)"
  override fun fromJson(reader: JsonReader): OblevelNewsConfigResponse.ExtAdverConfig {
    // Null here means the key has not been seen yet; the constructor call below turns a remaining
    // null into a missing-property error.
    var startPage: Int? = null
    var endPage: Int? = null
    var adver: List<OblevelNewsConfigResponse.AdverConfig>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          startPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startPage",
              "startPage", reader)
        }
        1 -> {
          endPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endPage", "endPage",
              reader)
        }
        2 -> {
          // An explicit null list throws at once; an empty array is accepted and produces an empty
          // list.
          adver = listOfAdverConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adver",
              "adver", reader)
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so {"startPage":1,"adver":[]} fails naming endPage, and a
    // body missing every key reports startPage.
    return OblevelNewsConfigResponse.ExtAdverConfig(
        startPage = startPage ?: throw Util.missingProperty("startPage", "startPage", reader),
        endPage = endPage ?: throw Util.missingProperty("endPage", "endPage", reader),
        adver = adver ?: throw Util.missingProperty("adver", "adver", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OblevelNewsConfigResponse.ExtAdverConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("startPage")
    // Both page numbers are always written, because they are non-null Ints.
    intAdapter.toJson(writer, value_.startPage)
    writer.name("endPage")
    intAdapter.toJson(writer, value_.endPage)
    writer.name("adver")
    listOfAdverConfigAdapter.toJson(writer, value_.adver)
    writer.endObject()
  }
}
