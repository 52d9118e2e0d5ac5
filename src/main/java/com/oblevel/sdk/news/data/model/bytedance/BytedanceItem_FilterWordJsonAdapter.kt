package com.oblevel.sdk.news.data.model.bytedance

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.h_2
import com.squareup.moshi.p_2
import com.squareup.moshi.r_2

import j2.c_2

import java.lang.reflect.Constructor

@Suppress("RemoveExplicitTypeArguments")
class BytedanceItem_FilterWordJsonAdapter(
    moshi: r_2
) : h_2<BytedanceItem.FilterWord>() {
    /**
     * The when branches below depend on this order: index 0 is "name", 1 is "id" and 2 is "state".
     */
    private val options: JsonReader.a_2 = JsonReader.a_2.a(
        "name",
        "id",
        "state"
    )
    private val stringAdapter: h_2<String> = moshi.f(
        String::class.java,
        setOf<Annotation>(), "name"
    )
    private val booleanAdapter: h_2<Boolean> = moshi.f(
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
        // This false is only a placeholder; while bit 2 of mask stays set, the class's own default
        // replaces it.
        var state: Boolean? = false
        // Bit 2 is cleared once "state" has been read; otherwise the default constructor fills it in.
        var mask = -1
        reader.b()
        while (reader.g()) {
            when (reader.w(options)) {
                -1 -> {
                    reader.A()
                    reader.B()
                }
                0 -> {
                    // An explicit JSON null throws right away, while an absent "name" or "id"
                    // throws only after the loop.
                    name = stringAdapter.fromJson(reader)
                        ?: throw c_2.w(
                            "name", "name", reader
                        )
                }
                1 -> {
                    id = stringAdapter.fromJson(reader)
                        ?: throw c_2.w(
                            "id", "id", reader
                        )
                }
                2 -> {
                    state = booleanAdapter.fromJson(reader)
                        ?: throw c_2.w(
                            "state", "state", reader
                        )
                    mask = mask and (4).inv()
                }
            }
        }
        reader.d()
        // -1 with bit 2 cleared is -5, so "state" was read and the primary constructor can be
        // called directly.
        if (mask == -5) {
            return BytedanceItem.FilterWord(
                name = name ?: throw c_2.o("name", "name", reader),
                id = id ?: throw c_2.o("id", "id", reader),
                state = state as Boolean
            )
        }
        // The reflective lookup is cached in a volatile field; threads that race may each look it
        // up, but they store the same constructor.
        val localConstructor: Constructor<BytedanceItem.FilterWord> =
            this.constructorRef ?:
            BytedanceItem.FilterWord::class.java
            .getDeclaredConstructor(
                java.lang.String::class.java,
                java.lang.String::class.java,
                java.lang.Boolean.TYPE,
                java.lang.Integer.TYPE,
                c_2.c
            )
            .also
        {
            this.constructorRef = it
        }
        return localConstructor.newInstance(
            name ?: throw c_2.o("name", "name", reader),
            id ?: throw c_2.o("id", "id", reader),
            state as Boolean,
            mask,
            null
        )
    }

    override fun toJson(writer: p_2, value_: BytedanceItem.FilterWord?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three fields are always written, in this order.
        writer.b()
        writer.j("name")
        stringAdapter.toJson(writer, value_.name)
        writer.j("id")
        stringAdapter.toJson(writer, value_.id)
        writer.j("state")
        booleanAdapter.toJson(writer, value_.state)
        writer.e()
    }

}
