/*
 * Converts SohuRequest to and from JSON with Moshi, passing each field to an adapter taken from
 * the Moshi instance at construction. fromJson reads the object's names in any order into nullable
 * locals and builds the request only after the object closes. toJson writes all eight fields in a
 * fixed order. Every field is required: a JSON null throws unexpectedNull while it is read, and an
 * absent key throws missingProperty once the object has ended.
 */
package com.oblevel.sdk.news.data.model.sohu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SohuRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SohuRequest>() {
  /**
   * selectName returns a name's index in this list, so the branches in fromJson depend on this
   * exact order; reordering the names without renumbering the branches would put values into the
   * wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sec", "accessSource", "productId", "channelId",
      "action", "times", "userInfo", "pageSize")

  private val securityAuthInfoAdapter: JsonAdapter<SohuBaseRequest.SecurityAuthInfo> =
      moshi.adapter(SohuBaseRequest.SecurityAuthInfo::class.java, emptySet(), "sec")

  /**
   * One String adapter serves both accessSource and productId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessSource")

  /**
   * One Int adapter serves channelId, action, times and pageSize.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "channelId")

  private val userInfoAdapter: JsonAdapter<SohuRequest.UserInfo> =
      moshi.adapter(SohuRequest.UserInfo::class.java, emptySet(), "userInfo")

  override fun toString(): String = "GeneratedJsonAdapter(SohuRequest)"

  /**
   * The locals start as null so that a key that never appears can be told apart from one that was
   * read, which the checks after endObject rely on.
   */
  override fun fromJson(reader: JsonReader): SohuRequest {
    var sec: SohuBaseRequest.SecurityAuthInfo? = null
    var accessSource: String? = null
    var productId: String? = null
    var channelId: Int? = null
    var action: Int? = null
    var times: Int? = null
    var userInfo: SohuRequest.UserInfo? = null
    var pageSize: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a name appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> sec = securityAuthInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sec",
            "sec", reader)
        1 -> accessSource = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessSource",
            "accessSource", reader)
        2 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
            "productId", reader)
        3 -> channelId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelId",
            "channelId", reader)
        4 -> action = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action",
            reader)
        5 -> times = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("times", "times",
            reader)
        6 -> userInfo = userInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userInfo",
            "userInfo", reader)
        7 -> pageSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageSize",
            "pageSize", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown names are skipped together with their values, so extra keys in the input do
          // not make parsing fail.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-field checks run in argument order, so when several keys are absent the error
    // names the first one in this list, for example sec before pageSize.
    return SohuRequest(
        sec = sec ?: throw Util.missingProperty("sec", "sec", reader),
        accessSource = accessSource ?: throw Util.missingProperty("accessSource", "accessSource",
            reader),
        productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
        channelId = channelId ?: throw Util.missingProperty("channelId", "channelId", reader),
        action = action ?: throw Util.missingProperty("action", "action", reader),
        times = times ?: throw Util.missingProperty("times", "times", reader),
        userInfo = userInfo ?: throw Util.missingProperty("userInfo", "userInfo", reader),
        pageSize = pageSize ?: throw Util.missingProperty("pageSize", "pageSize", reader)
    )
  }

  /**
   * Each key is always written, in the same order as the options list, with nested objects passed
   * to their own adapters.
   */
  override fun toJson(writer: JsonWriter, value_: SohuRequest?) {
    // A null request cannot be written directly; callers that need that must wrap the adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sec")
    securityAuthInfoAdapter.toJson(writer, value_.sec)
    writer.name("accessSource")
    stringAdapter.toJson(writer, value_.accessSource)
    writer.name("productId")
    stringAdapter.toJson(writer, value_.productId)
    writer.name("channelId")
    intAdapter.toJson(writer, value_.channelId)
    writer.name("action")
    intAdapter.toJson(writer, value_.action)
    writer.name("times")
    intAdapter.toJson(writer, value_.times)
    writer.name("userInfo")
    userInfoAdapter.toJson(writer, value_.userInfo)
    writer.name("pageSize")
    intAdapter.toJson(writer, value_.pageSize)
    writer.endObject()
  }
}
