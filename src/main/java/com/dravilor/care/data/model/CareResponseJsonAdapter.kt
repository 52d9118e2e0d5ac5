/*
 * Reads and writes a response envelope with code, message and result as a JSON object through
 * Moshi. The one type argument passed in at construction picks the adapter for the result payload,
 * while code and message use Int and String adapters. Reading matches each key by its index in
 * options and skips unknown keys. Code and message must be present and non-null, but result may be
 * absent or null.
 */
package com.dravilor.care.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonErrors

import java.lang.reflect.Type

@Suppress("unused","RemoveRedundantQualifierName")
class CareResponseJsonAdapter<T>(moshi: Moshi, types: Array<out Type>) : JsonAdapter<CareResponse<T>>()
{
	init {
		// Moshi passes the type arguments of CareResponse<T> here; exactly one is needed because
		// types[0] chooses resultAdapter.
		require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}" }
	}

	/**
	 * Indexes 0, 1 and 2 here must match the branches of the when in fromJson.
	 */
	val options: JsonReader.Options = JsonReader.Options.of("code", "message", "result")

	val codeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "code")

	val messageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

	/**
	 * Declared nullable, so a JSON null result is accepted without the error code and message
	 * would raise.
	 */
	val resultAdapter: JsonAdapter<T?> = moshi.adapter(types[0], emptySet(), "result")

	override fun toString(): String {
		return "GeneratedJsonAdapter(CareResponse)"
	}

	override fun fromJson(reader: JsonReader): CareResponse<T> {
		var code: Int? = null
		var message: String? = null
		var result: T? = null

		reader.beginObject()

		while (reader.hasNext())
		{
			// If a key appears twice, the later value overwrites the earlier one.
			when (reader.selectName(options))
			{
				-1                    ->
				{
					// An unmatched name gives -1; both name and value are skipped so the next key
					// can be read.
					reader.skipName()
					reader.skipValue()
				}

				0                     -> code = codeAdapter.fromJson(reader)
					?: throw JsonErrors.unexpectedNull("code", "code", reader)

				1                     -> message = messageAdapter.fromJson(reader)
					?: throw JsonErrors.unexpectedNull("message", "message", reader)

				2                     -> result = resultAdapter.fromJson(reader)
			}
		}
		reader.endObject()
		// The checks for a missing code or message run only after the whole object has been
		// consumed.
		return CareResponse<T>(
			code = code ?: throw JsonErrors.missingProperty("code", "code", reader),
			message = message ?: throw JsonErrors.missingProperty("message", "message", reader),
			result = result as T,
		)
	}

	override fun toJson(writer: JsonWriter, value: CareResponse<T>?) {
		if (value == null)
		{
			// This adapter takes only non-null values; a nullable CareResponse needs the nullSafe
			// wrapper.
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("code")
		codeAdapter.toJson(writer, value.code)

		writer.name("message")
		messageAdapter.toJson(writer, value.message)

		writer.name("result")
		// All three keys are always written, in the order code, message, result.
		resultAdapter.toJson(writer, value.result)

		writer.endObject()
	}
}
