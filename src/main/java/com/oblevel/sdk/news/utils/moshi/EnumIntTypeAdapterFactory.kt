/*
 * Supplies an EnumIntTypeAdapter only when HasIntValue is the first interface the raw type
 * directly declares; otherwise returns null so Moshi moves on to its other factories.
 */
package com.oblevel.sdk.news.utils.moshi

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonAdapter.Factory
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class EnumIntTypeAdapterFactory : Factory {
	override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
		val interfaces = Types.getRawType(type).interfaces
		return if (interfaces.isNotEmpty() && interfaces.first() == HasIntValue::class.java) EnumIntTypeAdapter<HasIntValue>(type) else null
	}
}
