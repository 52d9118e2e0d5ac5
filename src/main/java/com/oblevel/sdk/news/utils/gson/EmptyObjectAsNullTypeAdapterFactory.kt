/*
 * Wraps the normal Gson adapter for each type so that an empty JSON object reads as null, or as an
 * empty list when the target's raw type is List. Objects with entries, and every other token, go
 * to the delegate unchanged, and writing is passed straight through.
 */
package com.oblevel.sdk.news.utils.gson

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * gson接受空json数据
 */
internal class EmptyObjectAsNullTypeAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        // getDelegateAdapter skips this factory when it picks the next adapter, so delegating here
        // does not route back into this wrapper.
        val delegateAdapter = gson.getDelegateAdapter(this, type)

        return object : TypeAdapter<T>() {
            override fun read(reader: JsonReader): T? {
                if (reader.peek() == JsonToken.BEGIN_OBJECT) {
                    // The whole object is read into a tree first so its entry count can be
                    // checked. For example, {} aimed at a List gives emptyList() and at anything
                    // else gives null.
                    val jsonObject = gson.getAdapter(JsonElement::class.java).read(reader).asJsonObject
                    return if (jsonObject.entrySet().isEmpty()) {
                        if (type.rawType == List::class.java) emptyList<Any>() as T else null
                    } else {
                        delegateAdapter.fromJsonTree(jsonObject)
                    }
                }
                return delegateAdapter.read(reader)
            }

            override fun write(out: JsonWriter, value: T?) = delegateAdapter.write(out, value)
        }
    }
}
