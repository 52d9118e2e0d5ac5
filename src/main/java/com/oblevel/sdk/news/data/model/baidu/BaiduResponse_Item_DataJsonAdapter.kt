/*
 * Converts BaiduResponse.Item.Data to and from a JSON object with Moshi, handing each field to an
 * adapter taken from the Moshi instance when this adapter is built. fromJson matches each name to
 * its position in options and keeps the values read in locals. It also keeps a bitmask showing
 * whether the two fields with defaults, images and playCounts, were present. If both were, it
 * calls the constructor directly; otherwise it calls Kotlin's default-argument constructor by
 * reflection, looked up once and cached in constructorRef.
 */
package com.oblevel.sdk.news.data.model.baidu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class BaiduResponse_Item_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BaiduResponse.Item.Data>() {
  /**
   * Each name's position is the number matched in fromJson's when, and also its bit for defaults:
   * images at 2 is bit 0x4 and playCounts at 14 is bit 0x4000. Reordering or inserting names means
   * changing those branches and masks too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title",
      "images", "source", "thumbUrl", "updateTime", "detailUrl", "clickDc", "createTime",
      "showDc", "readDc", "vbUrl", "reportUrl", "verticalImage", "playCounts", "videoFormat",
      "dislikeReasons", "brief", "duration")

  /**
   * Shared by id, title and detailUrl; fromJson turns any null this yields into an unexpectedNull
   * error, because those three must be non-null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "images")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "source")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "updateTime")

  private val nullableImageAdapter: JsonAdapter<BaiduResponse.Item.Data.Image?> =
      moshi.adapter(BaiduResponse.Item.Data.Image::class.java, emptySet(), "verticalImage")

  /**
   * Primitive Int adapter for playCounts, while nullableIntAdapter below uses the boxed type so
   * that duration can hold null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "playCounts")

  private val nullableListOfDislikeReasonAdapter:
      JsonAdapter<List<BaiduResponse.Item.Data.DislikeReason>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      BaiduResponse.Item.Data.DislikeReason::class.java), emptySet(), "dislikeReasons")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "duration")

  /**
   * Default-argument constructor, looked up the first time the fallback path runs and kept for
   * later calls; concurrent first calls may each do the lookup and store it.
   */
  @Volatile
  private var constructorRef: Constructor<BaiduResponse.Item.Data>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("BaiduResponse.Item.Data").append(')')
  }

  override fun fromJson(reader: JsonReader): BaiduResponse.Item.Data {
    var localConstructor = constructorRef
    // -1 sets every bit, so every parameter starts out as "use the default"; branches 2 and 14
    // clear their own bit once that field is read.
    var index = -1
    reader.beginObject()
    var id: String? = null
    var title: String? = null
    var images: List<String>? = null
    var source: String? = null
    var thumbUrl: String? = null
    var updateTime: Date? = null
    var detailUrl: String? = null
    var clickDc: String? = null
    var createTime: Date? = null
    var showDc: String? = null
    var readDc: String? = null
    var vbUrl: String? = null
    var reportUrl: String? = null
    var verticalImage: BaiduResponse.Item.Data.Image? = null
    // Placeholder: when playCounts is absent its bit stays set, and the constructor replaces this
    // 0 with the class's own default.
    var playCounts: Int? = 0
    var videoFormat: String? = null
    var dislikeReasons: List<BaiduResponse.Item.Data.DislikeReason>? = null
    var brief: String? = null
    var duration: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value; a JSON null throws here at once, while a
        // missing id is only caught after the object ends.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "title", reader)
        // The bit is cleared even when the value read is null, so an explicit null replaces the
        // default while an absent key keeps it.
        2 -> {
          images = nullableListOfStringAdapter.fromJson(reader)
          // Clear the default-value bit so the given value is used
          index = index and (0x4.inv())
        }
        3 -> source = nullableStringAdapter.fromJson(reader)
        4 -> thumbUrl = nullableStringAdapter.fromJson(reader)
        5 -> updateTime = nullableDateAdapter.fromJson(reader)
        6 -> detailUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "detailUrl", "detailUrl", reader)
        7 -> clickDc = nullableStringAdapter.fromJson(reader)
        8 -> createTime = nullableDateAdapter.fromJson(reader)
        9 -> showDc = nullableStringAdapter.fromJson(reader)
        10 -> readDc = nullableStringAdapter.fromJson(reader)
        11 -> vbUrl = nullableStringAdapter.fromJson(reader)
        12 -> reportUrl = nullableStringAdapter.fromJson(reader)
        13 -> verticalImage = nullableImageAdapter.fromJson(reader)
        14 -> {
          playCounts = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playCounts",
              "playCounts", reader)
          // Clear the default-value bit so the given value is used
          index = index and (0x4000.inv())
        }
        15 -> videoFormat = nullableStringAdapter.fromJson(reader)
        16 -> dislikeReasons = nullableListOfDislikeReasonAdapter.fromJson(reader)
        17 -> brief = nullableStringAdapter.fromJson(reader)
        18 -> duration = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0x4004.inv() is -1 with bits 2 and 14 cleared, which happens only when both images and
    // playCounts were read. For example, JSON with images but no playCounts leaves index at
    // 0x4.inv() (-5), so the reflective path below runs.
    if (index == 0x4004.inv()) {
      // playCounts!! cannot fail here because playCounts starts at 0 and branch 14 never stores
      // null.
      return BaiduResponse.Item.Data(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          images = images,
          source = source,
          thumbUrl = thumbUrl,
          updateTime = updateTime,
          detailUrl = detailUrl ?: throw Util.missingProperty("detailUrl", "detailUrl", reader),
          clickDc = clickDc,
          createTime = createTime,
          showDc = showDc,
          readDc = readDc,
          vbUrl = vbUrl,
          reportUrl = reportUrl,
          verticalImage = verticalImage,
          playCounts = playCounts!!,
          videoFormat = videoFormat,
          dislikeReasons = dislikeReasons,
          brief = brief,
          duration = duration
      )
    }
    // At least one defaulted field was absent, so index is passed as the mask, whose set bits make
    // the constructor use that parameter's default. A null marker follows it. Required fields are
    // still checked with missingProperty first.
    return if (localConstructor == null) {
      // Types must match the data class constructor in order, followed by Int for the mask and the
      // marker class. duration uses Integer because it is nullable; a mismatch makes
      // getDeclaredConstructor throw NoSuchMethodException.
      val localConstructorRef = BaiduResponse.Item.Data::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          List::class.java,
          String::class.java,
          String::class.java,
          Date::class.java,
          String::class.java,
          String::class.java,
          Date::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          BaiduResponse.Item.Data.Image::class.java,
          Int::class.javaPrimitiveType,
          String::class.java,
          List::class.java,
          String::class.java,
          Integer::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      )
      constructorRef = localConstructorRef
      localConstructorRef
    } else {
      localConstructor
    }.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        title ?: throw Util.missingProperty("title", "title", reader),
        images,
        source,
        thumbUrl,
        updateTime,
        detailUrl ?: throw Util.missingProperty("detailUrl", "detailUrl", reader),
        clickDc,
        createTime,
        showDc,
        readDc,
        vbUrl,
        reportUrl,
        verticalImage,
        playCounts,
        videoFormat,
        dislikeReasons,
        brief,
        duration,
        index,
        /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Throws on a null value instead of writing JSON null. Names are written in the same order as
   * options.
   */
  override fun toJson(writer: JsonWriter, value: BaiduResponse.Item.Data?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("images")
    nullableListOfStringAdapter.toJson(writer, value.images)
    writer.name("source")
    nullableStringAdapter.toJson(writer, value.source)
    writer.name("thumbUrl")
    nullableStringAdapter.toJson(writer, value.thumbUrl)
    writer.name("updateTime")
    nullableDateAdapter.toJson(writer, value.updateTime)
    writer.name("detailUrl")
    stringAdapter.toJson(writer, value.detailUrl)
    writer.name("clickDc")
    nullableStringAdapter.toJson(writer, value.clickDc)
    writer.name("createTime")
    nullableDateAdapter.toJson(writer, value.createTime)
    writer.name("showDc")
    nullableStringAdapter.toJson(writer, value.showDc)
    writer.name("readDc")
    nullableStringAdapter.toJson(writer, value.readDc)
    writer.name("vbUrl")
    nullableStringAdapter.toJson(writer, value.vbUrl)
    writer.name("reportUrl")
    nullableStringAdapter.toJson(writer, value.reportUrl)
    writer.name("verticalImage")
    nullableImageAdapter.toJson(writer, value.verticalImage)
    writer.name("playCounts")
    intAdapter.toJson(writer, value.playCounts)
    writer.name("videoFormat")
    nullableStringAdapter.toJson(writer, value.videoFormat)
    writer.name("dislikeReasons")
    nullableListOfDislikeReasonAdapter.toJson(writer, value.dislikeReasons)
    writer.name("brief")
    nullableStringAdapter.toJson(writer, value.brief)
    writer.name("duration")
    nullableIntAdapter.toJson(writer, value.duration)
    writer.endObject()
  }
}
