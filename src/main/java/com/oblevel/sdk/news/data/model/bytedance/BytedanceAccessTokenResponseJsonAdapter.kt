/*
 * Reads and writes BytedanceAccessTokenResponse, where only ret has a default. fromJson records in
 * mask0 whether ret appeared. If it did, the plain constructor is called directly. If not, a
 * constructor found by reflection that takes a default mask is used, so ret falls back to -1. That
 * constructor is cached in constructorRef for later calls. msg, req_id and data accept null or
 * absence.
 */
package com.oblevel.sdk.news.data.model.bytedance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class BytedanceAccessTokenResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BytedanceAccessTokenResponse>() {
  /**
   * Volatile, so a constructor cached by one thread is visible to the others. It starts null and
   * is filled on the first response that lacks ret.
   */
  @Volatile
  private var constructorRef: Constructor<BytedanceAccessTokenResponse>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("ret", "msg", "req_id", "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "ret")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "msg")

  private val nullableDataAdapter: JsonAdapter<BytedanceAccessTokenResponse.Data?> =
      moshi.adapter(BytedanceAccessTokenResponse.Data::class.java, emptySet(), "data")

  public override fun toString(): String =
      buildString(50) {
        append("GeneratedJsonAdapter(").append("BytedanceAccessTokenResponse").append(')') } 

  public override fun fromJson(reader: JsonReader): BytedanceAccessTokenResponse {
    var ret: Int? = 0
    var msg: String? = null
    var req_id: String? = null
    var data: BytedanceAccessTokenResponse.Data? = null
    // Each bit marks a parameter to default, and -1 sets all of them. Only bit 0, for ret, is ever
    // cleared, so -2 means ret was read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // ret is a non-null Int, so an explicit JSON null throws instead of falling back to -1.
          ret = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("ret", "ret", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> msg = nullableStringAdapter.fromJson(reader)
        2 -> req_id = nullableStringAdapter.fromJson(reader)
        3 -> data = nullableDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // ret was present in the JSON, so the default value is not needed
    if (mask0 == -2) {
      return BytedanceAccessTokenResponse(
              ret = ret as Int,
              msg = msg,
              req_id = req_id,
              data = data)
    } else {
      // Example: for {"msg":"ok"} mask0 stays -1, so this branch passes the placeholder ret of 0
      // with bit 0 set, and the constructor substitutes the declared default -1. The parameter
      // types listed must match the four properties plus the mask Int and the marker, or
      // getDeclaredConstructor throws NoSuchMethodException.
      val localConstructor: Constructor<BytedanceAccessTokenResponse> =
          this.constructorRef ?:
          BytedanceAccessTokenResponse::class.java.getDeclaredConstructor(Int::class.java,
              String::class.java, String::class.java, BytedanceAccessTokenResponse.Data::class.java,
              Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          ret,
          msg,
          req_id,
          data,
          mask0,
          null
      )

    }
  }

  public override fun toJson(writer: JsonWriter, value: BytedanceAccessTokenResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ret")
    intAdapter.toJson(writer, value.ret)
    writer.name("msg")
    nullableStringAdapter.toJson(writer, value.msg)
    writer.name("req_id")
    nullableStringAdapter.toJson(writer, value.req_id)
    writer.name("data")
    nullableDataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
