/*
 * Models the request body for one page of a news feed. The body extends a base request that
 * carries security info and the caller's account and product IDs. generateRequest fills in device
 * details and a fresh security info on each call, so callers supply only the paging and channel
 * values.
 */
package com.oblevel.sdk.news.data.model.sohu

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.oblevel.sdk.news.utils.DeviceInfoUtils
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.UUIDUtils

@JsonClass(generateAdapter = true)
@Keep
data class SohuRequest(
    override val sec: SohuBaseRequest.SecurityAuthInfo,
    override val accessSource: String,
    override val productId: String,
    val channelId: Int,
    val action: Int,
    val times: Int,
    val userInfo: UserInfo,
    val pageSize: Int
) : SohuBaseRequest(sec, accessSource, productId) {

    /**
     * Device details sent with the request; deviceId is the only non-null field, and the other
     * five may be null when a lookup yields nothing.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class UserInfo(
        val deviceId: String,
        val oaid: String?,
        val androidId: String?,
        val brand: String?,
        val model: String?,
        val screenSize: String?
    )

    companion object {
        /**
         * Builds a request from the caller's paging values, querying generateSecurityAuthInfo and
         * the device utilities again on every call instead of reusing earlier results.
         */
        fun generateRequest(
            accessSource: String,  //接入方的账号ID
            productId: String,  //接入方提供的产品ID
            channelId: Int,  //频道ID
            action: Int,
            times: Int, //request的访问次数
            pageSize: Int,  //每页文章个数
        ): SohuRequest {
            // The argument order must match the constructor. screenSize puts height before width
            // with '*' between them, so a screen 2340 px tall and 1080 px wide gives "2340*1080".
            return SohuRequest(
                generateSecurityAuthInfo(),
                accessSource,
                productId,
                channelId,
                action,
                times,
                UserInfo(
                    deviceId = UUIDUtils.getUUID(),
                    oaid = SdkAppInstance.oaidMd5,
                    androidId = DeviceInfoUtils.getDeviceAndroidId(SdkAppInstance.applicationContext),
                    brand = DeviceInfoUtils.getBrand(),
                    model = DeviceInfoUtils.getModel(),
                    screenSize = "${DeviceInfoUtils.getScreenHeightInPx()}*${DeviceInfoUtils.getScreenWidthInPx()}"
                ),
                pageSize
            )
        }
    }
}
