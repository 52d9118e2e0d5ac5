/*
 * Models a device and app identity record with a Moshi-generated JSON adapter, and flattens it
 * into one string for signing. Only deviceId, packageName, ts and version must be given. Platform
 * defaults to "android" and every other field defaults to null. The packageName property maps to
 * the JSON key "package". toSignatureString reads every field in declaration order, converts it to
 * text and concatenates the results.
 */
package com.oblevel.sdk.news.data.model.oblevel

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.oblevel.sdk.news.utils.toStringX

/**
 * @param channel 渠道
 * @param deviceId 设备唯一标识
 * @param packageName 应用包名
 * @param platform 平台，默认 `android`
 * @param screenHeight 像素高
 * @param screenWidth 像素宽
 * @param ts 时间戳
 * @param version 版本
 * @param versionCode 应用版本号
 * @param versionName 应用版本名
 */
@Keep
@JsonClass(generateAdapter = true)
data class Device(
    val androidId: String? = null,
    val brand: String? = null,
    val channel: String? = null,
    val chipIdSha256: String? = null,
    val deviceId: String,
    val freemeChannelNo: String? = null,
    val freemeCustomerBr: String? = null,
    val freemeCustomerNo: String? = null,
    val imeiMd5: String? = null,
    val isFreeme: Int? = null,
    val model: String? = null,
    val network: Int? = null,
    val oaid: String? = null,
    val operator: Int? = null,
    val osVersion: String? = null,
    val osVersionInt: Int? = null,
    @Json(name = "package")
    val packageName: String,
    val platform: String = "android",
    val screenHeight: Int? = null,
    val screenWidth: Int? = null,
    val ts: Long,
    val version: Int,
    val versionCode: Long? = null,
    val versionName: String? = null
) {

    /**
     * 按字段声明顺序拼接所有字段，用于签名
     */
    fun toSignatureString(): String {
        // Each field except ts passes through toStringX, so how a null field appears in the
        // signature depends on that helper. These locals shadow the properties of the same names.
        val androidId = androidId.toStringX()
        val brand = brand.toStringX()
        val channel = channel.toStringX()
        val chipIdSha256 = chipIdSha256.toStringX()
        val deviceId = deviceId.toStringX()
        val freemeChannelNo = freemeChannelNo.toStringX()
        val freemeCustomerBr = freemeCustomerBr.toStringX()
        val freemeCustomerNo = freemeCustomerNo.toStringX()
        val imeiMd5 = imeiMd5.toStringX()
        val isFreeme = isFreeme.toStringX()
        val model = model.toStringX()
        val network = network.toStringX()
        val oaid = oaid.toStringX()
        val operator = operator.toStringX()
        val osVersion = osVersion.toStringX()
        val osVersionInt = osVersionInt.toStringX()
        val packageName = packageName.toStringX()
        val platform = platform.toStringX()
        val screenHeight = screenHeight.toStringX()
        val screenWidth = screenWidth.toStringX()
        // ts is the only value kept as a Long without toStringX; buildString appends its decimal
        // digits directly, so 123 contributes "123".
        val ts = ts
        val version = version.toStringX()
        val versionCode = versionCode.toStringX()
        val versionName = versionName.toStringX()
        // Values are joined with no separator in a fixed order that matches the constructor.
        // Moving any append, or any field in the constructor, changes the resulting string and so
        // the signature. For example, deviceId "d1" followed later by packageName "p" yields
        // "…d1…p…".
        return buildString {
            append(androidId)
            append(brand)
            append(channel)
            append(chipIdSha256)
            append(deviceId)
            append(freemeChannelNo)
            append(freemeCustomerBr)
            append(freemeCustomerNo)
            append(imeiMd5)
            append(isFreeme)
            append(model)
            append(network)
            append(oaid)
            append(operator)
            append(osVersion)
            append(osVersionInt)
            append(packageName)
            append(platform)
            append(screenHeight)
            append(screenWidth)
            append(ts)
            append(version)
            append(versionCode)
            append(versionName)
        }
    }
}
