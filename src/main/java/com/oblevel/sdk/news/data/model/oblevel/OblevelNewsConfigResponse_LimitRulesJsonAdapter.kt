/*
 * Converts OblevelNewsConfigResponse.LimitRules to and from JSON. All three keys are optional and
 * nullable, so a missing key and an explicit null both become null and fromJson never throws for
 * them. The Rule list element type comes from the Moshi instance passed to the constructor.
 */
package com.oblevel.sdk.news.data.model.oblevel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class OblevelNewsConfigResponse_LimitRulesJsonAdapter(moshi: Moshi) :
    com.squareup.moshi.JsonAdapter<OblevelNewsConfigResponse.LimitRules>() {
  /**
   * The indexes 0 to 2 in fromJson follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "rules",
      "failCount",
      "captchaType",
      )

  /**
   * Element parsing is delegated to whatever adapter the Moshi instance supplies for Rule, so any
   * rules that adapter enforces apply to each list entry.
   */
  private val nullableListOfRuleAdapter: JsonAdapter<List<OblevelNewsConfigResponse.Rule>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      OblevelNewsConfigResponse.Rule::class.java), emptySet(), "rules")

  /**
   * javaObjectType requests the boxed Integer adapter, which can return null, unlike the primitive
   * Int adapters used for required numbers.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "failCount")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "captchaType")

  /**
   * 58 = 21 for "GeneratedJsonAdapter(" + 36 for "OblevelNewsConfigResponse.LimitRules" + 1 for
   * ')'.
   */
  public override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("OblevelNewsConfigResponse.LimitRules").append(')') }

  /**
   * There are no missingProperty checks, so an empty object {} yields LimitRules with rules,
   * failCount and captchaType all null.
   */
  public override fun fromJson(reader: JsonReader): OblevelNewsConfigResponse.LimitRules {
    var rules: List<OblevelNewsConfigResponse.Rule>? = null
    var failCount: Int? = null
    var captchaType: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> rules = nullableListOfRuleAdapter.fromJson(reader)
        1 -> failCount = nullableIntAdapter.fromJson(reader)
        2 -> captchaType = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OblevelNewsConfigResponse.LimitRules(
        rules = rules,
        failCount = failCount,
        captchaType = captchaType
    )
  }

  /**
   * All three keys are always written, each through its nullable adapter, so a null field comes
   * out as a JSON null value.
   */
  public override fun toJson(writer: JsonWriter, value_: OblevelNewsConfigResponse.LimitRules?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rules")
    nullableListOfRuleAdapter.toJson(writer, value_.rules)
    writer.name("failCount")
    nullableIntAdapter.toJson(writer, value_.failCount)
    writer.name("captchaType")
    nullableListOfStringAdapter.toJson(writer, value_.captchaType)
    writer.endObject()
  }
}
