/*
 * Builds signed calls to the news service for article lists, event reports, show reports and video
 * URLs, all sharing one retry rule. Each call reads the news config from SdkAppInstance, uses the
 * configured access token or fetches one for the device UUID, and signs a fresh timestamp and
 * nonce with the security key. Requests go through
 * BytedanceDataSource.threeSecondBytedanceService. A body ret of 0 is success, and a ret of 1
 * re-runs the whole call, including token lookup and signing, up to three attempts. Any other
 * outcome becomes an error result or null.
 */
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
import com.oblevel.sdk.news.utils.sha1
import com.squareup.moshi.Types
import java.io.IOException
import com.ralnevan.insight.crashlog.logDebug
import retrofit2.Response

/**
 * Moshi writes every property under its own name except accessToken, which goes out as
 * access_token. The defaults for os, https and language apply because generateRequest never passes
 * them.
 */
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
        /**
         * Returns the result code, the mapped news list (only on success) and the service's
         * has_more flag. city and the retry count are passed through unchanged to each recursive
         * attempt.
         */
        suspend fun getList(
                category: String,
                channelType: TabBean.ChannelType,
                newsTab: String,
                city: String?,
                retryCount: Int = 0
        ): Triple<NewsResult, List<NewsBean>?, Boolean> {
            // Attempts run with retryCount 0, 1 and 2, so at most three requests are sent. A
            // fourth entry after three ret 1 answers stops here and reports TOKEN_ERROR.
            if (retryCount >= 3) {
                return Triple(NewsResult.TOKEN_ERROR, null, false)
            }
            val bytedanceNewsConfig = SdkAppInstance.sdkConfig?.bytedanceNewsConfig
                    ?: return Triple(NewsResult.CONFIG_ERROR, null, false)
            val security_key = bytedanceNewsConfig.securityKey
            val partner = bytedanceNewsConfig.partner
            val access_token = bytedanceNewsConfig.accessToken
            // The same clientId is used for the token fetch and sent as the request's uuid field.
            val clientId = UUIDUtils.getUUID()
            // A null or blank configured token triggers a fetch. If the fetch returns null, the
            // call ends below with TOKEN_ERROR.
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
            // Only IOException is turned into a result, so any other exception from the service
            // reaches the caller.
            val response = try {
                BytedanceDataSource.threeSecondBytedanceService.getList(request.convertToMap())
            } catch (e: IOException) {
                return Triple(NewsResult.NETWORK_ERROR, null, false)
            }
            // A non-2xx status is reported as NETWORK_ERROR, like a transport failure, while a 2xx
            // status with no body counts as SERVER_ERROR.
            if (!response.isSuccessful) {
                return Triple(NewsResult.NETWORK_ERROR, null, false)
            }
            val body = response.body()
                    ?: return Triple(NewsResult.SERVER_ERROR, null, false)
            return when (body.ret) {
                0 -> {
                    logDebug("body:" + body.data)
                    Triple(NewsResult.SUCCESS, BytedanceResponse.toNewsBean(body.data, category, channelType, newsTab, partner), body.has_more)
                }
                1 -> {
                    // The recursion calls generateRequest again, so the retry carries a new
                    // timestamp, nonce and signature.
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
            // The same timestamp and nonce are signed and placed in the request, so they must not
            // be regenerated between these steps.
            val currentTimestamp = Utils.getTimestamp()
            val currentNonce = Utils.getNonce().toString()
            val signature = generateSignature(
                currentTimestamp,
                currentNonce,
                security_key
            )
            val metrics = DeviceInfoUtils.getDisplayMetrics(SdkAppInstance.applicationContext)
            // An unknown IP or Android id is sent as an empty field rather than left out.
            val ip = SdkAppInstance.ip ?: ""
            // The first twelve arguments are positional and must follow the constructor order. For
            // example, the model fills dt, clientId fills uuid and the Android id fills openudid.
            // resolution is width*height, such as 1080*2340.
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
                DeviceInfoUtils.getDeviceAndroidId(SdkAppInstance.applicationContext) ?: "",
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

        /**
         * Network state codes 6 and 7 both map to MOBILE. Code 2, or any other code not listed,
         * falls to UNKNOWN.
         */
        private fun getAccessType(): AccessType {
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
     * generateRequest always sends PHONE. The other constants exist only as possible values
     * carried through HasStringValue.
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
        CELL_2G("2g"),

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

/**
 * This bounds doReport, doShowReport and getVideo only. getList compares against its own literal
 * 3, so changing this value does not change getList.
 */
const val MAX_RETRY_COUNT = 3

/**
 * Returns the response body only when ret is 0, and null for every failure, including running out
 * of retries. The signed fields and the caller's params travel in one map.
 */
suspend fun doReport(
    action: ACTION,
    params: Map<String, String>,
    retryCount: Int = 0
): BaseResponse? {
    if (retryCount >= MAX_RETRY_COUNT) return null
    val sdkConfig = SdkAppInstance.sdkConfig ?: return null
    val bytedanceConfig = sdkConfig.bytedanceNewsConfig ?: return null
    val securityKey = bytedanceConfig.securityKey
    val partner = bytedanceConfig.partner
    val device_id = UUIDUtils.getUUID()
    var token = bytedanceConfig.accessToken
    // token stays var so a fetched token can replace a blank configured one. The null check below
    // covers a failed fetch.
    if (token.isNullOrBlank()) {
        token = BytedanceAccessTokenRequest.getAccessToken(device_id)
    }
    if (token == null) {
        return null
    }

    val timestamp = Utils.getTimestamp()
    val nonce = Utils.getNonce().toString()
    val signature = generateSignature(timestamp, nonce, securityKey)

    val signMap = mapOf(
        "signature" to signature,
        "timestamp" to timestamp.toString(),
        "nonce" to nonce,
        "partner" to partner,
        "access_token" to token
    )
    // A transport failure becomes null here, so it is handled the same way as a non-2xx response.
    val response: Response<BaseResponse>? = try {
        val bytedanceService = BytedanceDataSource.threeSecondBytedanceService
        // In signMap + params, a key in params replaces the signed entry with the same key. For
        // example, a params entry for partner would override the configured partner.
        bytedanceService.doReport(
            action.value,
            signMap + params
        )
    } catch (e: IOException) {
        null
    }
    if (response == null || !response.isSuccessful) {
        return null
    }
    val body = response.body() ?: return null
    if (body.ret == 0) return body
    if (body.ret == 1) {
        return doReport(action, params, retryCount + 1)
    }
    return null
}

/**
 * Works like doReport, but the signed fields go as their own map and the request object is passed
 * separately. Each retry resends the same request object with a new signature.
 */
suspend fun doShowReport(
    bytedanceShowReportRequest: BytedanceShowReportRequest,
    retryCount: Int = 0
): BaseResponse? {
    if (retryCount >= MAX_RETRY_COUNT) return null
    val sdkConfig = SdkAppInstance.sdkConfig ?: return null
    val bytedanceConfig = sdkConfig.bytedanceNewsConfig ?: return null
    val securityKey = bytedanceConfig.securityKey
    val partner = bytedanceConfig.partner
    val device_id = UUIDUtils.getUUID()
    var token = bytedanceConfig.accessToken
    if (token.isNullOrBlank()) {
        token = BytedanceAccessTokenRequest.getAccessToken(device_id)
    }
    if (token == null) {
        return null
    }

    val timestamp = Utils.getTimestamp()
    val nonce = Utils.getNonce().toString()
    val signature = generateSignature(timestamp, nonce, securityKey)

    val signMap = mapOf(
        "signature" to signature,
        "timestamp" to timestamp.toString(),
        "nonce" to nonce,
        "partner" to partner,
        "access_token" to token
    )
    val response: Response<BaseResponse>? = try {
        val bytedanceService = BytedanceDataSource.threeSecondBytedanceService
        bytedanceService.doShowReport(signMap, bytedanceShowReportRequest)
    } catch (e: IOException) {
        null
    }
    if (response == null || !response.isSuccessful) {
        return null
    }
    val body = response.body() ?: return null
    if (body.ret == 0) return body
    if (body.ret == 1) {
        return doShowReport(bytedanceShowReportRequest, retryCount + 1)
    }
    return null
}

// SHA-1 of nonce, security key and timestamp, sorted and concatenated without separator
internal fun generateSignature(timestamp: Long, nonce: String, securityKey: String): String {
    // The three strings are sorted as text, not as numbers. With nonce "42", key "key" and
    // timestamp 1000, the order is "1000", "42", "key", giving "100042key" before hashing. Because
    // the sort is by text, "9" sorts after "10".
    return listOf(nonce, securityKey, timestamp.toString()).sorted().joinToString("").sha1()
}

/**
 * video_id is sent in the signed map but is not part of the signature, which covers only
 * timestamp, nonce and key.
 */
suspend fun getVideo(
    video_id: String,
    retryCount: Int = 0
): BytedanceVideoResponse? {
    if (retryCount >= MAX_RETRY_COUNT) return null
    val sdkConfig = SdkAppInstance.sdkConfig ?: return null
    val bytedanceConfig = sdkConfig.bytedanceNewsConfig ?: return null
    val securityKey = bytedanceConfig.securityKey
    val partner = bytedanceConfig.partner
    val device_id = UUIDUtils.getUUID()
    var token = bytedanceConfig.accessToken
    if (token.isNullOrBlank()) {
        token = BytedanceAccessTokenRequest.getAccessToken(device_id)
    }
    if (token == null) {
        return null
    }

    val timestamp = Utils.getTimestamp()
    val nonce = Utils.getNonce().toString()
    val signature = generateSignature(timestamp, nonce, securityKey)

    val signMap = mapOf(
        "signature" to signature,
        "timestamp" to timestamp.toString(),
        "nonce" to nonce,
        "partner" to partner,
        "access_token" to token,
        "video_id" to video_id
    )
    val response: Response<BytedanceVideoResponse>? = try {
        val bytedanceService = BytedanceDataSource.threeSecondBytedanceService
        bytedanceService.getVideoUrl(signMap)
    } catch (e: IOException) {
        null
    }
    if (response == null || !response.isSuccessful) {
        return null
    }
    val body = response.body() ?: return null
    // The whole response body is written to the debug log before ret is checked, including on the
    // attempts that are retried.
    logDebug("body:" + SdkAppInstance.moshi.adapter(BytedanceVideoResponse::class.java)
        .toJson(body))
    if (body.ret == 0) return body
    if (body.ret == 1) {
        return getVideo(
            video_id,
            retryCount + 1
        )
    }
    return null
}

const val BYTEDANCE_CHANNEL_RECOMMEND = "__all__"
const val BYTEDANCE_CHANNEL_LOCAL = "news_local"
/**
 * Converts the request to a loose map by writing it to JSON and reading it back. Moshi's default
 * writer leaves out null properties, so a null imei, imsi or city is absent from the map rather
 * than present as null. If parsing yields null, an empty map is returned.
 */
fun BytedanceRequest.convertToMap(): HashMap<String, Any> {
    val type = Types.newParameterizedType(
        HashMap::class.java,
        String::class.java,
        Any::class.java
    )
    val adapter = SdkAppInstance.moshi.adapter<HashMap<String, Any>>(type)
    val json = SdkAppInstance.moshi.adapter(BytedanceRequest::class.java).toJson(this)
    return adapter.fromJson(json) ?: hashMapOf()
}

/**
 * Uses the same JSON round trip as the BytedanceRequest version, applied to the token request's
 * own adapter.
 */
fun BytedanceAccessTokenRequest.convertToMap(): HashMap<String, Any> {
    val type = Types.newParameterizedType(
        HashMap::class.java,
        String::class.java,
        Any::class.java
    )
    val adapter = SdkAppInstance.moshi.adapter<HashMap<String, Any>>(type)
    val json = SdkAppInstance.moshi.adapter(BytedanceAccessTokenRequest::class.java).toJson(this)
    return adapter.fromJson(json) ?: hashMapOf()
}
