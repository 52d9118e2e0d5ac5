/*
 * Maps BytedanceItem.FilterWord to and from a JSON object with the keys name, id and state, using
 * Moshi. Reading walks the object's keys, skips unknown ones, rejects explicit nulls and records
 * in a bitmask whether state appeared. If state was read, the primary constructor is called
 * directly; otherwise a reflective defaults constructor, cached in constructorRef, lets the class
 * supply its own default for state. Writing emits all three fields in a fixed order.
 */
package com.oblevel.sdk.news.data.model.bytedance

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("RemoveExplicitTypeArguments")
class BytedanceItem_FilterWordJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BytedanceItem.FilterWord>() {
    /**
     * The order here sets the indexes 0, 1 and 2 that selectName returns in fromJson, so
     * reordering these keys means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "id",
        "state"
    )
    /**
     * A single string adapter serves both name and id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        setOf<Annotation>(), "name"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        setOf<Annotation>(), "state"
    )
    @Volatile
    private var constructorRef: Constructor<BytedanceItem.FilterWord>? = null
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("BytedanceItem.FilterWord")
        append(')')
    }

    override fun fromJson(reader: JsonReader): BytedanceItem.FilterWord {
        var name: String? = null
        var id: String? = null
        // If state never appears, this false only fills the argument slot, because the mask makes
        // the defaults constructor use the class's own default instead.
        var state: Boolean? = false
        // Bit 2 is cleared once "state" has been read; otherwise the default constructor fills it in.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An index of -1 means the key matched none of the options, so its value is skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "name", "name", reader
                        )
                }
                1 -> {
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "id", "id", reader
                        )
                }
                2 -> {
                    state = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "state", "state", reader
                        )
                    mask = mask and (4).inv()
                }
            }
        }
        reader.endObject()
        // -5 is -1 with only bit value 4 cleared, meaning state was read and no defaults are
        // needed.
        if (mask == -5) {
            return BytedanceItem.FilterWord(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                state = state as Boolean
            )
        }
        // The lookup runs only while constructorRef is null, and then stores the result for reuse
        // by later calls.
        val localConstructor: Constructor<BytedanceItem.FilterWord> =
            this.constructorRef ?:
            BytedanceItem.FilterWord::class.java
            .getDeclaredConstructor(
                java.lang.String::class.java,
                java.lang.String::class.java,
                java.lang.Boolean.TYPE,
                java.lang.Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            .also {
            this.constructorRef = it
        }
        // Name and id have no defaults, so they are still required here; a mask of -1 asks for the
        // default state.
        return localConstructor.newInstance(
            name ?: throw Util.missingProperty("name", "name", reader),
            id ?: throw Util.missingProperty("id", "id", reader),
            state as Boolean,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: BytedanceItem.FilterWord?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("state")
        booleanAdapter.toJson(writer, value_.state)
        writer.endObject()
    }

}
