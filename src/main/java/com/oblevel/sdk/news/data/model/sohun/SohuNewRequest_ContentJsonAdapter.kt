/*
 * Converts SohuNewRequest.Content to and from a JSON object with Moshi. fromJson reads the seven
 * keys in any order into local values and set flags, then builds the object only after the whole
 * JSON object is consumed. toJson writes all seven keys in a fixed order. The string, int and
 * nullable string adapters are obtained from moshi once, at construction, and both directions use
 * them. When feedType or spm is absent, the object is built through a constructor found by
 * reflection and kept in constructorRef, so later reads reuse that lookup.
 */
package com.oblevel.sdk.news.data.model.sohun

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SohuNewRequest_ContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SohuNewRequest.Content>() {
    /**
     * The position of each name here is the value selectName returns, so this order must match the
     * when branches in fromJson: requestId is 0 and spm is 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("requestId",
        "productType", "productId", "page", "size", "feedType", "spm")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "requestId")

    /**
     * Both page and size use this adapter, even though the lookup names only page.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
        emptySet(), "page")

    /**
     * Backs feedType and spm, the two properties that may be null and that have default values.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "feedType")

    @Volatile
    private var constructorRef: Constructor<SohuNewRequest.Content>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SohuNewRequest.Content)"

    /**
     * Throws if a required key is missing or if any non-null key holds null. Unknown keys are
     * skipped, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): SohuNewRequest.Content {
        // Each required property pairs a nullable holder with a set flag, because the holder alone
        // cannot show whether the key appeared.
        var requestIdValue: String? = null
        var requestIdSet = false
        var productTypeValue: String? = null
        var productTypeSet = false
        var productIdValue: String? = null
        var productIdSet = false
        var pageValue: Int? = null
        var pageSet = false
        var sizeValue: Int? = null
        var sizeSet = false
        var feedTypeValue: String? = null
        var spmValue: String? = null
        // A cleared bit marks a parameter with a default value that was read from the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    requestIdValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestId","requestId", reader)
                    requestIdSet = true
                }

                1 -> {
                    productTypeValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productType", "productType", reader)
                    productTypeSet = true
                }

                2 -> {
                    productIdValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "productId", reader)
                    productIdSet = true
                }

                3 -> {
                    pageValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
                    pageSet = true
                }

                4 -> {
                    sizeValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
                    sizeSet = true
                }

                5 -> {
                    feedTypeValue = nullableStringAdapter.fromJson(reader)
                    // Clears bit 5, which is feedType's parameter position. Masking -1 with
                    // 0xffffffdf leaves every bit set except the one worth 32.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    spmValue = nullableStringAdapter.fromJson(reader)
                    // Clears bit 6, worth 64, which is spm's parameter position.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xffffff9f is -1 with bits 5 and 6 cleared, so it means both feedType and spm were read.
        // For example, JSON with only feedType leaves mask0 at 0xffffffbf and takes the reflective
        // path below.
        if (mask0 == 0xffffff9f.toInt()) {
            // Every parameter with a default value was present, so the primary constructor is used.
            return SohuNewRequest.Content(
                requestId = if (requestIdSet) requestIdValue!! else throw Util.missingProperty("requestId", "requestId", reader),
                productType = if (productTypeSet) productTypeValue!! else throw Util.missingProperty("productType", "productType", reader),
                productId = if (productIdSet) productIdValue!! else throw Util.missingProperty("productId", "productId", reader),
                page = if (pageSet) pageValue!! else throw Util.missingProperty("page", "page", reader),
                size = if (sizeSet) sizeValue!! else throw Util.missingProperty("size", "size", reader),
                feedType = feedTypeValue,
                spm = spmValue
            )
        }

        // Otherwise the synthetic defaults constructor fills in the missing values.
        val localConstructor: Constructor<SohuNewRequest.Content> = this.constructorRef
            ?: SohuNewRequest.Content::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // Arguments follow the constructor's parameter order, then mask0, whose set bits make
        // those parameters take their declared defaults, then null for the marker slot. A missing
        // required key throws while the arguments are evaluated, before any instance is made.
        return localConstructor.newInstance(
            if (requestIdSet) requestIdValue else throw Util.missingProperty("requestId", "requestId", reader),
            if (productTypeSet) productTypeValue else throw Util.missingProperty("productType", "productType", reader),
            if (productIdSet) productIdValue else throw Util.missingProperty("productId", "productId", reader),
            if (pageSet) pageValue else throw Util.missingProperty("page", "page", reader),
            if (sizeSet) sizeValue else throw Util.missingProperty("size", "size", reader),
            feedTypeValue,
            spmValue,
            mask0,
            null
        )
    }

    /**
     * Throws on null instead of writing JSON null. The nullable feedType and spm go through the
     * nullable adapter, and whether a null one still appears as a key depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: SohuNewRequest.Content?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("requestId")
        stringAdapter.toJson(writer, value_.requestId)
        writer.name("productType")
        stringAdapter.toJson(writer, value_.productType)
        writer.name("productId")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("page")
        intAdapter.toJson(writer, value_.page)
        writer.name("size")
        intAdapter.toJson(writer, value_.size)
        writer.name("feedType")
        nullableStringAdapter.toJson(writer, value_.feedType)
        writer.name("spm")
        nullableStringAdapter.toJson(writer, value_.spm)
        writer.endObject()
    }
}
