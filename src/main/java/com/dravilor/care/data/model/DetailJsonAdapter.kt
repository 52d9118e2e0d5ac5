/*
 * Converts a Detail to and from a JSON object with the single key content, and hands the value to
 * Moshi's String adapter.
 */
package com.dravilor.care.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused","RemoveRedundantQualifierName")
class DetailJsonAdapter(moshi: Moshi) : JsonAdapter<Detail>()
{
	/**
	 * Index 0 here matches the content branch in fromJson.
	 */
	val options: JsonReader.Options = JsonReader.Options.of("content")

	val contentAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "content")

	override fun toString(): String {
		return "GeneratedJsonAdapter(Detail)"
	}

	override fun fromJson(reader: JsonReader): Detail {
		var content: String? = null

		reader.beginObject()

		while (reader.hasNext())
		{
			// Unknown keys are skipped, and a missing content key leaves content null; the Detail
			// is still built.
			when (reader.selectName(options))
			{
				-1                    ->
				{
					reader.skipName()
					reader.skipValue()
				}

				// A JSON null is accepted, and a repeated key keeps the last value.
				0                     -> content = contentAdapter.fromJson(reader)
			}
		}
		reader.endObject()
		return Detail(
			content = content,
		)
	}

	override fun toJson(writer: JsonWriter, value: Detail?) {
		if (value == null)
		{
			// Only a non-null Detail can be written; the content key is always emitted.
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("content")
		contentAdapter.toJson(writer, value.content)

		writer.endObject()
	}
}
