/*
 * Describes a device and app build as a Moshi-serialized record and flattens it into one string
 * for signing. toSignatureString reads the properties in declaration order and joins them with no
 * separator, so the result depends on both the values and their order.
 */
package com.dravilor.care.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.oblevel.sdk.news.utils.toStringX

/**
 * Moshi generates the JSON adapter for this class, and platform falls back to android when it is
 * not given.
 */
@JsonClass(generateAdapter = true)
@Keep
data class Device(
    /** Android ID */
    val androidId: String?,
    val brand: String? = null,
    /** 渠道标识 */
    val channel: String,
    val chipIdSha256: String? = null,
    /** 设备标识 */
    val deviceId: String,
    val freemeChannelNo: String? = null,
    val freemeCustomerBr: String? = null,
    val freemeCustomerNo: String? = null,
    val imeiMd5: String?,
    val model: String? = null,
    val network: Int? = null,
    /** OAID */
    val oaid: String?,
    val operator: Int? = null,
    val osVersion: String? = null,
    /** OS 版本 API 等级 */
    val osVersionInt: Int? = null,
    val platform: String = "android",
    val screenHeight: Int? = null,
    val screenWidth: Int? = null,
    /** 时间戳 */
    val ts: Int,
    val userId: String? = null,
    val versionCode: Long,
    val versionName: String
){
    /** 按字段顺序拼接所有字段，用于签名 */
    fun toSignatureString(): String = buildString {
        // Fields are appended in alphabetical order, the same as the constructor, so a new field
        // must go in at the matching position here.
        this.append(androidId.toStringX())
        this.append(brand.toStringX())
        this.append(channel.toStringX())
        this.append(chipIdSha256.toStringX())
        this.append(deviceId.toStringX())
        this.append(freemeChannelNo.toStringX())
        this.append(freemeCustomerBr.toStringX())
        this.append(freemeCustomerNo.toStringX())
        this.append(imeiMd5.toStringX())
        this.append(model.toStringX())
        this.append(network.toStringX())
        this.append(oaid.toStringX())
        this.append(operator.toStringX())
        this.append(osVersion.toStringX())
        this.append(osVersionInt.toStringX())
        this.append(platform.toStringX())
        this.append(screenHeight.toStringX())
        this.append(screenWidth.toStringX())
        // ts is a non-null Int, so plain toString is used; 42 appends "42".
        this.append(ts.toString())
        this.append(userId.toStringX())
        this.append(versionCode.toStringX())
        this.append(versionName.toStringX())
    }
}
