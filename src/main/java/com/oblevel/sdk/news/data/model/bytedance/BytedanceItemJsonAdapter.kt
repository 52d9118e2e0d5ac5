/*
 * Converts between JSON objects and BytedanceItem with Moshi, handing each value to a per-type
 * child adapter obtained once when the adapter is built. Reading matches key names against a
 * prebuilt options table and collects values into local variables. It then checks that required
 * ones are present and builds the item. It uses the primary constructor when has_video,
 * video_watch_count and video_duration were all read, and otherwise the Kotlin default-argument
 * constructor, found by reflection and cached. Writing emits all 28 keys in a fixed order, and
 * unknown keys are skipped when reading.
 */
package com.oblevel.sdk.news.data.model.bytedance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** BytedanceItem 的 Moshi 适配器，未知字段直接跳过。 */
internal class BytedanceItemJsonAdapter(moshi: Moshi) : JsonAdapter<BytedanceItem>() {
    /**
     * The position of each name in this table is the number matched in fromJson's when, so
     * inserting or reordering a name shifts every later branch and both must change together; any
     * key not listed here matches as -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "group_id", "item_id", "video_id", "tag", "title", "source", "article_url", "publish_time",
        "behot_time", "abstract", "share_url", "has_video", "video_watch_count", "video_duration",
        "tip", "label", "digg_count", "bury_count", "comment_count", "cover_mode", "cover_image_list",
        "filter_words", "ad_id", "show_url", "click_url", "download_url", "is_stick", "category",
    )
    /**
     * longAdapter serves every required Long key (group_id, publish_time, behot_time, tip and the
     * three counts); the name passed to Moshi is only the first of them.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "group_id")
    /**
     * The boxed java.lang.Long type gives an adapter that accepts JSON null, shared by item_id and
     * ad_id.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(java.lang.Long::class.java, emptySet(), "item_id")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "video_id")
    /**
     * stringAdapter reads the required text keys; a JSON null for any of them ends in an exception
     * instead of a stored null.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "tag")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "has_video")
    /**
     * intAdapter is shared by video_watch_count, video_duration and cover_mode.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "video_watch_count")
    /**
     * Types.newParameterizedType builds List<CoverImage> so Moshi can choose the element adapter;
     * a JSON null list is stored as null.
     */
    private val nullableListOfCoverImageAdapter: JsonAdapter<List<BytedanceItem.CoverImage>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, BytedanceItem.CoverImage::class.java),
            emptySet(),
            "cover_image_list",
        )
    private val nullableListOfFilterWordAdapter: JsonAdapter<List<BytedanceItem.FilterWord>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, BytedanceItem.FilterWord::class.java),
            emptySet(),
            "filter_words",
        )
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "show_url",
        )

    /**
     * Holds the reflective default-argument constructor after its first lookup, which only happens
     * when a defaulted key was absent. Volatile makes a stored reference visible to other threads;
     * two threads racing may each look it up, which only repeats work.
     */
    @Volatile
    private var constructorRef: Constructor<BytedanceItem>? = null

    /**
     * The capacity of 35 is exactly the length of "GeneratedJsonAdapter(BytedanceItem)", so the
     * builder never has to grow.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("BytedanceItem").append(')')
    }

    /**
     * Reads one JSON object into a BytedanceItem. A key present with JSON null for a non-null
     * field fails at once through Util.unexpectedNull. An absent required key fails through
     * Util.missingProperty only after the whole object is read, and a repeated key keeps its last
     * value. Example: {"group_id":1,"extra":2} skips extra, then fails on the missing tag.
     */
    @Suppress("LongMethod")
    override fun fromJson(reader: JsonReader): BytedanceItem {
        // Each property starts as null so that after the loop null means the key was not seen;
        // primitive properties are held boxed for the same reason.
        var groupId: Long? = null
        var itemId: Long? = null
        var videoId: String? = null
        var tag: String? = null
        var title: String? = null
        var source: String? = null
        var articleUrl: String? = null
        var publishTime: Long? = null
        var behotTime: Long? = null
        var abstract_: String? = null
        var shareUrl: String? = null
        // These three start with placeholder values rather than null. When their key is absent,
        // their mask bit stays set and the default-argument constructor uses the parameter's
        // default instead of the placeholder.
        var hasVideo: Boolean? = false
        var videoWatchCount: Int? = 0
        var videoDuration: Int? = 0
        var tip: Long? = null
        var label: String? = null
        var diggCount: Long? = null
        var buryCount: Long? = null
        var commentCount: Long? = null
        var coverMode: Int? = null
        var coverImageList: List<BytedanceItem.CoverImage>? = null
        var filterWords: List<BytedanceItem.FilterWord>? = null
        var adId: Long? = null
        var showUrl: List<String>? = null
        var clickUrl: List<String>? = null
        var downloadUrl: String? = null
        var isStick: Boolean? = null
        var category: String? = null

        reader.beginObject()
        // All 32 bits start set, and bit n stands for constructor parameter n. Reading a defaulted
        // key clears its bit, so a bit still set later tells the synthetic constructor to use that
        // parameter's default; bits of parameters without defaults are not consulted.
        var mask = -1
        while (reader.hasNext()) {
            // selectName returns the index of the matched name in options, or -1 for any other
            // key.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both name and value must be skipped to land on the next name; skipValue
                    // consumes a nested object or array whole.
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for group_id throws here, naming the key and the reader's path.
                0 -> {
                    groupId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "group_id", "group_id", reader,
                    )
                }

                // item_id, video_id, label, ad_id, the three lists, download_url and category
                // store a JSON null as is, which gives the same result as leaving the key out.
                1 -> itemId = nullableLongAdapter.fromJson(reader)
                2 -> videoId = nullableStringAdapter.fromJson(reader)
                3 -> tag = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tag", "tag", reader)

                4 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)

                5 -> source = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("source", "source", reader)

                6 -> articleUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("article_url", "article_url", reader)

                7 -> publishTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("publish_time", "publish_time", reader)

                8 -> behotTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("behot_time", "behot_time", reader)

                // The error names abstract_ first and the JSON key abstract second; every other
                // key passes the same name twice.
                9 -> abstract_ = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("abstract_", "abstract", reader)

                10 -> shareUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("share_url", "share_url", reader)

                11 -> {
                    hasVideo = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("has_video", "has_video", reader)
                    // Clears bit 11 (0x800), matching has_video's place as the twelfth constructor
                    // parameter. The value is assigned before the bit is cleared, so a cleared bit
                    // means a non-null value was stored.
                    mask = mask and 0xFFFFF7FF.toInt()
                }

                12 -> {
                    videoWatchCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "video_watch_count", "video_watch_count", reader,
                    )
                    // Clears bit 12 (0x1000) for video_watch_count, the thirteenth parameter.
                    mask = mask and 0xFFFFEFFF.toInt()
                }

                13 -> {
                    videoDuration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "video_duration", "video_duration", reader,
                    )
                    // Clears bit 13 (0x2000) for video_duration, the fourteenth parameter.
                    mask = mask and 0xFFFFDFFF.toInt()
                }

                14 -> tip = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tip", "tip", reader)

                15 -> label = nullableStringAdapter.fromJson(reader)
                16 -> diggCount = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("digg_count", "digg_count", reader)

                17 -> buryCount = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("bury_count", "bury_count", reader)

                18 -> commentCount = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("comment_count", "comment_count", reader)

                19 -> coverMode = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cover_mode", "cover_mode", reader)

                20 -> coverImageList = nullableListOfCoverImageAdapter.fromJson(reader)
                21 -> filterWords = nullableListOfFilterWordAdapter.fromJson(reader)
                22 -> adId = nullableLongAdapter.fromJson(reader)
                23 -> showUrl = nullableListOfStringAdapter.fromJson(reader)
                24 -> clickUrl = nullableListOfStringAdapter.fromJson(reader)
                25 -> downloadUrl = nullableStringAdapter.fromJson(reader)
                // Unlike has_video, is_stick does not touch the mask, so an absent is_stick fails
                // after the loop instead of taking a default.
                26 -> isStick = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("is_stick", "is_stick", reader)

                27 -> category = nullableStringAdapter.fromJson(reader)
            }
        }
        // endObject must follow the loop so the reader sits after this object for whatever adapter
        // called this one.
        reader.endObject()
        // 0xFFFFC7FF is -1 with bits 11, 12 and 13 cleared, so equality holds only when all three
        // defaulted keys were read, and then no reflection is needed. Example: an object missing
        // only video_duration leaves bit 13 set, giving 0xFFFFE7FF, and the reflective path runs.
        if (mask == 0xFFFFC7FF.toInt()) {
            // The !! on the three defaulted values cannot fail here, because the mask check shows
            // each was assigned from a non-null read.
            @Suppress("UNCHECKED_CAST")
            return BytedanceItem(
                group_id = groupId ?: throw Util.missingProperty("group_id", "group_id", reader),
                item_id = itemId,
                video_id = videoId,
                tag = tag ?: throw Util.missingProperty("tag", "tag", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                source = source ?: throw Util.missingProperty("source", "source", reader),
                article_url = articleUrl ?: throw Util.missingProperty(
                    "article_url", "article_url", reader,
                ),
                publish_time = publishTime ?: throw Util.missingProperty(
                    "publish_time", "publish_time", reader,
                ),
                behot_time = behotTime ?: throw Util.missingProperty(
                    "behot_time", "behot_time", reader,
                ),
                abstract = abstract_ ?: throw Util.missingProperty("abstract_", "abstract", reader),
                share_url = shareUrl ?: throw Util.missingProperty("share_url", "share_url", reader),
                has_video = hasVideo!!,
                video_watch_count = videoWatchCount!!,
                video_duration = videoDuration!!,
                tip = tip ?: throw Util.missingProperty("tip", "tip", reader),
                label = label,
                digg_count = diggCount ?: throw Util.missingProperty(
                    "digg_count", "digg_count", reader,
                ),
                bury_count = buryCount ?: throw Util.missingProperty(
                    "bury_count", "bury_count", reader,
                ),
                comment_count = commentCount ?: throw Util.missingProperty(
                    "comment_count", "comment_count", reader,
                ),
                cover_mode = coverMode ?: throw Util.missingProperty(
                    "cover_mode", "cover_mode", reader,
                ),
                cover_image_list = coverImageList,
                filter_words = filterWords,
                ad_id = adId,
                show_url = showUrl,
                click_url = clickUrl,
                download_url = downloadUrl,
                is_stick = isStick
                    ?: throw Util.missingProperty("is_stick", "is_stick", reader),
                category = category,
            )
        }
        // The parameter types follow the 28 constructor parameters in order: primitive TYPEs for
        // non-null Long, Int and Boolean, boxed classes for nullable ones. They are followed by an
        // Int for the mask and the marker class. Any mismatch with BytedanceItem's declaration
        // makes getDeclaredConstructor throw NoSuchMethodException.
        val localConstructorRef = this.constructorRef
            ?: BytedanceItem::class.java.getDeclaredConstructor(
                java.lang.Long.TYPE,
                java.lang.Long::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                java.lang.Long.TYPE,
                java.lang.Long.TYPE,
                String::class.java,
                String::class.java,
                java.lang.Boolean.TYPE,
                Integer.TYPE,
                Integer.TYPE,
                java.lang.Long.TYPE,
                String::class.java,
                java.lang.Long.TYPE,
                java.lang.Long.TYPE,
                java.lang.Long.TYPE,
                Integer.TYPE,
                List::class.java,
                List::class.java,
                java.lang.Long::class.java,
                List::class.java,
                List::class.java,
                String::class.java,
                java.lang.Boolean.TYPE,
                String::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The 30 slots hold the 28 property values, the mask at index 28 and the marker at 29.
        // Required values are checked in parameter order, so the first missing key in that order
        // is the one reported.
        val args = arrayOfNulls<Any>(30)
        args[0] = groupId ?: throw Util.missingProperty("group_id", "group_id", reader)
        args[1] = itemId
        args[2] = videoId
        args[3] = tag ?: throw Util.missingProperty("tag", "tag", reader)
        args[4] = title ?: throw Util.missingProperty("title", "title", reader)
        args[5] = source ?: throw Util.missingProperty("source", "source", reader)
        args[6] = articleUrl ?: throw Util
            .missingProperty("article_url", "article_url", reader)
        args[7] = publishTime ?: throw Util
            .missingProperty("publish_time", "publish_time", reader)
        args[8] = behotTime ?: throw Util
            .missingProperty("behot_time", "behot_time", reader)
        args[9] = abstract_ ?: throw Util
            .missingProperty("abstract_", "abstract", reader)
        args[10] = shareUrl ?: throw Util
            .missingProperty("share_url", "share_url", reader)
        args[11] = hasVideo
        args[12] = videoWatchCount
        args[13] = videoDuration
        args[14] = tip ?: throw Util
            .missingProperty("tip", "tip", reader)
        args[15] = label
        args[16] = diggCount ?: throw Util
            .missingProperty("digg_count", "digg_count", reader)
        args[17] = buryCount ?: throw Util
            .missingProperty("bury_count", "bury_count", reader)
        args[18] = commentCount ?: throw Util
            .missingProperty("comment_count", "comment_count", reader)
        args[19] = coverMode ?: throw Util
            .missingProperty("cover_mode", "cover_mode", reader)
        args[20] = coverImageList
        args[21] = filterWords
        args[22] = adId
        args[23] = showUrl
        args[24] = clickUrl
        args[25] = downloadUrl
        args[26] = isStick
            ?: throw Util.missingProperty("is_stick", "is_stick", reader)
        args[27] = category
        // The mask keeps bits 11 to 13 set only for the defaulted keys that were absent.
        args[28] = mask
        // The marker parameter only sets the synthetic constructor's signature apart, and null is
        // passed for it.
        args[29] = null

        // newInstance unboxes values into the primitive parameters, and where a mask bit is still
        // set the placeholder false or 0 in slots 11 to 13 is replaced by the default. An
        // exception thrown inside the constructor arrives wrapped in InvocationTargetException.
        return localConstructorRef.newInstance(*args)
    }

    /**
     * Writes every property in the same key order as the options table. Names here are literal
     * strings, so renaming a key means changing it both here and in options.
     */
    @Suppress("LongMethod")
    override fun toJson(writer: JsonWriter, value_: BytedanceItem?) {
        // A null item is rejected here instead of being written as JSON null; callers that need
        // JSON null wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("group_id")
        longAdapter.toJson(writer, value_.group_id)
        writer.name("item_id")
        // Nullable values go through the nullable adapters, which write a JSON null. Whether the
        // writer keeps the name with that null or drops the pair follows its serializeNulls
        // setting.
        nullableLongAdapter.toJson(writer, value_.item_id)
        writer.name("video_id")
        nullableStringAdapter.toJson(writer, value_.video_id)
        writer.name("tag")
        stringAdapter.toJson(writer, value_.tag)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("source")
        stringAdapter.toJson(writer, value_.source)
        writer.name("article_url")
        stringAdapter.toJson(writer, value_.article_url)
        writer.name("publish_time")
        longAdapter.toJson(writer, value_.publish_time)
        writer.name("behot_time")
        longAdapter.toJson(writer, value_.behot_time)
        writer.name("abstract")
        stringAdapter.toJson(writer, value_.abstract)
        writer.name("share_url")
        stringAdapter.toJson(writer, value_.share_url)
        writer.name("has_video")
        booleanAdapter.toJson(writer, value_.has_video)
        writer.name("video_watch_count")
        intAdapter.toJson(writer, value_.video_watch_count)
        writer.name("video_duration")
        intAdapter.toJson(writer, value_.video_duration)
        writer.name("tip")
        longAdapter.toJson(writer, value_.tip)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.name("digg_count")
        longAdapter.toJson(writer, value_.digg_count)
        writer.name("bury_count")
        longAdapter.toJson(writer, value_.bury_count)
        writer.name("comment_count")
        longAdapter.toJson(writer, value_.comment_count)
        writer.name("cover_mode")
        intAdapter.toJson(writer, value_.cover_mode)
        writer.name("cover_image_list")
        nullableListOfCoverImageAdapter.toJson(writer, value_.cover_image_list)
        writer.name("filter_words")
        nullableListOfFilterWordAdapter.toJson(writer, value_.filter_words)
        writer.name("ad_id")
        nullableLongAdapter.toJson(writer, value_.ad_id)
        writer.name("show_url")
        nullableListOfStringAdapter.toJson(writer, value_.show_url)
        writer.name("click_url")
        nullableListOfStringAdapter.toJson(writer, value_.click_url)
        writer.name("download_url")
        nullableStringAdapter.toJson(writer, value_.download_url)
        writer.name("is_stick")
        // is_stick is always written as a boolean, so reading the output back with fromJson finds
        // it present.
        booleanAdapter.toJson(writer, value_.is_stick)
        writer.name("category")
        nullableStringAdapter.toJson(writer, value_.category)
        // Names and values between beginObject and here must alternate, or the writer throws
        // before the object is closed.
        writer.endObject()
    }
}
