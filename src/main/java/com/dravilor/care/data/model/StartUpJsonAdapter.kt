/*
 * Converts StartUp to and from JSON objects with Moshi. fromJson collects each known key into a
 * local and rejects explicit JSON nulls for the non-null fields. It then builds a StartUp
 * directly, or, when showCount never appeared, through the Kotlin default-arguments constructor so
 * its declared default applies. A bit mask records whether showCount was seen, and the constructor
 * found reflectively for that fallback is cached in constructorRef. toJson writes all five keys in
 * declaration order.
 */
package com.dravilor.care.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil
import java.lang.reflect.Constructor

class StartUpJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StartUp>() {
    /**
     * The positions of these keys are the indices that selectName returns and that the when
     * branches in fromJson match on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("imageUrl", "schema", "startTime", "endTime", "showCount")

    private val imageUrlAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "imageUrl")

    private val schemaAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "schema")

    /**
     * Also used for endTime, since both fields are primitive longs.
     */
    private val startTimeAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "startTime")

    private val showCountAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "showCount")

    /**
     * Filled on the first fallback lookup. Volatile makes it visible to other threads, and a race
     * only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<StartUp>? = null

    override fun fromJson(reader: JsonReader): StartUp {
        var imageUrl: String? = null
        var schema: String? = null
        var startTime: Long? = null
        var endTime: Long? = null
        var showCount: Int = 0
        // Starts with every bit set. Bit 4 (0x10) stands for showCount, the fifth parameter, and
        // is cleared only when that key is read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present but null imageUrl fails here at once, while a missing one fails
                    // only after the object ends.
                    imageUrl = imageUrlAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("imageUrl", "imageUrl", reader)
                }
                1 -> {
                    schema = schemaAdapter.fromJson(reader)
                }
                2 -> startTime = startTimeAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("startTime", "startTime", reader)
                3 -> endTime = startTimeAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("endTime", "endTime", reader)

                4 -> {
                    showCount = showCountAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("showCount", "showCount", reader)
                    // Example: -1 and 0xFFFFFFEF gives 0xFFFFFFEF, so the direct-constructor path
                    // below is taken.
                    mask = mask and 0xFFFFFFEF.toInt()
                }
            }
        }
        reader.endObject()
        // The mask equals this value only when showCount was read, so every argument is known and
        // the plain constructor is enough.
        return if (mask == 0xFFFFFFEF.toInt()) {
            StartUp(
                imageUrl = imageUrl ?: throw JsonUtil.missingProperty("imageUrl", "imageUrl", reader),
                schema = schema,
                startTime = startTime ?: throw JsonUtil.missingProperty("startTime", "startTime", reader),
                endTime = endTime ?: throw JsonUtil.missingProperty("endTime", "endTime", reader),
                showCount = showCount
            )
        } else {
            // showCount was absent: go through the default-arguments constructor so it gets its default
            val localConstructor = constructorRef ?: StartUp::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // Arguments follow the synthetic signature: the five fields, the mask, and a null
            // marker. The mask's set bit 4 makes the constructor use showCount's default instead
            // of the 0 passed in.
            localConstructor.newInstance(
                imageUrl ?: throw JsonUtil.missingProperty("imageUrl", "imageUrl", reader),
                schema,
                startTime ?: throw JsonUtil.missingProperty("startTime", "startTime", reader),
                endTime ?: throw JsonUtil.missingProperty("endTime", "endTime", reader),
                showCount,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: StartUp?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imageUrl")
        imageUrlAdapter.toJson(writer, value.imageUrl)
        writer.name("schema")
        schemaAdapter.toJson(writer, value.schema)
        writer.name("startTime")
        startTimeAdapter.toJson(writer, value.startTime)
        writer.name("endTime")
        startTimeAdapter.toJson(writer, value.endTime)
        writer.name("showCount")
        showCountAdapter.toJson(writer, value.showCount)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StartUp)"
}
