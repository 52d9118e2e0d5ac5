/*
 * Converts BytedanceRequest objects to and from JSON objects with Moshi, mapping 22 JSON keys to
 * constructor parameters. fromJson reads each known key into a local variable, rejects explicit
 * nulls for non-nullable fields and skips unknown keys. It then builds the object in one of two
 * ways: through the plain constructor, or, when any of os, https, city or language was absent,
 * through Kotlin's synthetic defaults constructor, which is found by reflection and cached in
 * constructorRef. toJson writes every property in a fixed order. Both directions share the
 * per-field delegate adapters that the constructor resolves once from the supplied Moshi instance.
 */
package com.oblevel.sdk.news.data.model.bytedance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("unused", "UNCHECKED_CAST", "RedundantVisibilityModifier")
public class BytedanceRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BytedanceRequest>() {
  /**
   * The position of each name here is the index selectName returns, so the numbered when branches
   * in fromJson depend on this exact order; inserting or reordering a name means renumbering those
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("signature", "timestamp",
      "nonce", "access_token", "category", "imei", "dt", "ac", "ip", "uuid", "openudid", "type",
      "os", "os_version", "device_brand", "clientVersion", "resolution", "https", "imsi", "city",
      "language", "partner")

  /**
   * Delegate for the non-nullable String properties; the last argument names the property in
   * Moshi's lookup error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "signature")

  /**
   * Same String type as stringAdapter, but fromJson keeps a JSON null instead of throwing; used
   * for imei, imsi and city.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imei")

  /**
   * Enum delegate for the ac key; a null result from it is turned into an unexpectedNull error in
   * fromJson.
   */
  private val accessTypeAdapter: JsonAdapter<BytedanceRequest.AccessType> =
      moshi.adapter(BytedanceRequest.AccessType::class.java, emptySet(), "ac")

  private val deviceTypeAdapter: JsonAdapter<BytedanceRequest.DeviceType> =
      moshi.adapter(BytedanceRequest.DeviceType::class.java, emptySet(), "type")

  @Volatile
  private var constructorRef: Constructor<BytedanceRequest>? = null

