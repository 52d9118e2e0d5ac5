/*
 * Builds the signed request body for the Baidu news feed; Moshi generates its JSON adapter and
 * @Keep keeps the class from removal by shrinking. generateRequest reads the app id, takes a
 * timestamp, builds the device from it, derives catIds and listScene from the channel, signs the
 * fields, then assembles the data class.
 */
package com.oblevel.sdk.news.data.model.oblevel

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass
import com.oblevel.sdk.news.data.model.baidu.BAIDU_CUSTOM_CHANNELS
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.Utils

@JsonClass(
    generateAdapter = true,
)
@Keep
data class OblevelBaiduRequest(
    // 签名
    val sign: String,
    // 渠道id
    val appid: String,
    // 频道id
    val catIds: List<String>,
    val catType: Int,
    // 用户城市
    val city: String?,
    val device: Device,
    // 关键词列表
    val keywords: List<String>?,
    // 默认0，频道6666时为6
    val listScene: Int,
    val pageIndex: Int,
    val pageSize: Int,
    // 返回广告数量
    val adCount: Int,
) {
    companion object {
        fun generateRequest(
            channel: String,
            catType: Int,
            city: String?,
            pageIndex: Int,
            pageSize: Int,
            adCount: Int,
            keywords: List<String>?,
        ): OblevelBaiduRequest {
            // The same appId goes into both the signature and the body.
            val appId = SdkAppInstance.appId
            // 时间戳
            val timeStamp = Utils.getTimestamp()
            // Device details come from this timestamp and feed the signature through
            // toSignatureString.
            val device = generateDevice(timeStamp)

            // Custom channels send an empty list, which joins to "" in the signature; any other
            // channel is sent as its single id.
            val catIds = if (BAIDU_CUSTOM_CHANNELS.contains(channel)) {
                listOf()
            } else {
                listOf(channel)
            }
            // Example: channel "6666" gives listScene 6, and any other channel gives 0.
            val listScene = if (channel == "6666") {
                6
            } else {
                0
            }
            // Arguments follow the alphabetical order of field names, from adCount to pageSize;
            // keywords is the only request field left out.
            val sign = generateSignature(
                adCount.toString(),
                appId,
                catIds.joinToString(""),
                catType.toString(),
                city,
                device.toSignatureString(),
                listScene.toString(),
                pageIndex.toString(),
                pageSize.toString()
            )
            // Arguments are positional and must follow the constructor's declaration order.
            return OblevelBaiduRequest(
                sign,
                appId,
                catIds,
                catType,
                city,
                device,
                keywords,
                listScene,
                pageIndex,
                pageSize,
                adCount
            )
        }
    }
}
