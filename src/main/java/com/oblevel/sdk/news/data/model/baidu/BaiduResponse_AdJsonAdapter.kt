/*
 * Converts a BaiduResponse.Ad between JSON and the Kotlin object using Moshi, with one delegate
 * adapter per field type, shared by fields of the same type. fromJson collects each known key into
 * a local, rejects null or missing values for the six required strings, and records in a bit mask
 * whether imageSrcList was present. When it was, the constructor is called directly; otherwise a
 * defaults constructor is looked up by reflection once, cached in constructorRef, and called with
 * the mask. toJson writes all twelve keys in declaration order.
 */
package com.oblevel.sdk.news.data.model.baidu

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class BaiduResponse_AdJsonAdapter(moshi: Moshi) : JsonAdapter<BaiduResponse.Ad>() {
  /**
   * Position in this list is the index selectName returns, so the when branches in fromJson depend
   * on this exact order of twelve names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("searchKey",
      "imageSrc", "imageSrcList", "title", "appname", "description", "winNoticeUrl", "clickUrl",
      "adId", "size", "adStyleType", "trackingPlain")

  /**
   * One instance serves all six required string fields: searchKey, imageSrc, title, description,
   * clickUrl and adId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "searchKey")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "imageSrcList")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "appname")

  private val nullableSizeAdapter: JsonAdapter<BaiduResponse.Ad.Size?> =
      moshi.adapter(BaiduResponse.Ad.Size::class.java, emptySet(), "size")

  /**
   * Requests the boxed Integer type, which matches the nullable Int? field.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "adStyleType")

  private val nullableTrackingPlainAdapter: JsonAdapter<BaiduResponse.Ad.TrackingPlain?> =
      moshi.adapter(BaiduResponse.Ad.TrackingPlain::class.java, emptySet(), "trackingPlain")

  @Volatile
  private var constructorRef: Constructor<BaiduResponse.Ad>? = null

  @Suppress("DEPRECATION")
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("BaiduResponse.Ad").append(')') }

  override fun fromJson(reader: JsonReader): BaiduResponse.Ad {
    var searchKey: String? = null
    var imageSrc: String? = null
    var imageSrcList: List<String>? = null
    var title: String? = null
    var appname: String? = null
    var description: String? = null
    var winNoticeUrl: List<String>? = null
    var clickUrl: String? = null
    var adId: String? = null
    var size: BaiduResponse.Ad.Size? = null
    var adStyleType: Int? = null
    var trackingPlain: BaiduResponse.Ad.TrackingPlain? = null
    // All bits start set; only bit 2 (value 4), the position of imageSrcList among the constructor
    // parameters, is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> searchKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("searchKey",
            "searchKey", reader)
        1 -> imageSrc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageSrc",
            "imageSrc", reader)
        2 -> {
          imageSrcList = nullableListOfStringAdapter.fromJson(reader)
          // Clearing bit 2 records that the key was present even when its value is JSON null, so
          // an explicit null is passed through rather than replaced by the default; for example,
          // -1 and 0xfffffffb gives 0xfffffffb.
          mask0 = mask0 and 0xfffffffb.toInt()
        }

        3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        4 -> appname = nullableStringAdapter.fromJson(reader)
        5 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        // Unlike imageSrcList, a missing winNoticeUrl leaves the bit mask untouched and is passed
        // on as null.
        6 -> winNoticeUrl = nullableListOfStringAdapter.fromJson(reader)
        7 -> clickUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clickUrl", "clickUrl", reader)
        8 -> adId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adId", "adId", reader)
        9 -> size = nullableSizeAdapter.fromJson(reader)
        10 -> adStyleType = nullableIntAdapter.fromJson(reader)
        11 -> trackingPlain = nullableTrackingPlainAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The two are equal only when imageSrcList appeared in the input; then every argument is
    // known, so reflection is not needed.
    if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return BaiduResponse.Ad(
          searchKey = searchKey ?: throw Util.missingProperty("searchKey", "searchKey", reader),
          imageSrc = imageSrc ?: throw Util.missingProperty("imageSrc", "imageSrc", reader),
          imageSrcList = imageSrcList,
          title = title ?: throw Util.missingProperty("title", "title", reader),
          appname = appname,
          description = description ?: throw Util.missingProperty("description", "description", reader),
          winNoticeUrl = winNoticeUrl,
          clickUrl = clickUrl ?: throw Util.missingProperty("clickUrl", "clickUrl", reader),
          adId = adId ?: throw Util.missingProperty("adId", "adId", reader),
          size = size,
          adStyleType = adStyleType,
          trackingPlain = trackingPlain
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor with the parameters that have a default value
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        // The parameter types mirror the twelve fields, then an int mask and the marker type that
        // pick out the Kotlin synthetic defaults constructor; Int::class.javaObjectType matches
        // the boxed adStyleType parameter.
        localConstructor =
            BaiduResponse.Ad::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, List::class.java, String::class.java, String::class.java,
            String::class.java, List::class.java, String::class.java, String::class.java,
            BaiduResponse.Ad.Size::class.java, Int::class.javaObjectType,
            BaiduResponse.Ad.TrackingPlain::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // Here mask0 is still -1, telling the constructor to use its default for every parameter
      // that has one; the trailing null fills the marker slot, and required strings are still
      // checked first, so a missing one throws missingProperty.
      return localConstructor.newInstance(
          searchKey ?: throw Util.missingProperty("searchKey", "searchKey", reader),
          imageSrc ?: throw Util.missingProperty("imageSrc", "imageSrc", reader),
          imageSrcList,
          title ?: throw Util.missingProperty("title", "title", reader),
          appname,
          description ?: throw Util.missingProperty("description", "description", reader),
          winNoticeUrl,
          clickUrl ?: throw Util.missingProperty("clickUrl", "clickUrl", reader),
          adId ?: throw Util.missingProperty("adId", "adId", reader),
          size,
          adStyleType,
          trackingPlain,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BaiduResponse.Ad?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value is null; whether null entries appear in the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("searchKey")
    stringAdapter.toJson(writer, value_.searchKey)
    writer.name("imageSrc")
    stringAdapter.toJson(writer, value_.imageSrc)
    writer.name("imageSrcList")
    nullableListOfStringAdapter.toJson(writer, value_.imageSrcList)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("appname")
    nullableStringAdapter.toJson(writer, value_.appname)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("winNoticeUrl")
    nullableListOfStringAdapter.toJson(writer, value_.winNoticeUrl)
    writer.name("clickUrl")
    stringAdapter.toJson(writer, value_.clickUrl)
    writer.name("adId")
    stringAdapter.toJson(writer, value_.adId)
    writer.name("size")
    nullableSizeAdapter.toJson(writer, value_.size)
    writer.name("adStyleType")
    nullableIntAdapter.toJson(writer, value_.adStyleType)
    writer.name("trackingPlain")
    nullableTrackingPlainAdapter.toJson(writer, value_.trackingPlain)
    writer.endObject()
  }
}
