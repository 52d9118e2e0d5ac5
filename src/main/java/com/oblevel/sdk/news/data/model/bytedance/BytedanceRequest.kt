package com.oblevel.sdk.news.data.model.bytedance

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.oblevel.sdk.news.data.BytedanceDataSource
import com.oblevel.sdk.news.data.bean.NewsBean
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.utils.DeviceInfoUtils
import com.oblevel.sdk.news.utils.NewsResult
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.UUIDUtils
import com.oblevel.sdk.news.utils.Utils
import com.oblevel.sdk.news.utils.moshi.HasStringValue
import java.io.IOException
import com.ralnevan.insight.crashlog.logDebug

@JsonClass(generateAdapter = true)
@Keep
data class BytedanceRequest(
        val signature: String,
        val timestamp: String,
        val nonce: String,
        @Json(name = "access_token")
        val accessToken: String,
        val category: String,
        val imei: String?,
        val dt: String,
        val ac: AccessType,
        val ip: String,
        val uuid: String,
        val openudid: String,
        val type: BytedanceRequest.DeviceType,
        val os: String = "Android",
        val os_version: String,
        val device_brand: String,
        val clientVersion: String,
        val resolution: String,
        val https: String = "1",
        val imsi: String?,
        var city: String? = null,
        val language: String = "simplified",
        val partner: String
) {
    companion object {
        suspend fun getList(
                category: String,
                channelType: TabBean.ChannelType,
                newsTab: String?,
                city: String?,
                retryCount: Int = 0
        ): Triple<NewsResult, List<NewsBean>?, Boolean> {
            // Every ret 1 response retries with a fresh timestamp, nonce, signature and client id,
            // so there are at most four attempts before TOKEN_ERROR.
            if (retryCount >= 3) {
                return Triple(NewsResult.TOKEN_ERROR, null, false)
            }
            val bytedanceNewsConfig = SdkAppInstance.sdkConfig?.bytedanceNewsConfig
                    ?: return Triple(NewsResult.CONFIG_ERROR, null, false)
            val security_key = bytedanceNewsConfig.securityKey
            val partner = bytedanceNewsConfig.partner
            val access_token = bytedanceNewsConfig.accessToken
            // The same client id is used to fetch the token and is sent as the request's uuid, so
            // it is made before either.
            val clientId = UUIDUtils.getUUID()
            // A configured token is always reused; one is fetched only when the config leaves it
            // blank.
            val token: String? = if (access_token.isNullOrBlank()) {
                BytedanceAccessTokenRequest.getAccessToken(clientId)
            } else {
                access_token
            }
            if (token == null) {
                return Triple(NewsResult.TOKEN_ERROR, null, false)
            }
            val request = generateRequest(
                    token,
                    security_key,
                    partner,
                    category,
                    city,
                    clientId)
            // The access token is masked so it never reaches the log
            logDebug("request:" + SdkAppInstance.moshi.adapter(BytedanceRequest::class.java).toJson(request.copy(accessToken = "***")))
            // Only IOException becomes NETWORK_ERROR; any other exception propagates to the
            // caller.
            val response = try {
                BytedanceDataSource.threeSecondBytedanceService.getList(convertToMap(request))
            } catch (e: IOException) {
                return Triple(NewsResult.NETWORK_ERROR, null, false)
            }
            if (!response.isSuccessful) {
                return Triple(NewsResult.NETWORK_ERROR, null, false)
            }
            // A successful HTTP response with no body counts as a server fault, not a network one.
            val body = response.body()
                    ?: return Triple(NewsResult.SERVER_ERROR, null, false)
            return when (body.ret) {
                0 -> {
                    logDebug("body:" + body.data)
                    // The third element is the server's has_more flag; every failure path returns
                    // false.
                    Triple(NewsResult.SUCCESS, BytedanceResponse.toNewsBean(body.data, category, channelType, newsTab, partner), body.has_more)
                }
                1 -> {
                    getList(category, channelType, newsTab, city, retryCount + 1)
                }
                else -> Triple(NewsResult.SERVER_ERROR, null, false)
            }
        }

        private fun generateRequest(
                access_token: String,
                security_key: String,
                partner: String,
                category: String,
                city: String?,
                clientId: String
        ): BytedanceRequest {
            // The timestamp and nonce sent in the request must be the same values that were
            // signed.
            val currentTimestamp = Utils.timestamp
            val currentNonce = Utils.nonce.toString()
            val signature = generateSignature(
                currentTimestamp,
                currentNonce,
                security_key
            )
            val metrics = DeviceInfoUtils.getDisplayMetrics(SdkAppInstance.applicationContext)
            // An unknown IP is sent as an empty field rather than left out.
            val ip = SdkAppInstance.ip ?: ""
            return BytedanceRequest(
                signature,
                currentTimestamp.toString(),
                currentNonce,
                access_token,
                category,
                DeviceInfoUtils.getImei(SdkAppInstance.applicationContext),
                DeviceInfoUtils.getModel(),
                getAccessType(),
                ip,
                clientId,
                DeviceInfoUtils.getDeviceAndroidId(SdkAppInstance.applicationContext),
                DeviceType.PHONE,
                os_version = DeviceInfoUtils.getOsVersion(),
                device_brand = DeviceInfoUtils.getBrand(),
                clientVersion = DeviceInfoUtils.getVersionName(SdkAppInstance.applicationContext),
                resolution = "${metrics.widthPixels}*${metrics.heightPixels}",
                imsi = DeviceInfoUtils.getImsi(),
                city = city,
                partner = partner
            )
        }

        private fun getAccessType(): AccessType {
            // Codes 6 and 7 both mean mobile data. Any unlisted code, including 2, gives UNKNOWN.
            return when (DeviceInfoUtils.getNetWorkState(SdkAppInstance.applicationContext)) {
                1 -> AccessType.WIFI
                3 -> AccessType.CELL_2G
                4 -> AccessType.CELL_3G
                5 -> AccessType.CELL_4G
                6, 7 -> AccessType.MOBILE
                else -> AccessType.UNKNOWN
            }
        }
    }

    /**
     * The value string is what the request carries, not the enum name.
     */
    enum class DeviceType(override val value: String) : HasStringValue {
        PHONE("1"),
        Tablet("2"),
        TV("3")
    }

    enum class AccessType(override val value: String) : HasStringValue {
        /**
         * 未知网络
         */
        UNKNOWN("unknow"),
        WIFI("wifi"),

        /**
         * 2g网络
         */
        CELL_2G("3g"),

        /**
         * 3g网络
         */
        CELL_3G("3g"),

        /**
         * 4g网络
         */
        CELL_4G("4g"),

        /**
         * 手机流量
         */
        MOBILE("mobile")
    }
}
