/*
 * Maps enum constants to and from the number each exposes through HasValue. Serializing writes
 * that number. Deserializing returns the constant whose value's text equals the element's string
 * form, or null when none matches.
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
 * 将值为的数字成员变量反序列化为指定的枚举值
 */
internal class EnumByNumberValueAdapter<T, R> : JsonDeserializer<T>, JsonSerializer<T> where T : Enum<T>, T : HasValue<R>, R : Number {
    private var values: Map<R, T>? = null

    override fun deserialize(json: JsonElement, type: Type, context: JsonDeserializationContext): T? {
        if (values == null) {
            // The table is built once, on first read, from the enum's constants and keyed by
            // value; with a duplicate value the later constant wins.
            values = (type as Class<T>).enumConstants?.associateBy { it.value }
        }
        // 按数字文本匹配，json中的数字类型与枚举值的类型可能不同
        return values?.entries?.firstOrNull { it.key.toString() == json.asString }?.value
    }

    override fun serialize(src: T, type: Type, context: JsonSerializationContext): JsonElement = JsonPrimitive(src.value)
}
