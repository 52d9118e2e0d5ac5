/*
 * Reads and writes the JSON form of BytedanceDislikeRequest.Action with Moshi. fromJson puts each
 * key into a nullable local and records in a bit mask which of ad_id, ad_extra and action arrived.
 * It then checks the six required values and calls the constructor directly when all three
 * optional keys were seen; otherwise it calls a defaults-filling constructor found by reflection
 * and cached in constructorRef. toJson writes all nine keys back through the same field adapters.
 */
package com.oblevel.sdk.news.data.model.bytedance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BytedanceDislikeRequest_ActionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BytedanceDislikeRequest.Action>() {

    /**
     * Key order is the contract with fromJson: selectName returns the index of the matched key, 0
     * for category through 8 for action, so reordering this list without changing the when
     * branches would assign values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "category", "type", "id", "item_id",
        "filter_words", "timestamp", "ad_id", "ad_extra", "action"
    )

    /**
     * One adapter serves both category and action; longAdapter is likewise reused for id, item_id
     * and timestamp.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "category"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "type"
    )
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(), "id"
    )
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "filter_words"
    )
    /**
     * The adapter is for a boxed Long, so an explicit JSON null for ad_id is stored as null
     * instead of raising unexpectedNull as the required long keys do.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType, emptySet(), "ad_id"
    )
    private val nullableMapOfStringBooleanAdapter: JsonAdapter<Map<String, Boolean>?> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, Boolean::class.javaObjectType),
            emptySet(), "ad_extra"
        )

    /**
     * Volatile, so a constructor stored by one thread is seen by other threads calling fromJson;
     * it stays null until the first object that lacks an optional key.
     */
    @Volatile
    private var constructorRef: Constructor<BytedanceDislikeRequest.Action>? =
        null

    override fun fromJson(reader: JsonReader): BytedanceDislikeRequest.Action {
        reader.beginObject()
        var category: String? = null
        var type: Int? = null
        var id: Long? = null
        var itemId: Long? = null
        var filterWords: List<String>? = null
        var timestamp: Long? = null
        var adId: Long? = null
        var adExtra: Map<String, Boolean>? = null
        var action: String? = null
        // All bits start set; bits 0x40, 0x80 and 0x100 stand for ad_id, ad_extra and action, and
        // a cleared bit means that key was read, so JSON with only action leaves bits 0x40 and
        // 0x80 set and the constructor defaults ad_id and ad_extra.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a null value fails here at once, while an absent key is only
                // caught after the loop; a repeated key overwrites the earlier value.
                0 -> category = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("category", "category", reader)
                1 -> type = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> id = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                3 -> itemId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("item_id", "item_id", reader)
                4 -> filterWords = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("filter_words", "filter_words", reader)
                5 -> timestamp = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                6 -> {
                    adId = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    adExtra = nullableMapOfStringBooleanAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    action = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("action", "action", reader)
                    // The bit is cleared only after the null check above passes, which is why the
                    // direct call below can use action!!.
                    mask = mask and 0x100.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All three defaulted parameters (ad_id, ad_extra, action) were present in the JSON
        if (mask == 0x1C0.inv()) {
            // The six required values are checked here, so a missing key is reported only after
            // the whole object has been consumed.
            return BytedanceDislikeRequest.Action(
                category ?: throw Util.missingProperty("category", "category", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                itemId ?: throw Util.missingProperty("item_id", "item_id", reader),
                filterWords ?: throw Util.missingProperty("filter_words", "filter_words", reader),
                timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                adId, adExtra, action!!
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: run {
                // The parameter types must match the defaults-filling constructor exactly: the
                // nine fields, with primitives for the required numbers and a boxed Long for
                // ad_id, then the Int mask and the marker; if Action's constructor changes, this
                // lookup throws NoSuchMethodException.
                @Suppress("DEPRECATION")
                val c = BytedanceDislikeRequest.Action::class.java.getDeclaredConstructor(
                    String::class.java, Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    List::class.java, Long::class.javaPrimitiveType,
                    java.lang.Long::class.java, Map::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = c
                c
            }
            // mask tells the constructor which of the last three arguments to replace with their
            // defaults; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                category ?: throw Util.missingProperty("category", "category", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                itemId ?: throw Util.missingProperty("item_id", "item_id", reader),
                filterWords ?: throw Util.missingProperty("filter_words", "filter_words", reader),
                timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                adId, adExtra, action, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BytedanceDislikeRequest.Action?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("category")
        stringAdapter.toJson(writer, value.category)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("item_id")
        longAdapter.toJson(writer, value.item_id)
        writer.name("filter_words")
        listOfStringAdapter.toJson(writer, value.filter_words)
        writer.name("timestamp")
        longAdapter.toJson(writer, value.timestamp)
        writer.name("ad_id")
        nullableLongAdapter.toJson(writer, value.ad_id)
        writer.name("ad_extra")
        nullableMapOfStringBooleanAdapter.toJson(writer, value.ad_extra)
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.endObject()
    }

    /**
     * 52 is only the starting buffer size for the
     * GeneratedJsonAdapter(BytedanceDislikeRequest.Action) label.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("BytedanceDislikeRequest.Action").append(')')
    }
}
