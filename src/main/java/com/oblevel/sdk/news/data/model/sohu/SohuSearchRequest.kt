/*
 * Builds the search request body: generateRequest gathers a security block from the base class,
 * device identifiers and paging values into one SohuSearchRequest. The three shared fields are
 * overridden here and also passed up to SohuBaseRequest's constructor.
 */
package com.oblevel.sdk.news.data.model.sohu

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass
import com.oblevel.sdk.news.utils.DeviceInfoUtils
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.UUIDUtils

@Keep
@JsonClass(generateAdapter = true)
data class SohuSearchRequest(
    override val sec: SohuBaseRequest.SecurityAuthInfo,
    override val accessSource: String,
    override val productId: String,
    val searchWord: String,
    /**
     * default 3
     */
    val platform: Int,
    val userInfo: UserInfo,
    val page: Int,
    val pageSize: Int
) : SohuBaseRequest(sec, accessSource, productId) {

    /**
     * Only deviceId is non-null; the other identifiers are nullable fields.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class UserInfo(
        val deviceId: String,
        val oaid: String?,
        val androidId: String?,
        val brand: String?,
        val model: String?,
        val screenSize: String?,
    )

    companion object {
        fun generateRequest(
            accessSource: String,
            productId: String,
            searchWord: String,
            page: Int,
            pageSize: Int
        ): SohuSearchRequest {
            // generateSecurityAuthInfo is called once for every request built.
            val securityAuthInfo = SohuBaseRequest.generateSecurityAuthInfo()

            val userInfo = SohuSearchRequest.UserInfo(
                deviceId = UUIDUtils.getUUID(),
                oaid = SdkAppInstance.oaidMd5,
                androidId = DeviceInfoUtils.getDeviceAndroidId(SdkAppInstance.applicationContext),
                brand = DeviceInfoUtils.getBrand(),
                model = DeviceInfoUtils.getModel(),
                screenSize = "${DeviceInfoUtils.getScreenHeightInPx()}*${DeviceInfoUtils.getScreenWidthInPx()}"
            )

            return SohuSearchRequest(
                sec = securityAuthInfo,
                accessSource = accessSource,
                productId = productId,
                searchWord = searchWord,
                platform = 3,
                userInfo = userInfo,
                page = page,
                pageSize = pageSize
            )
        }
    }
}
