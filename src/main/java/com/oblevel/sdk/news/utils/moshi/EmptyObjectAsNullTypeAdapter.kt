/*
 * Wraps a delegate adapter so that a JSON object arriving where a List is requested becomes an
 * empty list, while every other value goes to the delegate; writing goes straight to the delegate.
 */
package com.oblevel.sdk.news.utils.moshi

import android.os.Build
import androidx.annotation.RequiresApi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Type

/****
 可空处理布置
 1、如果接口返回的是 object，而请求的类型为 List，则该字段 = []
 2、其他情况交由 delegate 解析
***/
class EmptyObjectAsNullTypeAdapter<T>(private val delegate: JsonAdapter<T>,  private val requestedType : Type) : JsonAdapter<T>() {
	override fun fromJson(reader: JsonReader): T? {
		// Delegate reads use peekJson, a lookahead copy, so the real reader has not moved yet.
		val value = when (reader.peek()) {
			JsonReader.Token.BEGIN_OBJECT -> {
				if (Types.getRawType(requestedType) == List::class.java) emptyList<T>()
				else delegate.fromJson(reader.peekJson())
			}
			else ->  delegate.fromJson(reader.peekJson())
		}
		// Consumes the value just inspected, which keeps the reader aligned whichever branch ran.
		reader.skipValue()
		@Suppress("UNCHECKED_CAST")
		return value as T?
	}

	@RequiresApi(Build.VERSION_CODES.P)
	override fun toJson(writer: JsonWriter, value: T?) {
		delegate.toJson(writer, value)
	}
}
