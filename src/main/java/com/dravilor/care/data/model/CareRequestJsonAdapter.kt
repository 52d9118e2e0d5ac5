/*
 * Converts CareRequest to and from JSON with Moshi, reading keys by their index in a fixed option
 * list and handing each value to a per-type adapter. When appid is missing, fromJson builds the
 * object through the reflected default-arguments constructor, which is cached after first use.
 * Otherwise it calls the primary constructor. toJson writes sign, appid, detail, device and ts in
 * that order.
 */
package com.dravilor.care.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CareRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CareRequest>() {
    /**
     * The when branches in fromJson depend on these indexes, 0 for sign through 4 for ts.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sign", "appid", "detail", "device", "ts")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sign")
    private val detailAdapter: JsonAdapter<Detail> = moshi.adapter(Detail::class.java, emptySet(), "detail")
    private val deviceAdapter: JsonAdapter<Device> = moshi.adapter(Device::class.java, emptySet(), "device")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "ts")

    /**
     * This field is set once a thread has looked up the constructor. Volatile lets other threads
     * reuse that lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CareRequest>? = null

    override fun fromJson(reader: JsonReader): CareRequest {
        reader.beginObject()
        var sign: String? = null
        var appid: String? = null
        var detail: Detail? = null
        var device: Device? = null
        var ts: Long? = null
        // -1 has every bit set, so every parameter that has a default uses it. Reading appid
        // clears bit 1, and -1 and -3 leaves -3.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sign = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sign", "sign", reader)
                1 -> {
                    appid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appid", "appid", reader)
                    mask = mask and -3
                }
                2 -> {
                    // Unlike the other fields, detail accepts an explicit null. It also stays null
                    // when the key is absent, and is passed through as null without an error.
                    detail = detailAdapter.fromJson(reader)
                }
                3 -> device = deviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device", "device", reader)
                4 -> ts = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ts", "ts", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -3 means appid was read, which is why appid!! cannot fail here.
        return if (mask == -3) {
            CareRequest(
                sign ?: throw Util.missingProperty("sign", "sign", reader),
                appid!!,
                detail,
                device ?: throw Util.missingProperty("device", "device", reader),
                ts ?: throw Util.missingProperty("ts", "ts", reader)
            )
        } else {
            // The signature lists the five fields, then the int mask and the marker class that
            // Kotlin adds to constructors with default arguments.
            val localConstructor = constructorRef ?: run {
                val constructor = CareRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Detail::class.java,
                    Device::class.java,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructor.also { constructorRef = it }
            }
            // Passing appid as null is allowed here because its mask bit remains set, so the
            // constructor supplies the default value.
            localConstructor.newInstance(
                sign ?: throw Util.missingProperty("sign", "sign", reader),
                appid,
                detail,
                device ?: throw Util.missingProperty("device", "device", reader),
                ts ?: throw Util.missingProperty("ts", "ts", reader),
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CareRequest?) {
        // A null value is rejected here rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sign")
        stringAdapter.toJson(writer, value.sign)
        writer.name("appid")
        stringAdapter.toJson(writer, value.appid)
        writer.name("detail")
        detailAdapter.toJson(writer, value.detail)
        writer.name("device")
        deviceAdapter.toJson(writer, value.device)
        writer.name("ts")
        longAdapter.toJson(writer, value.ts)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CareRequest)"
}
