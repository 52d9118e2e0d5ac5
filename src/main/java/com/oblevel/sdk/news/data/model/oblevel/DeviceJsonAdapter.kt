/*
 * Converts Device objects to and from JSON objects through Moshi, using the 24 keys in options.
 * fromJson reads each known key into a local and skips unknown keys. For each property that has a
 * constructor default, it clears one bit in an int mask. If any defaulted property was absent, it
 * calls the synthetic defaults constructor, found by reflection and cached in constructorRef;
 * otherwise it calls the Device constructor directly. deviceId, package, ts and version are
 * required, a JSON null for them or for platform raises an error, and toJson writes every property
 * in one fixed order.
 */
package com.oblevel.sdk.news.data.model.oblevel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeviceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Device>() {
    /**
     * Each position in this list is the branch number in fromJson's when, so inserting or
     * reordering a name shifts every later branch. The JSON key "package" fills the packageName
     * property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("androidId",
        "brand", "channel", "chipIdSha256", "deviceId", "freemeChannelNo",
        "freemeCustomerBr", "freemeCustomerNo", "imeiMd5", "isFreeme", "model",
        "network", "oaid", "operator", "osVersion", "osVersionInt",
        "package", "platform", "screenHeight", "screenWidth", "ts",
        "version", "versionCode", "versionName")

    /**
     * One adapter is shared by every String? property, not only androidId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "androidId")

    /**
     * Non-null String adapter for deviceId, packageName and platform. A JSON null read through it
     * comes back as null, and the callers turn that into an unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "deviceId")

    /**
     * Serves isFreeme, network, operator, osVersionInt, screenHeight and screenWidth; the boxed
     * type lets a JSON null become a null Int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "isFreeme")

    /**
     * Primitive-type lookups back the required ts and version values.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "ts")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "version")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "versionCode")

    @Volatile
    private var constructorRef: Constructor<Device>? = null

    /**
     * Capacity 28 is exactly the length of "GeneratedJsonAdapter(Device)".
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Device").append(')')
    }

    /**
     * A key that appears twice keeps its last value. An explicit JSON null on a nullable property
     * still clears its bit, so the result holds null rather than the constructor default.
     */
    override fun fromJson(reader: JsonReader): Device {
        var androidId: String? = null
        var brand: String? = null
        var channel: String? = null
        var chipIdSha256: String? = null
        var deviceId: String? = null
        var freemeChannelNo: String? = null
        var freemeCustomerBr: String? = null
        var freemeCustomerNo: String? = null
        var imeiMd5: String? = null
        var isFreeme: Int? = null
        var model: String? = null
        var network: Int? = null
        var oaid: String? = null
        var operator: Int? = null
        var osVersion: String? = null
        var osVersionInt: Int? = null
        var packageName: String? = null
        var platform: String? = null
        var screenHeight: Int? = null
        var screenWidth: Int? = null
        var ts: Long? = null
        var version: Int? = null
        var versionCode: Long? = null
        var versionName: String? = null
        // Starts with all 32 bits set, and bit n stands for the option at index n. A bit is
        // cleared when its defaulted property is read. The bits for deviceId (4), package (16), ts
        // (20) and version (21), plus bits 24 to 31, are never cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the option index, or -1 for a name not in options.
            when (reader.selectName(options)) {
                0 -> {
                    androidId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    brand = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    channel = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    chipIdSha256 = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                // deviceId has no default, so it clears no bit; a JSON null here fails at once
                // instead of at the end.
                4 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "deviceId", "deviceId", reader)
                5 -> {
                    freemeChannelNo = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    freemeCustomerBr = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    freemeCustomerNo = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    imeiMd5 = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    isFreeme = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    model = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    network = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    oaid = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffefff.toInt()
                }
                13 -> {
                    operator = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffdfff.toInt()
                }
                14 -> {
                    osVersion = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffbfff.toInt()
                }
                15 -> {
                    osVersionInt = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffff7fff.toInt()
                }
                16 -> packageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "packageName", "package", reader)
                // platform is non-null yet has a default. It rejects a JSON null, but unlike
                // deviceId it clears bit 17, so an absent platform can fall back to the default.
                17 -> {
                    platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "platform", "platform", reader)
                    mask = mask and 0xfffdffff.toInt()
                }
                18 -> {
                    screenHeight = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffbffff.toInt()
                }
                19 -> {
                    screenWidth = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfff7ffff.toInt()
                }
                // ts and version use primitive adapters and have no mask bit; a JSON null for
                // either still ends in unexpectedNull.
                20 -> ts = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ts", "ts",
                    reader)
                21 -> version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
                    "version", reader)
                22 -> {
                    versionCode = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0xffbfffff.toInt()
                }
                23 -> {
                    versionName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xff7fffff.toInt()
                }
                -1 -> {
                    // Unknown names and their values, including nested objects or arrays, are
                    // consumed so the loop stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xff310010 is the mask with every defaulted bit cleared; only bits 4, 16, 20 and 21 and
        // the top byte remain. Example: a body lacking only brand leaves bit 1 set, giving
        // 0xff310012, so the reflective path runs and brand takes its default. On this path
        // platform!! holds, because bit 17 is only cleared after a non-null read.
        if (mask == 0xff310010.toInt()) {
            // We've consumed all the properties, time to create the object.
            return Device(
                androidId = androidId,
                brand = brand,
                channel = channel,
                chipIdSha256 = chipIdSha256,
                deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
                freemeChannelNo = freemeChannelNo,
                freemeCustomerBr = freemeCustomerBr,
                freemeCustomerNo = freemeCustomerNo,
                imeiMd5 = imeiMd5,
                isFreeme = isFreeme,
                model = model,
                network = network,
                oaid = oaid,
                operator = operator,
                osVersion = osVersion,
                osVersionInt = osVersionInt,
                packageName = packageName ?: throw Util.missingProperty("packageName", "package",
                    reader),
                platform = platform!!,
                screenHeight = screenHeight,
                screenWidth = screenWidth,
                ts = ts ?: throw Util.missingProperty("ts", "ts", reader),
                version = version ?: throw Util.missingProperty("version", "version", reader),
                versionCode = versionCode,
                versionName = versionName,
            )
        }
        // Reflectively invoke the synthetic constructor, which will use default values for the
        // masked parameters.
        @Suppress("UNCHECKED_CAST")
        val constructorRef = this.constructorRef ?:
                Device::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                    String::class.java, Int::class.javaObjectType, String::class.java,
                    Int::class.javaObjectType, String::class.java, String::class.java,
                    Int::class.javaObjectType, Int::class.javaObjectType,
                    Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Long::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Concurrent first calls may each run the lookup; each stores the same
                    // constructor.
                    this.constructorRef = it
                }
        // Required values have no mask bit, so they must also be checked explicitly on this path.
        // Each failure names both the property and its JSON key, as with packageName and package.
        if (deviceId == null) {
            throw Util.missingProperty("deviceId", "deviceId", reader)
        }
        if (packageName == null) {
            throw Util.missingProperty("packageName", "package", reader)
        }
        if (ts == null) {
            throw Util.missingProperty("ts", "ts", reader)
        }
        if (version == null) {
            throw Util.missingProperty("version", "version", reader)
        }
        // The synthetic constructor uses the Kotlin default for each parameter whose mask bit is
        // still set, so values passed in those slots, such as a null platform, are ignored. The
        // mask goes in the slot after versionName, and the marker is always null.
        return constructorRef.newInstance(
            androidId,
            brand,
            channel,
            chipIdSha256,
            deviceId,
            freemeChannelNo,
            freemeCustomerBr,
            freemeCustomerNo,
            imeiMd5,
            isFreeme,
            model,
            network,
            oaid,
            operator,
            osVersion,
            osVersionInt,
            packageName,
            platform,
            screenHeight,
            screenWidth,
            ts,
            version,
            versionCode,
            versionName,
            mask,
            /* DefaultConstructorMarker */ null)
    }

    /**
     * Writes all 24 names even for null values; whether null entries appear in the output depends
     * on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Device?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("androidId")
        nullableStringAdapter.toJson(writer, value_.androidId)
        writer.name("brand")
        nullableStringAdapter.toJson(writer, value_.brand)
        writer.name("channel")
        nullableStringAdapter.toJson(writer, value_.channel)
        writer.name("chipIdSha256")
        nullableStringAdapter.toJson(writer, value_.chipIdSha256)
        writer.name("deviceId")
        stringAdapter.toJson(writer, value_.deviceId)
        writer.name("freemeChannelNo")
        nullableStringAdapter.toJson(writer, value_.freemeChannelNo)
        writer.name("freemeCustomerBr")
        nullableStringAdapter.toJson(writer, value_.freemeCustomerBr)
        writer.name("freemeCustomerNo")
        nullableStringAdapter.toJson(writer, value_.freemeCustomerNo)
        writer.name("imeiMd5")
        nullableStringAdapter.toJson(writer, value_.imeiMd5)
        writer.name("isFreeme")
        nullableIntAdapter.toJson(writer, value_.isFreeme)
        writer.name("model")
        nullableStringAdapter.toJson(writer, value_.model)
        writer.name("network")
        nullableIntAdapter.toJson(writer, value_.network)
        writer.name("oaid")
        nullableStringAdapter.toJson(writer, value_.oaid)
        writer.name("operator")
        nullableIntAdapter.toJson(writer, value_.operator)
        writer.name("osVersion")
        nullableStringAdapter.toJson(writer, value_.osVersion)
        writer.name("osVersionInt")
        nullableIntAdapter.toJson(writer, value_.osVersionInt)
        // The packageName property is written under the key "package", the same key fromJson
        // reads.
        writer.name("package")
        stringAdapter.toJson(writer, value_.packageName)
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.name("screenHeight")
        nullableIntAdapter.toJson(writer, value_.screenHeight)
        writer.name("screenWidth")
        nullableIntAdapter.toJson(writer, value_.screenWidth)
        writer.name("ts")
        longAdapter.toJson(writer, value_.ts)
        writer.name("version")
        intAdapter.toJson(writer, value_.version)
        writer.name("versionCode")
        nullableLongAdapter.toJson(writer, value_.versionCode)
        writer.name("versionName")
        nullableStringAdapter.toJson(writer, value_.versionName)
        writer.endObject()
    }
}
