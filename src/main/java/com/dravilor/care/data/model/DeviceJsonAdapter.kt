/*
 * Reads and writes Device as a JSON object through Moshi, with one adapter per property type
 * shared by all properties of that type. fromJson matches each key by its position in options and
 * keeps the values in locals. It tracks in an int mask which properties that have defaults were
 * seen, then checks the required ones. If every defaulted property was read, it calls the plain
 * constructor; otherwise it looks up, caches and calls the Kotlin defaults constructor. toJson
 * writes all twenty-two properties in a fixed order.
 */
package com.dravilor.care.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER as defaultConstructorMarker
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class DeviceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Device>() {

    /**
     * A key's index here is both its branch number in fromJson's when and the bit position of that
     * property in mask, so inserting or reordering a key must shift both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "androidId",
        "brand",
        "channel",
        "chipIdSha256",
        "deviceId",
        "freemeChannelNo",
        "freemeCustomerBr",
        "freemeCustomerNo",
        "imeiMd5",
        "model",
        "network",
        "oaid",
        "operator",
        "osVersion",
        "osVersionInt",
        "platform",
        "screenHeight",
        "screenWidth",
        "ts",
        "userId",
        "versionCode",
        "versionName"
    )

    /**
     * One adapter serves every String? property, such as androidId, brand, model and userId; the
     * third argument names only the first of them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "androidId"
    )

    /**
     * Non-null String adapter for channel, deviceId, platform and versionName; a JSON null read
     * through it ends in unexpectedNull below.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "channel"
    )

    /**
     * Uses the boxed Integer type so network, operator, osVersionInt and the screen sizes can hold
     * null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "network"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "ts"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(), "versionCode"
    )

    override fun toString(): String = "GeneratedJsonAdapter(Device)"

    /**
     * Unknown keys are skipped, and a repeated key overwrites the earlier value. A JSON null for
     * channel, deviceId, platform, ts, versionCode or versionName throws at once. An absent
     * channel, deviceId, ts, versionCode or versionName throws only after the object is read,
     * while an absent platform takes its default.
     */
    override fun fromJson(reader: JsonReader): Device {
        // androidId, imeiMd5 and oaid have no mask bit, so null is passed for them as is when
        // their keys are absent.
        var androidId: String? = null
        var brand: String? = null
        var channel: String? = null
        var chipIdSha256: String? = null
        var deviceId: String? = null
        var freemeChannelNo: String? = null
        var freemeCustomerBr: String? = null
        var freemeCustomerNo: String? = null
        var imeiMd5: String? = null
        var model: String? = null
        var network: Int? = null
        var oaid: String? = null
        var operator: Int? = null
        var osVersion: String? = null
        var osVersionInt: Int? = null
        var platform: String? = null
        var screenHeight: Int? = null
        var screenWidth: Int? = null
        var ts: Int? = null
        var userId: String? = null
        var versionCode: Long? = null
        var versionName: String? = null
        // A set bit marks a property with a default value that was not read
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> androidId = nullableStringAdapter.fromJson(reader)
                1 -> {
                    brand = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // replaces brand's default; the same holds for the other defaulted nullable
                    // properties.
                    mask = mask and 2.inv()
                }
                2 -> {
                    channel = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("channel", "channel", reader)
                }
                3 -> {
                    chipIdSha256 = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    deviceId = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("deviceId", "deviceId", reader)
                }
                5 -> {
                    freemeChannelNo = nullableStringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    freemeCustomerBr = nullableStringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    freemeCustomerNo = nullableStringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> imeiMd5 = nullableStringAdapter.fromJson(reader)
                9 -> {
                    model = nullableStringAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    network = nullableIntAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }
                11 -> oaid = nullableStringAdapter.fromJson(reader)
                12 -> {
                    operator = nullableIntAdapter.fromJson(reader)
                    mask = mask and 4096.inv()
                }
                13 -> {
                    osVersion = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8192.inv()
                }
                14 -> {
                    osVersionInt = nullableIntAdapter.fromJson(reader)
                    mask = mask and 16384.inv()
                }
                15 -> {
                    platform = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("platform", "platform", reader)
                    // -32769 is 32768.inv(), bit 15. The bit is cleared only after the null check
                    // passes, which is why platform!! below cannot fail on the primary path.
                    mask = mask and -32769
                }
                16 -> {
                    screenHeight = nullableIntAdapter.fromJson(reader)
                    // -65537, -131073 and -524289 clear bits 16, 17 and 19 in the same way.
                    mask = mask and -65537
                }
                17 -> {
                    screenWidth = nullableIntAdapter.fromJson(reader)
                    mask = mask and -131073
                }
                18 -> {
                    ts = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("ts", "ts", reader)
                }
                19 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    mask = mask and -524289
                }
                20 -> {
                    versionCode = longAdapter.fromJson(reader)
                        ?: throw unexpectedNull("versionCode", "versionCode", reader)
                }
                21 -> {
                    versionName = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("versionName", "versionName", reader)
                }
            }
        }
        reader.endObject()

        // These checks run after endObject, so a missing key is reported once the whole object is
        // consumed; platform is not checked because it has a default.
        val finalChannel = channel ?: throw missingProperty("channel", "channel", reader)
        val finalDeviceId = deviceId ?: throw missingProperty("deviceId", "deviceId", reader)
        val finalTs = ts ?: throw missingProperty("ts", "ts", reader)
        val finalVersionCode = versionCode ?: throw missingProperty("versionCode", "versionCode", reader)
        val finalVersionName = versionName ?: throw missingProperty("versionName", "versionName", reader)

        // Every property with a default value was read, so the primary constructor can be used
        return if (mask == -784107) {
            // -784107 is -1 with the fourteen default bits 2, 8, 32, 64, 128, 512, 1024, 4096,
            // 8192, 16384, 32768, 65536, 131072 and 524288 cleared, which sum to 784106.
            Device(
                androidId, brand, finalChannel, chipIdSha256, finalDeviceId,
                freemeChannelNo, freemeCustomerBr, freemeCustomerNo, imeiMd5, model,
                network, oaid, operator, osVersion, osVersionInt, platform!!,
                screenHeight, screenWidth, finalTs, userId, finalVersionCode, finalVersionName
            )
        } else {
            // The reflective lookup runs once and is kept in the volatile field; threads racing
            // here only repeat the same lookup.
            var constructor = cachedConstructor
            if (constructor == null) {
                // The types must follow Device's parameter order exactly, then an Int for the mask
                // and the marker class of Kotlin's defaults constructor. ts and versionCode use
                // primitive types, while the nullable Ints use boxed Integer.
                constructor = Device::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaObjectType, String::class.java,
                    Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                    String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.java, String::class.java, Long::class.java,
                    String::class.java, Int::class.java, defaultConstructorMarker
                )
                cachedConstructor = constructor
            }
            // Given the mask, the defaults constructor uses the default for every parameter whose
            // bit is still set, so the null passed for an unread property such as platform is
            // ignored; the trailing null fills the marker slot.
            constructor.newInstance(
                androidId, brand, finalChannel, chipIdSha256, finalDeviceId,
                freemeChannelNo, freemeCustomerBr, freemeCustomerNo, imeiMd5, model,
                network, oaid, operator, osVersion, osVersionInt, platform,
                screenHeight, screenWidth, finalTs, userId,
                finalVersionCode, finalVersionName, mask, null
            )
        }
    }

    @Volatile
    private var cachedConstructor: Constructor<Device>? = null

    /**
     * Writes keys in the same order as options; a null Device throws, so callers that may hold
     * null must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Device?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("androidId")
        nullableStringAdapter.toJson(writer, value.androidId)
        writer.name("brand")
        nullableStringAdapter.toJson(writer, value.brand)
        writer.name("channel")
        stringAdapter.toJson(writer, value.channel)
        writer.name("chipIdSha256")
        nullableStringAdapter.toJson(writer, value.chipIdSha256)
        writer.name("deviceId")
        stringAdapter.toJson(writer, value.deviceId)
        writer.name("freemeChannelNo")
        nullableStringAdapter.toJson(writer, value.freemeChannelNo)
        writer.name("freemeCustomerBr")
        nullableStringAdapter.toJson(writer, value.freemeCustomerBr)
        writer.name("freemeCustomerNo")
        nullableStringAdapter.toJson(writer, value.freemeCustomerNo)
        writer.name("imeiMd5")
        nullableStringAdapter.toJson(writer, value.imeiMd5)
        writer.name("model")
        nullableStringAdapter.toJson(writer, value.model)
        writer.name("network")
        nullableIntAdapter.toJson(writer, value.network)
        writer.name("oaid")
        nullableStringAdapter.toJson(writer, value.oaid)
        writer.name("operator")
        nullableIntAdapter.toJson(writer, value.operator)
        writer.name("osVersion")
        nullableStringAdapter.toJson(writer, value.osVersion)
        writer.name("osVersionInt")
        nullableIntAdapter.toJson(writer, value.osVersionInt)
        writer.name("platform")
        stringAdapter.toJson(writer, value.platform)
        writer.name("screenHeight")
        nullableIntAdapter.toJson(writer, value.screenHeight)
        writer.name("screenWidth")
        nullableIntAdapter.toJson(writer, value.screenWidth)
        writer.name("ts")
        intAdapter.toJson(writer, value.ts)
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value.userId)
        writer.name("versionCode")
        longAdapter.toJson(writer, value.versionCode)
        writer.name("versionName")
        stringAdapter.toJson(writer, value.versionName)
        writer.endObject()
    }
}
