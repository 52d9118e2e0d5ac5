/*
 * Converts TabBean to and from a JSON object with Moshi, delegating each property's value to an
 * adapter looked up once from the Moshi instance when this adapter is built. fromJson reads keys
 * in any order and records in a bit mask which optional properties appeared. It then builds the
 * bean through the primary constructor when every optional key was present, or otherwise through a
 * reflected defaults-aware constructor that it caches. toJson writes all twelve keys in a fixed
 * order. Five properties are required and non-null, and the other seven fall back to TabBean's
 * defaults when absent.
 */
package com.oblevel.sdk.news.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TabBeanJsonAdapter(moshi: Moshi) : JsonAdapter<TabBean>() {

    /**
     * The key order here fixes the index selectName returns in fromJson, from title at 0 to
     * fontColor at 11, and those indices also match the constructor parameter positions used as
     * bit numbers in mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "channel",
        "inactive",
        "channelType",
        "perCount",
        "newsSource",
        "isLocalChannel",
        "isReliaoChannel",
        "extend",
        "selected",
        "image",
        "fontColor"
    )
    /**
     * One string adapter serves both required strings, title and channel; the trailing name
     * argument labels the property in Moshi's lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * Shared by all four boolean properties: inactive, isLocalChannel, isReliaoChannel and
     * selected.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "inactive")
    private val channelTypeAdapter: JsonAdapter<TabBean.ChannelType> = moshi.adapter(TabBean.ChannelType::class.java,
        emptySet(), "channelType")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "perCount")
    private val newsSourceAdapter: JsonAdapter<NewsBean.NewsSource> =
        moshi.adapter(NewsBean.NewsSource::class.java, emptySet(), "newsSource")
    /**
     * extend, and below it image and fontColor, accept JSON null, so their reads in fromJson have
     * no unexpectedNull check.
     */
    private val nullableExtendAdapter: JsonAdapter<TabBean.Extend?> =
        moshi.adapter(TabBean.Extend::class.java, emptySet(), "extend")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "image")

    override fun toString(): String = "GeneratedJsonAdapter(TabBean)"

    /**
     * Filled lazily the first time an object lacks some optional key. It is volatile so other
     * threads see the stored value, and a race only repeats an equivalent lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TabBean>? = null

    /**
     * A JSON null for a required property throws unexpectedNull as soon as it is read, while a
     * required key that never appears throws missingProperty only after the whole object is
     * consumed. If a key repeats, the last value read wins.
     */
    override fun fromJson(reader: JsonReader): TabBean {
        reader.beginObject()
        // Required values start as null so that their absence can be detected; optional values
        // start at placeholder values that matter only when the primary constructor is used.
        var title: String? = null
        var channel: String? = null
        var inactive: Boolean = false
        var channelType: TabBean.ChannelType? = null
        var perCount: Int? = null
        var newsSource: NewsBean.NewsSource? = null
        var isLocalChannel: Boolean = false
        var isReliaoChannel: Boolean = false
        var extend: TabBean.Extend? = null
        var selected: Boolean = false
        var image: String? = null
        var fontColor: String? = null
        // Each cleared bit marks a defaulted property that was present in the JSON
        var mask0: Int = -1
        while (reader.hasNext()) {
            // selectName returns the option index, or -1 for a name not in options; unknown keys
            // are dropped together with their whole value, so extra fields in the payload are
            // ignored.
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("title", "title", reader)
                1 -> channel = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("channel", "channel", reader)
                2 -> {
                    inactive = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("inactive", "inactive", reader)
                    // Clears bit 2, the parameter position of inactive. Required properties never
                    // touch the mask because they are always passed explicitly.
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> channelType = channelTypeAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("channelType", "channelType", reader)
                4 -> perCount = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("perCount", "perCount", reader)
                5 -> newsSource = newsSourceAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("newsSource", "newsSource", reader)
                6 -> {
                    isLocalChannel = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isLocalChannel", "isLocalChannel", reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    isReliaoChannel = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isReliaoChannel", "isReliaoChannel", reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    // A JSON null is kept as null but still clears bit 8, so an explicit null
                    // overrides the default for extend; image and fontColor behave the same way.
                    extend = nullableExtendAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    selected = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("selected", "selected", reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    fontColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffff03b is -1 with bits 2, 6, 7, 8, 9, 10 and 11 cleared, which means every optional
        // key was present, so every value is known and the primary constructor can be called
        // directly.
        if (mask0 == 0xfffff03b.toInt()) {
            return TabBean(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                channel = channel ?: throw Util.missingProperty("channel", "channel", reader),
                inactive = inactive,
                channelType = channelType ?: throw Util.missingProperty("channelType", "channelType",
                    reader),
                perCount = perCount ?: throw Util.missingProperty("perCount", "perCount", reader),
                newsSource = newsSource ?: throw Util.missingProperty("newsSource", "newsSource",
                    reader),
                isLocalChannel = isLocalChannel,
                isReliaoChannel = isReliaoChannel,
                extend = extend,
                selected = selected,
                image = image,
                fontColor = fontColor
            )
        } else {
            // Example: an object with only the five required keys plus inactive leaves mask0 at
            // 0xfffffffb. Bits 6 to 11 stay set, which tells this constructor to use the defaults
            // for those six properties and ignore the placeholder values passed for them. Its
            // signature is the twelve properties followed by an Int mask and a marker.
            val localConstructor: Constructor<TabBean> = this.constructorRef ?: TabBean::class.java
                .getDeclaredConstructor(String::class.java, String::class.java,
                    Boolean::class.javaPrimitiveType, TabBean.ChannelType::class.java,
                    Int::class.javaPrimitiveType, NewsBean.NewsSource::class.java,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    TabBean.Extend::class.java, Boolean::class.javaPrimitiveType,
                    String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            // Arguments follow parameter order, then the mask and a null marker; a required key
            // that never appeared throws missingProperty before the reflective call.
            return localConstructor.newInstance(
                title ?: throw Util.missingProperty("title", "title", reader),
                channel ?: throw Util.missingProperty("channel", "channel", reader),
                inactive,
                channelType ?: throw Util.missingProperty("channelType", "channelType", reader),
                perCount ?: throw Util.missingProperty("perCount", "perCount", reader),
                newsSource ?: throw Util.missingProperty("newsSource", "newsSource", reader),
                isLocalChannel,
                isReliaoChannel,
                extend,
                selected,
                image,
                fontColor,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every key in options order, including the nullable ones. A null bean throws, so
     * callers that need null support must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: TabBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("channel")
        stringAdapter.toJson(writer, value_.channel)
        writer.name("inactive")
        booleanAdapter.toJson(writer, value_.inactive)
        writer.name("channelType")
        channelTypeAdapter.toJson(writer, value_.channelType)
        writer.name("perCount")
        intAdapter.toJson(writer, value_.perCount)
        writer.name("newsSource")
        newsSourceAdapter.toJson(writer, value_.newsSource)
        writer.name("isLocalChannel")
        booleanAdapter.toJson(writer, value_.isLocalChannel)
        writer.name("isReliaoChannel")
        booleanAdapter.toJson(writer, value_.isReliaoChannel)
        writer.name("extend")
        nullableExtendAdapter.toJson(writer, value_.extend)
        writer.name("selected")
        booleanAdapter.toJson(writer, value_.selected)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("fontColor")
        nullableStringAdapter.toJson(writer, value_.fontColor)
        writer.endObject()
    }
}