  /**
   * Capacity 38 equals the length of the produced text: 21 characters for "GeneratedJsonAdapter(",
   * 16 for the type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("BytedanceRequest").append(')') }

  public override fun fromJson(reader: JsonReader): BytedanceRequest {
    var signature: String? = null
    var timestamp: String? = null
    var nonce: String? = null
    var accessToken: String? = null
    var category: String? = null
    var imei: String? = null
    var dt: String? = null
    var ac: BytedanceRequest.AccessType? = null
    var ip: String? = null
    var uuid: String? = null
    var openudid: String? = null
    var type: BytedanceRequest.DeviceType? = null
    var os: String? = null
    var os_version: String? = null
    var device_brand: String? = null
    var clientVersion: String? = null
    var resolution: String? = null
    var https: String? = null
    var imsi: String? = null
    var city: String? = null
    var language: String? = null
    var partner: String? = null
    // Bit i of mask0 stands for constructor parameter i; it starts as all ones (-1), and a bit is
    // cleared only for the four parameters with defaults (os 12, https 17, city 19, language 20)
    // when their key is read, so a bit still set later means the default is used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key seen more than once overwrites the earlier value; a known key holding an explicit
      // JSON null throws through unexpectedNull with both the Kotlin and the JSON name, except for
      // the nullable imei, imsi and city.
      when (reader.selectName(options)) {
        0 -> signature = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signature",
            "signature", reader)

        1 -> timestamp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)

        2 -> nonce = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nonce", "nonce",
            reader)

        3 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
            "access_token", reader)

        4 -> category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
            "category", reader)

        // An absent imei stays null and, having no mask bit, is passed as null rather than
        // replaced by any default.
        5 -> imei = nullableStringAdapter.fromJson(reader)
        6 -> dt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dt", "dt", reader)
        7 -> ac = accessTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ac", "ac",
            reader)

        8 -> ip = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ip", "ip", reader)
        9 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)

        10 -> openudid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("openudid",
            "openudid", reader)

        11 -> type = deviceTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)

        12 -> {
          os = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("os", "os", reader)
          // -4097 is ~(1 shl 12), clearing the bit for os.
          mask0 = mask0 and -4097
        }
        13 -> os_version = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("os_version", "os_version", reader)

        14 -> device_brand = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("device_brand", "device_brand", reader)

        15 -> clientVersion = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("clientVersion", "clientVersion", reader)

        16 -> resolution = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("resolution", "resolution", reader)

        17 -> {
          https = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("https", "https",
              reader)
          // -131073 is ~(1 shl 17), clearing the bit for https.
          mask0 = mask0 and -131073
        }
        // Like imei, an absent imsi is passed on as null.
        18 -> imsi = nullableStringAdapter.fromJson(reader)
        19 -> {
          city = nullableStringAdapter.fromJson(reader)
          // -524289 is ~(1 shl 19); city's bit is cleared even when the value read is null, so an
          // explicit JSON null overrides the default.
          mask0 = mask0 and -524289
        }
        20 -> {
          language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language",
              "language", reader)
          // -1048577 is ~(1 shl 20), clearing the bit for language.
          mask0 = mask0 and -1048577
        }
        21 -> partner = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("partner",
            "partner", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1708033 equals -1 minus (4096 + 131072 + 524288 + 1048576), meaning all four default bits
    // were cleared; each of os, https and language was then read through a branch that throws on
    // null, so the !! below cannot fail.
    if (mask0 == -1708033) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return BytedanceRequest(
        signature = signature ?: throw Util.missingProperty("signature", "signature", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        nonce = nonce ?: throw Util.missingProperty("nonce", "nonce", reader),
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token",
            reader),
        category = category ?: throw Util.missingProperty("category", "category", reader),
        imei = imei,
        dt = dt ?: throw Util.missingProperty("dt", "dt", reader),
        ac = ac ?: throw Util.missingProperty("ac", "ac", reader),
        ip = ip ?: throw Util.missingProperty("ip", "ip", reader),
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        openudid = openudid ?: throw Util.missingProperty("openudid", "openudid", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        os = os!!,
        os_version = os_version ?: throw Util.missingProperty("os_version", "os_version", reader),
        device_brand = device_brand ?: throw Util.missingProperty("device_brand", "device_brand",
            reader),
        clientVersion = clientVersion ?: throw Util.missingProperty("clientVersion", "clientVersion",
            reader),
        resolution = resolution ?: throw Util.missingProperty("resolution", "resolution", reader),
        https = https!!,
        imsi = imsi,
        city = city,
        language = language!!,
        partner = partner ?: throw Util.missingProperty("partner", "partner", reader)
      )
    }

    // Reflectively invoke the synthetic defaults constructor
    var localConstructor: Constructor<BytedanceRequest>? = this.constructorRef
    // The first use looks up the constructor Kotlin generates for default arguments: the 22
    // property types in declaration order, followed by an Int mask and the
    // DefaultConstructorMarker.
    if (localConstructor == null) {
      localConstructor = BytedanceRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, BytedanceRequest.AccessType::class.java,
          String::class.java, String::class.java, String::class.java,
          BytedanceRequest.DeviceType::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Cached so that later calls skip the reflective lookup.
          this.constructorRef = it }
    }
    // Required properties still throw missingProperty (a JsonDataException) if absent; os, https
    // and language may be null here, and the synthetic constructor replaces them with their
    // defaults because their mask bits are still set. For example, JSON lacking only language
    // leaves mask0 = -1708033 + (1 shl 20) = -659457. The final null fills the marker parameter.
    return localConstructor.newInstance(
        signature ?: throw Util.missingProperty("signature", "signature", reader),
        timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        nonce ?: throw Util.missingProperty("nonce", "nonce", reader),
        accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
        category ?: throw Util.missingProperty("category", "category", reader),
        imei,
        dt ?: throw Util.missingProperty("dt", "dt", reader),
        ac ?: throw Util.missingProperty("ac", "ac", reader),
        ip ?: throw Util.missingProperty("ip", "ip", reader),
        uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        openudid ?: throw Util.missingProperty("openudid", "openudid", reader),
        type ?: throw Util.missingProperty("type", "type", reader),
        os,
        os_version ?: throw Util.missingProperty("os_version", "os_version", reader),
        device_brand ?: throw Util.missingProperty("device_brand", "device_brand", reader),
        clientVersion ?: throw Util.missingProperty("clientVersion", "clientVersion", reader),
        resolution ?: throw Util.missingProperty("resolution", "resolution", reader),
        https,
        imsi,
        city,
        language,
        partner ?: throw Util.missingProperty("partner", "partner", reader),
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BytedanceRequest?) {
    // Only non-null values are accepted here; nullable values must go through nullSafe(), which
    // writes a JSON null itself before this method is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All 22 keys are written in the same order as options; imei, imsi and city go through
    // nullableStringAdapter, and whether their null values appear in the output depends on the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("signature")
    stringAdapter.toJson(writer, value_.signature)
    writer.name("timestamp")
    stringAdapter.toJson(writer, value_.timestamp)
    writer.name("nonce")
    stringAdapter.toJson(writer, value_.nonce)
    writer.name("access_token")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("category")
    stringAdapter.toJson(writer, value_.category)
    writer.name("imei")
    nullableStringAdapter.toJson(writer, value_.imei)
    writer.name("dt")
    stringAdapter.toJson(writer, value_.dt)
    writer.name("ac")
    accessTypeAdapter.toJson(writer, value_.ac)
    writer.name("ip")
    stringAdapter.toJson(writer, value_.ip)
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("openudid")
    stringAdapter.toJson(writer, value_.openudid)
    writer.name("type")
    deviceTypeAdapter.toJson(writer, value_.type)
    writer.name("os")
    stringAdapter.toJson(writer, value_.os)
    writer.name("os_version")
    stringAdapter.toJson(writer, value_.os_version)
    writer.name("device_brand")
    stringAdapter.toJson(writer, value_.device_brand)
    writer.name("clientVersion")
    stringAdapter.toJson(writer, value_.clientVersion)
    writer.name("resolution")
    stringAdapter.toJson(writer, value_.resolution)
    writer.name("https")
    stringAdapter.toJson(writer, value_.https)
    writer.name("imsi")
    nullableStringAdapter.toJson(writer, value_.imsi)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)
    writer.name("language")
    stringAdapter.toJson(writer, value_.language)
    writer.name("partner")
    stringAdapter.toJson(writer, value_.partner)
    writer.endObject()
  }
}
