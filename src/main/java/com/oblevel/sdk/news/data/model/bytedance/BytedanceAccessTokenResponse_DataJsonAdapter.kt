/*
 * Reads and writes BytedanceAccessTokenResponse.Data. Its access_token may be null or missing,
 * while its expires_in Long must be present and non-null. fromJson gathers both while scanning the
 * object, skipping unknown names, and builds Data once the object ends. toJson writes both names
 * in order.
 */
package com.oblevel.sdk.news.data.model.bytedance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class BytedanceAccessTokenResponse_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BytedanceAccessTokenResponse.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("access_token", "expires_in")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "access_token")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "expires_in")

  public override fun toString(): String =
      buildString(55) {
        append("GeneratedJsonAdapter(").append("BytedanceAccessTokenResponse.Data").append(')') } 

  public override fun fromJson(reader: JsonReader): BytedanceAccessTokenResponse.Data {
    var access_token: String? = null
    var expires_in: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> access_token = nullableStringAdapter.fromJson(reader)
        1 -> {
          // An explicit null for expires_in throws here, separately from the missing-key check
          // after the loop.
          expires_in = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("expires_in", "expires_in", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // expires_in or error message if it was unset
    return expires_in?.let {
        BytedanceAccessTokenResponse.Data(
                access_token = access_token,
                expires_in = it)
    } ?: throw Util.missingProperty("expires_in", "expires_in", reader)
  }

  public override fun toJson(writer: JsonWriter, value: BytedanceAccessTokenResponse.Data?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    nullableStringAdapter.toJson(writer, value.access_token)
    writer.name("expires_in")
    longAdapter.toJson(writer, value.expires_in)
    writer.endObject()
  }
}
