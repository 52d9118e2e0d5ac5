/*
 * Converts BytedanceAccessTokenRequest to and from a JSON object with five string fields:
 * signature, timestamp, nonce, uuid and partner. fromJson walks the object once, matches each name
 * against options and reads its value with the one shared string adapter, then builds the request
 * only after the object is closed. toJson writes the same five names in a fixed order. All five
 * fields are required and non-null in both directions.
 */
package com.oblevel.sdk.news.data.model.bytedance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class BytedanceAccessTokenRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BytedanceAccessTokenRequest>() {
  /**
   * The order here fixes the indices that selectName returns, so the when branches in fromJson
   * must stay aligned with it: signature is 0 and partner is 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("signature", "timestamp",
      "nonce", "uuid", "partner")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "signature")

  public override fun toString(): String =
      buildString(49) {
        append("GeneratedJsonAdapter(").append("BytedanceAccessTokenRequest").append(')') } 

  public override fun fromJson(reader: JsonReader): BytedanceAccessTokenRequest {
    var signature: String? = null
    var timestamp: String? = null
    var nonce: String? = null
    var uuid: String? = null
    var partner: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null fails at once rather than leaving the field unset. A repeated name
          // overwrites the earlier value, so the last one wins.
          signature = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("signature", "signature", reader)
        }
        1 -> {
          timestamp = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("timestamp", "timestamp", reader)
        }
        2 -> {
          nonce = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("nonce", "nonce", reader)
        }
        3 -> {
          uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
        }
        4 -> {
          partner = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("partner", "partner", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Any of the five names absent from the object reaches here still null and throws
    // missingProperty, so a partial request is not built.
    val result = BytedanceAccessTokenRequest(
            signature = signature ?: throw Util.missingProperty("signature", "signature", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            nonce = nonce ?: throw Util.missingProperty("nonce", "nonce", reader),
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            partner = partner ?: throw Util.missingProperty("partner", "partner", reader))
    return result
  }

  public override fun toJson(writer: JsonWriter, value: BytedanceAccessTokenRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("signature")
    stringAdapter.toJson(writer, value.signature)
    writer.name("timestamp")
    stringAdapter.toJson(writer, value.timestamp)
    writer.name("nonce")
    stringAdapter.toJson(writer, value.nonce)
    writer.name("uuid")
    stringAdapter.toJson(writer, value.uuid)
    writer.name("partner")
    stringAdapter.toJson(writer, value.partner)
    writer.endObject()
  }
}
