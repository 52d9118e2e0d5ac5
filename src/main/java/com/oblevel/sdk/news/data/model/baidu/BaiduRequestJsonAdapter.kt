/*
 * Converts BaiduRequest objects to and from JSON objects with the keys signature, timestamp,
 * token, data and appsid, handing each value to an adapter obtained from Moshi once, in the
 * constructor. fromJson gathers the values into local nullable variables and records in a bitmask
 * which of the two defaulted properties were read. It then builds the object through the primary
 * constructor when both were present. Otherwise it uses Kotlin's synthetic defaults constructor,
 * found by reflection and cached in constructorRef. toJson writes all five keys in a fixed order.
 */
package com.oblevel.sdk.news.data.model.baidu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BaiduRequestJsonAdapter(moshi: Moshi) : JsonAdapter<BaiduRequest>() {
    /**
     * selectName returns an index into this list, so the branches in fromJson depend on this
     * order. Reordering the names without reordering the branches would store values in the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("signature", "timestamp",
        "token", "data", "appsid")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "signature")

    /**
     * This adapter is requested for the primitive long type and is used only for timestamp.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "timestamp")

    private val dataAdapter: JsonAdapter<BaiduRequest.Data> = moshi.adapter(
        BaiduRequest.Data::class.java, emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<BaiduRequest>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("BaiduRequest").append(')') }

    override fun fromJson(reader: JsonReader): BaiduRequest {
        var signature: String? = null
        // When the key is absent, this 0L is only a placeholder: bit 1 of mask stays set, so the
        // defaults constructor uses the declared default instead.
        var timestamp: Long? = 0L
        var token: String? = null
        var data: BaiduRequest.Data? = null
        var appsid: String? = null
        // All bits start set. Reading signature clears bit 0 and reading timestamp clears bit 1; a
        // set bit makes the defaults constructor use that property's default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // input are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    signature = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signature",
                        "signature", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                        "timestamp", reader)
                    mask = mask and 2.inv()
                }
                2 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                    "token", reader)
                3 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                    "data", reader)
                4 -> appsid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appsid",
                    "appsid", reader)
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared. For example, if only signature was read,
        // mask is 0xfffffffe, so the reflective branch runs.
        if (mask == 0xfffffffc.toInt()) {
            // Both defaulted properties were read, so the primary constructor can be called directly
            @Suppress("UNCHECKED_CAST")
            return BaiduRequest(
                signature as String,
                timestamp as Long,
                token ?: throw Util.missingProperty("token", "token", reader),
                data ?: throw Util.missingProperty("data_", "data", reader),
                appsid ?: throw Util.missingProperty("appsid", "appsid", reader)
            )
        } else {
            // Reflectively find the primary constructor to handle any defaulted values
            @Suppress("UNCHECKED_CAST")
            fun getConstructor(): Constructor<BaiduRequest> {
                val cachedConstructor = constructorRef
                if (cachedConstructor != null) {
                    return cachedConstructor
                }
                // These are the five property types followed by the int mask and the marker that
                // the synthetic constructor takes. If BaiduRequest's properties change, this array
                // must match them, or getDeclaredConstructor throws.
                val classTypes = arrayOf<Class<*>>(
                    String::class.java,
                    Long::class.javaPrimitiveType!!,
                    String::class.java,
                    BaiduRequest.Data::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER!!)
                return BaiduRequest::class.java.getDeclaredConstructor(*classTypes)
                    .apply { constructorRef = this }
            }
            // token, data and appsid have no defaults, so their absence is still an error. A null
            // signature passed here is replaced by its default because bit 0 is set.
            return getConstructor().newInstance(
                signature,
                timestamp,
                token ?: throw Util.missingProperty("token", "token", reader),
                data ?: throw Util.missingProperty("data_", "data", reader),
                appsid ?: throw Util.missingProperty("appsid", "appsid", reader),
                mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BaiduRequest?) {
        // A null value is rejected rather than written as JSON null; nullable values need
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("signature")
        stringAdapter.toJson(writer, value_.signature)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("appsid")
        stringAdapter.toJson(writer, value_.appsid)
        writer.endObject()
    }
}
