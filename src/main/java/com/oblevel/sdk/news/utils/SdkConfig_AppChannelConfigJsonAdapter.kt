/*
 * Moshi adapter that converts SdkConfig.AppChannelConfig to and from a JSON object with one key,
 * channelConfigMap. The map and each ChannelConfig value inside it are handled by the delegate
 * adapter that Moshi resolves for Map<String, ChannelConfig>.
 */
package com.oblevel.sdk.news.utils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SdkConfig_AppChannelConfigJsonAdapter(moshi: Moshi) : JsonAdapter<SdkConfig.AppChannelConfig>() {

	private val options: JsonReader.Options = JsonReader.Options.of("channelConfigMap")

	private val nullableMapOfStringChannelConfigAdapter: JsonAdapter<Map<String, SdkConfig.ChannelConfig>?> =
			moshi.adapter(Types.newParameterizedType(
					Map::class.java,
					String::class.java,
					SdkConfig.ChannelConfig::class.java), emptySet(), "channelConfigMap")

	override fun fromJson(reader: JsonReader): SdkConfig.AppChannelConfig {
		var channelConfigMap: Map<String, SdkConfig.ChannelConfig>? = null

		reader.beginObject()
		while (reader.hasNext()) {
			// Index 0 is channelConfigMap. The map stays null when the key is absent or its value
			// is JSON null, and for a duplicate key the last value wins.
			when (reader.selectName(options)) {
				0 -> channelConfigMap = nullableMapOfStringChannelConfigAdapter.fromJson(reader)
				else -> {
					// selectName does not consume an unknown name, so the name and then its value
					// are skipped to keep the reader aligned.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return SdkConfig.AppChannelConfig(
				channelConfigMap = channelConfigMap
		)
	}

	/**
	 * The key is always written; how a null map appears in the output is left to the writer.
	 */
	override fun toJson(writer: JsonWriter, value_: SdkConfig.AppChannelConfig?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("channelConfigMap")
		nullableMapOfStringChannelConfigAdapter.toJson(writer, value_.channelConfigMap)
		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(SdkConfig.AppChannelConfig)"
}
