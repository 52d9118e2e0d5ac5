/*
 * Converts StartupConfigData to and from JSON with Moshi, one key per constructor property. When
 * the adapter is built, its fields resolve a delegate adapter per property type from the given
 * Moshi instance. fromJson walks the object's keys, matches each against the options table by
 * index and keeps the decoded value in a local, while toJson writes every key in a fixed order.
 * Two keys differ from the property names: webLink uses "weblink" and webLinkNoImg uses
 * "weblinkNoImg". Only searchLink and privacyCode are required; the rest may be absent or null.
 */
package com.dravilor.care.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * A `JsonAdapter` for [StartupConfigData] with Moshi.
 */
class StartupConfigDataJsonAdapter(moshi: `Moshi`) : JsonAdapter<StartupConfigData>() {
  /**
   * Locals start as null so a missing key can be told apart from one that was read; when a key
   * repeats, the later value replaces the earlier one.
   */
  public override fun fromJson(reader: JsonReader): StartupConfigData {
    var slotList: Map<String, Adver?>? = null
    var hotWords: List<String>? = null
    var voiceWords: List<VoiceWord>? = null
    var hotNews: List<HotNews>? = null
    var startUp: StartUp? = null
    var statusConfig: StatusConfig? = null
    var webLink: WebLink? = null
    var webLinkNoImg: WebLink? = null
    var searchLink: String? = null
    var schemaBlack: List<String>? = null
    var privacyCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the name within options, so each branch number must match
      // the position of its key there; for example, "weblink" at index 6 fills webLink.
      when (reader.selectName(options)) {
        0 -> slotList = slotListAdapter.fromJson(reader)
        1 -> hotWords = stringListAdapter.fromJson(reader)
        2 -> voiceWords = voiceWordListAdapter.fromJson(reader)
        3 -> hotNews = hotNewsListAdapter.fromJson(reader)
        4 -> startUp = startUpAdapter.fromJson(reader)
        5 -> statusConfig = statusConfigAdapter.fromJson(reader)
        6 -> webLink = webLinkAdapter.fromJson(reader)
        // Both link keys share one WebLink adapter, just as hotWords and schemaBlack share the
        // string list adapter.
        7 -> webLinkNoImg = webLinkAdapter.fromJson(reader)
        8 -> {
          // An explicit JSON null for searchLink fails here with unexpectedNull, unlike an absent
          // key, which fails after the loop with missingProperty.
          searchLink = searchLinkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("searchLink",
              "searchLink", reader)
        }
        9 -> schemaBlack = stringListAdapter.fromJson(reader)
        10 -> {
          // privacyCode follows the same two failure rules as searchLink.
          privacyCode = privacyCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privacyCode", "privacyCode", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Names not in options give -1; both the name and its whole value, however deeply
          // nested, are skipped so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Nullable properties keep whatever was read, or null; a required local still null means its
    // key never appeared, so a payload with only privacyCode throws missingProperty for
    // searchLink.
    return StartupConfigData(
        slotList = slotList,
        hotWords = hotWords,
        voiceWords = voiceWords,
        hotNews = hotNews,
        startUp = startUp,
        statusConfig = statusConfig,
        webLink = webLink,
        webLinkNoImg = webLinkNoImg,
        searchLink = searchLink ?: throw Util.missingProperty("searchLink", "searchLink", reader),
        schemaBlack = schemaBlack,
        privacyCode = privacyCode ?: throw Util.missingProperty("privacyCode", "privacyCode",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: StartupConfigData?) {
    if (value_ == null) {
      // This adapter rejects a null value itself; wrapping it with nullSafe() writes JSON null
      // instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, including those whose value is null; how a
    // null value appears depends on the delegate adapter and the writer's settings.
    writer.beginObject()
    writer.name("slotList")
    slotListAdapter.toJson(writer, value_.slotList)
    writer.name("hotWords")
    stringListAdapter.toJson(writer, value_.hotWords)
    writer.name("voiceWords")
    voiceWordListAdapter.toJson(writer, value_.voiceWords)
    writer.name("hotNews")
    hotNewsListAdapter.toJson(writer, value_.hotNews)
    writer.name("startUp")
    startUpAdapter.toJson(writer, value_.startUp)
    writer.name("statusConfig")
    statusConfigAdapter.toJson(writer, value_.statusConfig)
    writer.name("weblink")
    webLinkAdapter.toJson(writer, value_.webLink)
    writer.name("weblinkNoImg")
    webLinkAdapter.toJson(writer, value_.webLinkNoImg)
    writer.name("searchLink")
    searchLinkAdapter.toJson(writer, value_.searchLink)
    writer.name("schemaBlack")
    stringListAdapter.toJson(writer, value_.schemaBlack)
    writer.name("privacyCode")
    privacyCodeAdapter.toJson(writer, value_.privacyCode)
    writer.endObject()
  }

  /**
   * Capacity 39 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 17 for the
   * class name and 1 for ")".
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("StartupConfigData").append(')') }

  /**
   * The key order here fixes the indices that the when branches in fromJson depend on.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("slotList", "hotWords", "voiceWords", "hotNews", "startUp",
      "statusConfig", "weblink", "weblinkNoImg", "searchLink", "schemaBlack", "privacyCode")

  /**
   * The parameterized Map<String, Adver> type makes Moshi supply a map adapter whose values go
   * through Adver's adapter; the empty set means no qualifier annotations.
   */
  private val slotListAdapter: JsonAdapter<Map<String, Adver?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, Adver::class.java), emptySet(), "slotList")

  /**
   * Named for hotWords but also used for schemaBlack, since both are List<String>.
   */
  private val stringListAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "hotWords")

  private val voiceWordListAdapter: JsonAdapter<List<VoiceWord>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VoiceWord::class.java), emptySet(),
      "voiceWords")

  private val hotNewsListAdapter: JsonAdapter<List<HotNews>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HotNews::class.java), emptySet(),
      "hotNews")

  private val startUpAdapter: JsonAdapter<StartUp?> = moshi.adapter(StartUp::class.java,
      emptySet(), "startUp")

  private val statusConfigAdapter: JsonAdapter<StatusConfig?> =
      moshi.adapter(StatusConfig::class.java, emptySet(), "statusConfig")

  /**
   * Serves both webLink and webLinkNoImg.
   */
  private val webLinkAdapter: JsonAdapter<WebLink?> = moshi.adapter(WebLink::class.java,
      emptySet(), "webLink")

  private val searchLinkAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "searchLink")

  /**
   * In Kotlin, Int::class.java is the primitive int class.
   */
  private val privacyCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "privacyCode")
}
