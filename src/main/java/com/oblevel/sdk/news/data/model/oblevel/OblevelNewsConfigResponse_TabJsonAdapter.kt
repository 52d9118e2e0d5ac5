/*
 * Converts the Tab model to and from JSON. catId, source, fixed, name, type, perCount and style
 * are required; channel2, extend, image and fontColor may be null. fromJson records in a bit mask
 * which of extend, image and fontColor were read. It then calls the Tab constructor directly when
 * all three were present. Otherwise it uses a cached reflective constructor that takes the mask,
 * so Kotlin default values fill in the absent ones.
 */
package com.oblevel.sdk.news.data.model.oblevel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.data.model.oblevel.OblevelNewsConfigResponse.Tab

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class OblevelNewsConfigResponse_TabJsonAdapter(moshi: Moshi) : JsonAdapter<Tab>() {
    /**
     * selectName returns an index into this list, and the when branches in fromJson are numbered
     * to match it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "catId",
        "channel2",
        "source",
        "fixed",
        "name",
        "type",
        "perCount",
        "style",
        "extend",
        "image",
        "fontColor"
    )



    /**
     * Shared by every required String field; a JSON null still comes back as null and is turned
     * into unexpectedNull by the ?: throw branches.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "catId")



    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "channel2")



    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "fixed")



    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "perCount")



    private val nullableExtendAdapter: JsonAdapter<TabBean.Extend?> = moshi.adapter(TabBean.Extend::class.java, emptySet(), "extend")




    @Volatile
    private var constructorRef: Constructor<Tab>? = null



    override fun toString(): String = "GeneratedJsonAdapter(OblevelNewsConfigResponse.Tab)"




    override fun fromJson(reader: JsonReader): Tab {
        var result: Tab
        var result2: Constructor<Tab>?

        reader.beginObject()
        var catId: String? = null
        var channel2: String? = null
        var source: String? = null
        var fixed: Boolean? = null
        var name: String? = null
        var type: String? = null
        var perCount: Int? = null
        var style: String? = null
        var extend: TabBean.Extend? = null
        var image: String? = null
        var fontColor: String? = null
        // Starts with all bits set; bit n (1 shl n) stands for constructor parameter n and is
        // cleared when that parameter's key is read, but only bits 8, 9 and 10 (extend, image,
        // fontColor) are ever cleared.
        var mask0: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their whole value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a required key fails here; an absent key fails later with
                    // missingProperty.
                    catId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("catId", "catId", reader)
                }
                1 -> channel2 = nullableStringAdapter.fromJson(reader)
                2 -> {
                    source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source", "source", reader)
                }
                3 -> {
                    fixed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fixed", "fixed", reader)
                }
                4 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                5 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                6 -> {
                    perCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("perCount", "perCount", reader)
                }
                7 -> {
                    style = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("style", "style", reader)
                }
                8 -> {
                    extend = nullableExtendAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null is
                    // passed through instead of being replaced by a default.
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    fontColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }
            }
        }
        reader.endObject()


        // -1793 is -1 with bits 256, 512 and 1024 cleared (-1 - 1792), meaning all three optional
        // keys were read. Example: JSON lacking only image leaves mask0 = -1 & ~256 & ~1024 =
        // -1281, so the else branch runs.
        if (mask0 == -1793) {
            result = Tab(
                    catId = catId ?: throw Util.missingProperty("catId", "catId", reader),
                    channel2 = channel2,
                    source = source ?: throw Util.missingProperty("source", "source", reader),
                    fixed = fixed ?: throw Util.missingProperty("fixed", "fixed", reader),
                    name = name ?: throw Util.missingProperty("name", "name", reader),
                    type = type ?: throw Util.missingProperty("type", "type", reader),
                    perCount = perCount ?: throw Util.missingProperty("perCount", "perCount", reader),
                    style = style ?: throw Util.missingProperty("style", "style", reader),
                    extend = extend,
                    image = image,
                    fontColor = fontColor
            )
        } else {

            result2 = this.constructorRef

            if (result2 == null) {
                val clazz = Tab::class.java
                // These types must match Tab's constructor parameters in order, followed by the
                // Int mask and the marker type, or getDeclaredConstructor fails; changing Tab's
                // properties means updating this array and the argument array below.
                val array2 = arrayOf(String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType!!, String::class.java, String::class.java, Int::class.javaPrimitiveType!!, String::class.java, TabBean.Extend::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)
                val ctor: Constructor<Tab> = clazz.getDeclaredConstructor(*array2)
                this.constructorRef = ctor
                result2 = ctor
            }

            // Arguments follow the same order and required values are checked left to right, so
            // the first missing one in that order is reported; the trailing null fills the marker
            // parameter.
            val array: Array<Any?> = arrayOf(catId ?: throw Util.missingProperty("catId", "catId", reader), channel2, source ?: throw Util.missingProperty("source", "source", reader), fixed ?: throw Util.missingProperty("fixed", "fixed", reader), name ?: throw Util.missingProperty("name", "name", reader), type ?: throw Util.missingProperty("type", "type", reader), perCount ?: throw Util.missingProperty("perCount", "perCount", reader), style ?: throw Util.missingProperty("style", "style", reader), extend, image, fontColor, mask0, null)
            // Optional parameters whose mask bit is still set, such as image in the example above,
            // receive Tab's default values instead of the null locals.
            result = result2.newInstance(*array)
        }
        return result
    }



    override fun toJson(writer: JsonWriter, value_: Tab?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("catId")
        stringAdapter.toJson(writer, value_.catId)
        writer.name("channel2")
        nullableStringAdapter.toJson(writer, value_.channel2)
        writer.name("source")
        stringAdapter.toJson(writer, value_.source)
        writer.name("fixed")
        // The nullable adapters write a null value for optional properties, which the writer keeps
        // or drops according to serializeNulls.
        booleanAdapter.toJson(writer, value_.fixed)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("perCount")
        intAdapter.toJson(writer, value_.perCount)
        writer.name("style")
        stringAdapter.toJson(writer, value_.style)
        writer.name("extend")
        nullableExtendAdapter.toJson(writer, value_.extend)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("fontColor")
        nullableStringAdapter.toJson(writer, value_.fontColor)
        writer.endObject()
    }



}
