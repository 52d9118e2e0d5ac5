/*
 * Converts BaiduRequest.Data.Device to and from a JSON object with seven named properties, using
 * adapters built once from the given Moshi. fromJson fills local variables in any order and
 * requires osVersion and udid. It tracks in mask0 whether deviceType and osType were read. If both
 * were read it calls the primary constructor; otherwise it calls a defaults constructor found by
 * reflection and cached. toJson writes all seven properties back in a fixed order.
 */
package com.oblevel.sdk.news.data.model.baidu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * Moshi adapter for BaiduRequest.Data.Device.
 */
class BaiduRequest_Data_DeviceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BaiduRequest.Data.Device>() {
  /**
   * Branch indexes in fromJson are positions in this list, so 0 is deviceType and 6 is udid;
   * changing the order means renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceType", "osType", "osVersion", "vendor", "model", "screenSize", "udid")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "deviceType")

  /**
   * osVersion goes through stringAdapter with a null check in fromJson, while vendor and model use
   * nullableStringAdapter and keep a JSON null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "osVersion")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "vendor")

  private val nullableScreenSizeAdapter: JsonAdapter<BaiduRequest.Data.Device.ScreenSize?> = moshi.adapter(BaiduRequest.Data.Device.ScreenSize::class.java, emptySet(), "screenSize")

  private val udidAdapter: JsonAdapter<BaiduRequest.Data.Device.Udid> = moshi.adapter(BaiduRequest.Data.Device.Udid::class.java, emptySet(), "udid")

  @Volatile
  private var constructorRef: Constructor<BaiduRequest.Data.Device>? = null

  /**
   * 46 is the exact output length: a 21-character prefix, the 24-character type name and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("BaiduRequest.Data.Device").append(')')
  }

  override fun fromJson(reader: JsonReader): BaiduRequest.Data.Device {
      // Starts at 0 because the defaults constructor takes primitive ints, which newInstance
      // cannot fill from null.
      var deviceType: Int? = 0
      var osType: Int? = 0
      var osVersion: String? = null
      var vendor: String? = null
      var model: String? = null
      var screenSize: BaiduRequest.Data.Device.ScreenSize? = null
      var udid: BaiduRequest.Data.Device.Udid? = null
      // Only bit 0 (deviceType) and bit 1 (osType) are ever cleared; every other bit stays set.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  // deviceType
                  deviceType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceType",
                      "deviceType", reader)
                  mask0 = mask0 and 0xfffffffe.toInt()
              }
              1 -> {
                  // osType
                  osType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osType",
                      "osType", reader)
                  mask0 = mask0 and 0xfffffffd.toInt()
              }
              // A JSON null here throws unexpectedNull, while an absent osVersion is reported
              // after the loop by missingProperty.
              2 -> {
                  // osVersion
                  osVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osVersion",
                      "osVersion", reader)
              }
              3 -> {
                  // vendor
                  vendor = nullableStringAdapter.fromJson(reader)
              }
              4 -> {
                  // model
                  model = nullableStringAdapter.fromJson(reader)
              }
              5 -> {
                  // screenSize
                  screenSize = nullableScreenSizeAdapter.fromJson(reader)
              }
              6 -> {
                  // udid
                  udid = udidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("udid", "udid",
                      reader)
              }
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  // Skipping both name and value keeps the reader aligned on the next property.
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // 0xfffffffc is -1 with bits 0 and 1 cleared. If osType is absent, mask0 stays 0xfffffffe,
      // this test fails, and the defaults constructor supplies osType's default.
      return if (mask0 == 0xfffffffc.toInt()) {
          // All parameters with defaults are set, invoke the constructor directly
          BaiduRequest.Data.Device(
              deviceType = deviceType as Int,
              osType = osType as Int,
              osVersion = osVersion ?: throw Util.missingProperty("osVersion", "osVersion", reader),
              vendor = vendor,
              model = model,
              screenSize = screenSize,
              udid = udid ?: throw Util.missingProperty("udid", "udid", reader)
          )
      } else {
          // Reflectively invoke the synthetic defaults constructor
          @Suppress("UNCHECKED_CAST")
          val localConstructor: Constructor<BaiduRequest.Data.Device> =
              this.constructorRef ?:
                  BaiduRequest.Data.Device::class.java
              .getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              String::class.java, String::class.java, String::class.java,
              BaiduRequest.Data.Device.ScreenSize::class.java,
              BaiduRequest.Data.Device.Udid::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
          // Arguments are the seven properties in parameter order, then mask0 and null for the
          // marker parameter; osVersion and udid are checked for absence before the call.
          localConstructor.newInstance(
              deviceType,
              osType,
              osVersion ?: throw Util.missingProperty("osVersion", "osVersion", reader),
              vendor,
              model,
              screenSize,
              udid ?: throw Util.missingProperty("udid", "udid", reader),
              mask0,
              null
          )
      }
  }

  /**
   * Writes every property, including vendor, model and screenSize, which may be null; the writer's
   * serializeNulls setting decides whether those nulls are emitted.
   */
  override fun toJson(writer: JsonWriter, value_: BaiduRequest.Data.Device?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("deviceType")
      intAdapter.toJson(writer, value_.deviceType)
      writer.name("osType")
      intAdapter.toJson(writer, value_.osType)
      writer.name("osVersion")
      stringAdapter.toJson(writer, value_.osVersion)
      writer.name("vendor")
      nullableStringAdapter.toJson(writer, value_.vendor)
      writer.name("model")
      nullableStringAdapter.toJson(writer, value_.model)
      writer.name("screenSize")
      nullableScreenSizeAdapter.toJson(writer, value_.screenSize)
      writer.name("udid")
      udidAdapter.toJson(writer, value_.udid)
      writer.endObject()
  }
}
