/*
 * Maps enum constants to and from the string each exposes through HasValue. Serializing writes
 * that string, and deserializing returns the matching constant, or null for an unknown value.
 */
package com.oblevel.sdk.news.utils.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Gson中的枚举未知处理
 *
 * 将值为的字符串成员变量反序列化为指定的枚举值
 */
internal class EnumByValueAdapter<T> : JsonDeserializer<T>, JsonSerializer<T> where T : Enum<T>, T : HasValue<String> {
    private var values: Map<String, T>? = null

    override fun deserialize(json: JsonElement, type: Type, context: JsonDeserializationContext): T? {
        if (values == null) {
            // The lookup table is filled lazily on first read and then reused; if two constants
            // share a value, the last one wins.
            values = (type as Class<T>).enumConstants?.associateBy { it.value }
        }
        return values?.get(json.asString)
    }

    override fun serialize(src: T, type: Type, context: JsonSerializationContext): JsonElement = JsonPrimitive(src.value)
}
