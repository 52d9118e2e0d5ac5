/*
 * Maps enums implementing HasIntValue to and from their integer value, using a lookup table built
 * once from the enum constants.
 */
package com.oblevel.sdk.news.utils.moshi

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Type

class EnumIntTypeAdapter<T: HasIntValue>(requestedType: Type) : JsonAdapter<T>() {
	/**
	 * If two constants share a value, the later one in declaration order wins.
	 */
	private val enumValues = HashMap<Int, T>()
	init {
		val rawType = Types.getRawType(requestedType)
		rawType.enumConstants?.let {
			for (item in it) {
				if (item is HasIntValue) {
					enumValues[item.value] = item as T
				}
			}
		}
	}

	override fun fromJson(reader: JsonReader): T? {
		if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<T>()
		val value = reader.nextInt()
		// An integer with no matching constant reads as null; for example, 7 when only 1 and 2
		// exist.
		return if (enumValues.containsKey(value)) enumValues.get(value) else null
	}

	override fun toJson(writer: JsonWriter, value: T?) {
		writer.value(value?.value)
	}
}
