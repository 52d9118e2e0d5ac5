/*
 * Converts BaiduRequest.Data.ContentParams to and from a JSON object with ten named properties.
 * Each value goes through a Moshi adapter that is created once in the constructor. fromJson reads
 * names in any order and records in the bit mask mask0 which of six properties were read. When all
 * six were present it calls the primary constructor; otherwise it calls a defaults constructor
 * found by reflection and cached in constructorRef. The options list, the branch indexes and the
 * constructor parameter order must stay in step.
 */
package com.oblevel.sdk.news.data.model.baidu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * Moshi adapter for BaiduRequest.Data.ContentParams.
 */
class BaiduRequest_Data_ContentParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BaiduRequest.Data.ContentParams>() {
  /**
   * selectName returns the position of a matched name in this list, so branch 0 is pageIndex and
   * branch 9 is city; reordering the list means renumbering every branch, and an unlisted name
   * yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pageIndex", "pageSize", "adCount", "catIds", "contentType", "contentTypeInfos", "miniPicCount", "listScene", "keywords", "city")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "pageIndex")

  /**
   * Boxed Integer is the element type because a generic List cannot hold primitives.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "catIds")

  private val contentTypeAdapter: JsonAdapter<BaiduRequest.ContentType> = moshi.adapter(BaiduRequest.ContentType::class.java, emptySet(), "contentType")

  private val nullableListOfContentTypeInfoAdapter: JsonAdapter<List<BaiduRequest.ContentTypeInfo>?> = moshi.adapter(Types.newParameterizedType(List::class.java, BaiduRequest.ContentTypeInfo::class.java), emptySet(), "contentTypeInfos")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "keywords")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "city")

  @Volatile
  private var constructorRef: Constructor<BaiduRequest.Data.ContentParams>? = null

  /**
   * 53 is the exact output length: a 21-character prefix, the 31-character type name and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("BaiduRequest.Data.ContentParams").append(')')
  }

  override fun fromJson(reader: JsonReader): BaiduRequest.Data.ContentParams {
      // The Int properties start at 0 rather than null because the defaults constructor takes
      // primitive ints, which newInstance cannot fill from null.
      var pageIndex: Int? = 0
      var pageSize: Int? = 0
      var adCount: Int? = 0
      var catIds: List<Int>? = null
      var contentType: BaiduRequest.ContentType? = null
      var contentTypeInfos: List<BaiduRequest.ContentTypeInfo>? = null
      var miniPicCount: Int? = 0
      var listScene: Int? = 0
      var keywords: List<String>? = null
      var city: String? = null
      // Bit n stands for constructor parameter n. All bits start set, and a branch clears its bit
      // once a value is read, so a bit that stays set tells the defaults constructor to use that
      // parameter's default.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              // An explicit JSON null for a non-null property throws unexpectedNull instead of
              // falling back to a default.
              0 -> {
                  // pageIndex
                  pageIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageIndex",
                      "pageIndex", reader)
                  mask0 = mask0 and 0xfffffffe.toInt()
              }
              1 -> {
                  // pageSize
                  pageSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageSize",
                      "pageSize", reader)
                  mask0 = mask0 and 0xfffffffd.toInt()
              }
              2 -> {
                  // adCount
                  adCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adCount",
                      "adCount", reader)
                  mask0 = mask0 and 0xfffffffb.toInt()
              }
              // No bit is cleared for catIds; its absence is caught after the loop by
              // missingProperty.
              3 -> {
                  // catIds
                  catIds = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("catIds",
                      "catIds", reader)
              }
              4 -> {
                  // contentType
                  contentType = contentTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentType",
                      "contentType", reader)
                  mask0 = mask0 and 0xffffffef.toInt()
              }
              // contentTypeInfos, keywords and city accept JSON null and may be absent without
              // error.
              5 -> {
                  // contentTypeInfos
                  contentTypeInfos = nullableListOfContentTypeInfoAdapter.fromJson(reader)
              }
              6 -> {
                  // miniPicCount
                  miniPicCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("miniPicCount",
                      "miniPicCount", reader)
                  mask0 = mask0 and 0xffffffbf.toInt()
              }
              7 -> {
                  // listScene
                  listScene = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("listScene",
                      "listScene", reader)
                  mask0 = mask0 and 0xffffff7f.toInt()
              }
              8 -> {
                  // keywords
                  keywords = nullableListOfStringAdapter.fromJson(reader)
              }
              9 -> {
                  // city
                  city = nullableStringAdapter.fromJson(reader)
              }
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  // Both the name and its value are skipped so the reader stays positioned at the
                  // next property.
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // 0xffffff28 is -1 with bits 0, 1, 2, 4, 6 and 7 cleared, so equality means all six of those
      // properties were read. If pageSize is missing, bit 1 stays set, mask0 is 0xffffff2a and the
      // reflective branch runs. The as Int casts hold because each matching branch stored a
      // non-null value.
      return if (mask0 == 0xffffff28.toInt()) {
          // All parameters with defaults are set, invoke the constructor directly
          @Suppress("UNCHECKED_CAST")
          BaiduRequest.Data.ContentParams(
              pageIndex = pageIndex as Int,
              pageSize = pageSize as Int,
              adCount = adCount as Int,
              catIds = catIds ?: throw Util.missingProperty("catIds", "catIds", reader),
              contentType = contentType as BaiduRequest.ContentType,
              contentTypeInfos = contentTypeInfos,
              miniPicCount = miniPicCount as Int,
              listScene = listScene as Int,
              keywords = keywords,
              city = city
          )
      } else {
          // Reflectively invoke the synthetic defaults constructor
          @Suppress("UNCHECKED_CAST")
          val localConstructor: Constructor<BaiduRequest.Data.ContentParams> =
              this.constructorRef ?:
                  BaiduRequest.Data.ContentParams::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                  Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, List::class.java,
                  BaiduRequest.ContentType::class.java, List::class.java, Int::class.javaPrimitiveType,
                  Int::class.javaPrimitiveType, List::class.java, String::class.java,
                  Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                      this.constructorRef = it
                  }
          // The arguments follow the parameter order, then mask0 and null for the trailing marker
          // parameter.
          localConstructor.newInstance(
              pageIndex,
              pageSize,
              adCount,
              catIds ?: throw Util.missingProperty("catIds", "catIds", reader),
              contentType,
              contentTypeInfos,
              miniPicCount,
              listScene,
              keywords,
              city,
              mask0,
              null
          )
      }
  }

  /**
   * Writes all ten names in a fixed order; whether a null contentTypeInfos, keywords or city
   * appears in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: BaiduRequest.Data.ContentParams?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("pageIndex")
      intAdapter.toJson(writer, value_.pageIndex)
      writer.name("pageSize")
      intAdapter.toJson(writer, value_.pageSize)
      writer.name("adCount")
      intAdapter.toJson(writer, value_.adCount)
      writer.name("catIds")
      listOfIntAdapter.toJson(writer, value_.catIds)
      writer.name("contentType")
      contentTypeAdapter.toJson(writer, value_.contentType)
      writer.name("contentTypeInfos")
      nullableListOfContentTypeInfoAdapter.toJson(writer, value_.contentTypeInfos)
      writer.name("miniPicCount")
      intAdapter.toJson(writer, value_.miniPicCount)
      writer.name("listScene")
      intAdapter.toJson(writer, value_.listScene)
      writer.name("keywords")
      nullableListOfStringAdapter.toJson(writer, value_.keywords)
      writer.name("city")
      nullableStringAdapter.toJson(writer, value_.city)
      writer.endObject()
  }
}
