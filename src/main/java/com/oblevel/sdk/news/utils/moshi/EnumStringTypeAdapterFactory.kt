/*
 * Returns an EnumStringTypeAdapter only when HasStringValue is the first interface the raw type
 * directly declares; an enum that lists another interface first, or inherits it, gets null here.
 */
package com.oblevel.sdk.news.utils.moshi

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonAdapter.Factory
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class EnumStringTypeAdapterFactory : Factory {
	override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
		val interfaces = Types.getRawType(type).interfaces
		return if (interfaces.isNotEmpty() && interfaces.first() == HasStringValue::class.java) EnumStringTypeAdapter<HasStringValue>(type) else null
	}
}
