/*
 * Moshi adapter for SdkConfig.ChannelConfig JSON objects with six keys. fromJson reads each key
 * into a local variable, rejects an explicit JSON null for every key except showStyle, and skips
 * unknown keys. It then requires list, adConfigList, extAdConfigList and version to be present,
 * and builds the object in one of two ways. If "manual" was read, it calls the primary
 * constructor; otherwise it calls a cached default-argument constructor. toJson writes all six
 * keys in a fixed order.
 */
package com.oblevel.sdk.news.utils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.data.model.oblevel.OblevelNewsConfigResponse

import java.lang.reflect.Constructor

class SdkConfig_ChannelConfigJsonAdapter(moshi: Moshi) : JsonAdapter<SdkConfig.ChannelConfig>() {

	@Volatile
	private var constructorRef: Constructor<SdkConfig.ChannelConfig>? = null

	/**
	 * selectName returns an index into this list, so the order here must match the when branches 0
	 * to 5.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
			"manual", "list", "adConfigList", "extAdConfigList", "showStyle",
			"version"
	)

	private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
			emptySet(), "manual")

	private val listOfTabBeanAdapter: JsonAdapter<List<TabBean>> = moshi.adapter(Types.newParameterizedType(
			MutableList::class.java,
			TabBean::class.java), emptySet(), "list")

	private val listOfAdverConfigAdapter: JsonAdapter<List<OblevelNewsConfigResponse.AdverConfig>> =
			moshi.adapter(Types.newParameterizedType(
					MutableList::class.java,
					OblevelNewsConfigResponse.AdverConfig::class.java), emptySet(), "adConfigList")

	private val listOfExtAdverConfigAdapter: JsonAdapter<List<OblevelNewsConfigResponse.ExtAdverConfig>> =
			moshi.adapter(Types.newParameterizedType(
					MutableList::class.java,
					OblevelNewsConfigResponse.ExtAdverConfig::class.java), emptySet(), "extAdConfigList")

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
			emptySet(), "showStyle")

	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "version")

	override fun fromJson(reader: JsonReader): SdkConfig.ChannelConfig {
		// The initial false is a placeholder. When "manual" is absent, the mask tells the
		// constructor to use the class default instead.
		var manual: Boolean? = false
		var list: List<TabBean>? = null
		var adConfigList: List<OblevelNewsConfigResponse.AdverConfig>? = null
		var extAdConfigList: List<OblevelNewsConfigResponse.ExtAdverConfig>? = null
		var showStyle: String? = null
		var version: Int? = null
		// Every bit set. Bit 0 tracks "manual", the only property with a default here.
		var mask0 = -1

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					manual = booleanAdapter.fromJson(reader)
					if (manual == null) {
						throw Util.unexpectedNull(
								"manual", "manual", reader
						)
					}
					// Clears bit 0 to record that "manual" was read, so -1 becomes -2.
					mask0 = mask0 and 1.inv()
				}
				1 -> {
					list = listOfTabBeanAdapter.fromJson(reader)
					if (list == null) {
						throw Util.unexpectedNull("list", "list", reader)
					}
				}
				2 -> {
					adConfigList = listOfAdverConfigAdapter.fromJson(reader)
					if (adConfigList == null) {
						throw Util.unexpectedNull("adConfigList", "adConfigList", reader)
					}
				}
				3 -> {
					extAdConfigList = listOfExtAdverConfigAdapter.fromJson(reader)
					if (extAdConfigList == null) {
						throw Util.unexpectedNull("extAdConfigList", "extAdConfigList", reader)
					}
				}
				4 -> {
					// showStyle may be null or absent; either way it stays null.
					showStyle = nullableStringAdapter.fromJson(reader)
				}
				5 -> {
					version = intAdapter.fromJson(reader)
					if (version == null) {
						throw Util.unexpectedNull(
								"version", "version", reader
						)
					}
				}
				else -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// -2 means "manual" was read, so every argument is known and the plain constructor is
		// used.
		if (mask0 == -2) {
			if (list == null) {
				throw Util.missingProperty("list", "list", reader)
			}
			if (adConfigList == null) {
				throw Util.missingProperty("adConfigList", "adConfigList", reader)
			}
			if (extAdConfigList == null) {
				throw Util.missingProperty("extAdConfigList", "extAdConfigList", reader)
			}
			if (version == null) {
				throw Util.missingProperty("version", "version", reader)
			}
			return SdkConfig.ChannelConfig(
					manual as Boolean, list, adConfigList, extAdConfigList, showStyle, version
			)
		} else {
			// "manual" is missing: use the synthetic constructor that fills in its default value
			val localConstructor: Constructor<SdkConfig.ChannelConfig> = this.constructorRef
					?: SdkConfig.ChannelConfig::class.java.getDeclaredConstructor(
							Boolean::class.javaPrimitiveType,
							List::class.java,
							List::class.java,
							List::class.java,
							String::class.java,
							Int::class.javaPrimitiveType,
							Int::class.javaPrimitiveType,
							Util.DEFAULT_CONSTRUCTOR_MARKER
					).also { this.constructorRef = it }
			// These are the same required-key checks as in the other branch. A missing required
			// key throws even though the constructor was already looked up.
			if (list == null) {
				throw Util.missingProperty("list", "list", reader)
			}
			if (adConfigList == null) {
				throw Util.missingProperty("adConfigList", "adConfigList", reader)
			}
			if (extAdConfigList == null) {
				throw Util.missingProperty("extAdConfigList", "extAdConfigList", reader)
			}
			if (version == null) {
				throw Util.missingProperty("version", "version", reader)
			}
			// Example: JSON without "manual" leaves mask0 at -1. Bit 0 set tells the constructor
			// to ignore the passed false and apply manual's default. The null fills the marker
			// parameter.
			return localConstructor.newInstance(
					manual, list, adConfigList, extAdConfigList, showStyle, version, mask0, null
			)
		}
	}

	/**
	 * All six names are always written, including showStyle when it is null.
	 */
	override fun toJson(writer: JsonWriter, value_: SdkConfig.ChannelConfig?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("manual")
		booleanAdapter.toJson(writer, value_.manual)
		writer.name("list")
		listOfTabBeanAdapter.toJson(writer, value_.list)
		writer.name("adConfigList")
		listOfAdverConfigAdapter.toJson(writer, value_.adConfigList)
		writer.name("extAdConfigList")
		listOfExtAdverConfigAdapter.toJson(writer, value_.extAdConfigList)
		writer.name("showStyle")
		nullableStringAdapter.toJson(writer, value_.showStyle)
		writer.name("version")
		intAdapter.toJson(writer, value_.version)
		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(SdkConfig.ChannelConfig)"
}
