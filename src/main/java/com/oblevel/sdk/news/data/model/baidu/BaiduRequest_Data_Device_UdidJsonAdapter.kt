/*
 * Converts a device identifier object with five optional string fields to and from JSON. fromJson
 * reads each known key through one nullable string adapter and records in a bit mask which of the
 * imei, oaid and oaidMd5 keys appeared. The mask then decides between calling the Kotlin
 * constructor directly and calling its synthetic defaults constructor through reflection, which is
 * cached in constructorRef. toJson writes all five keys in a fixed order.
 */
package com.oblevel.sdk.news.data.model.baidu

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class BaiduRequest_Data_Device_UdidJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BaiduRequest.Data.Device.Udid>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "imei",
            "imeiMd5",
            "androidId",
            "oaid",
            "oaidMd5",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "imei")

    @Volatile
    private var constructorRef: Constructor<BaiduRequest.Data.Device.Udid>? = null

    override fun toString(): String = buildString(51) { append("GeneratedJsonAdapter(").append("BaiduRequest.Data.Device.Udid").append(')') }

    override fun fromJson(reader: JsonReader): BaiduRequest.Data.Device.Udid {
        var imei: String? = null
        var imeiMd5: String? = null
        var androidId: String? = null
        var oaid: String? = null
        var oaidMd5: String? = null
        // The mask starts with every bit set. Bit 0 is cleared by imei, bit 3 by oaid and bit 4 by
        // oaidMd5, while imeiMd5 and androidId change no bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->
                    {
                        // A JSON null here still clears bit 0, so an explicit null counts as
                        // present and reaches the constructor as null, whereas an absent key
                        // leaves the bit set.
                        imei = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }
                1 -> imeiMd5 = nullableStringAdapter.fromJson(reader)
                2 -> androidId = nullableStringAdapter.fromJson(reader)
                3 -> {
                    oaid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    oaidMd5 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // All defaulted parameters were present: call the primary constructor directly
        if (mask0 == 0xffffffe6.toInt()) {
            return BaiduRequest.Data.Device.Udid(
                imei = imei,
                imeiMd5 = imeiMd5,
                androidId = androidId,
                oaid = oaid,
                oaidMd5 = oaidMd5,
            )
        } else {
            // Otherwise use the synthetic defaults constructor with the presence mask
            val localConstructor: Constructor<BaiduRequest.Data.Device.Udid> =
                this.constructorRef ?: BaiduRequest.Data.Device.Udid::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Example: input with only imei and oaid clears bits 0 and 3, giving 0xfffffff6, which
            // differs from 0xffffffe6, so this path runs with bit 4 still set for the absent
            // oaidMd5. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                imei,
                imeiMd5,
                androidId,
                oaid,
                oaidMd5,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: BaiduRequest.Data.Device.Udid?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imei")
        nullableStringAdapter.toJson(writer, value_.imei)
        writer.name("imeiMd5")
        nullableStringAdapter.toJson(writer, value_.imeiMd5)
        writer.name("androidId")
        nullableStringAdapter.toJson(writer, value_.androidId)
        writer.name("oaid")
        nullableStringAdapter.toJson(writer, value_.oaid)
        writer.name("oaidMd5")
        nullableStringAdapter.toJson(writer, value_.oaidMd5)
        writer.endObject()
    }
}
