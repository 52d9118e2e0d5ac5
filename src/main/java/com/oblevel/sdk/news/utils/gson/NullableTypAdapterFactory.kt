/*
 * Checks nulls after Gson reads a Kotlin class. The normal adapter builds the object, then each
 * member property declared non-nullable is read by reflection. If any of them holds null, a
 * JsonParseException is thrown. Java classes get no wrapper, and writing is passed through
 * unchanged.
 */
package com.oblevel.sdk.news.utils.gson

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass
import kotlin.reflect.full.memberProperties

/**
 * gson：处理kotlin修饰需要的数据
 */
internal class NullableTypAdapterFactory : TypeAdapterFactory {
    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalStdlibApi::class)
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val delegateAdapter = gson.getDelegateAdapter(this, type)
        // A class counts as Kotlin only when it carries the kotlin.Metadata annotation. Returning
        // null lets Gson fall back to the next factory for every other class.
        val isJavaClass = type.rawType.declaredAnnotations.none { it.annotationClass.qualifiedName == "kotlin.Metadata" }
        if (isJavaClass) return null

        return object : TypeAdapter<T>() {
            override fun read(input: JsonReader): T? {
                val data = delegateAdapter.read(input)
                // A null result, such as from a JSON null, is returned without any property
                // checks.
                if (data != null) {
                    val kc: KClass<Any> = Reflection.createKotlinClass(type.rawType) as KClass<Any>
                    kc.memberProperties.forEach {
                        if (!it.returnType.isMarkedNullable && it.get(data) == null) {
                            throw JsonParseException("Value of non-nullable member [${it.name}] cannot be null")
                        }
                    }
                }
                return data
            }

            override fun write(out: JsonWriter, value: T) {
                return delegateAdapter.write(out, value)
            }
        }
    }
}
