package com.oblevel.sdk.news.data.model.bytedance

import com.squareup.moshi.Types
import com.oblevel.sdk.news.data.BytedanceDataSource
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.UUIDUtils
import com.oblevel.sdk.news.utils.Utils
import com.oblevel.sdk.news.utils.sha1
import com.ralnevan.insight.crashlog.logDebug
import retrofit2.Response
import java.io.IOException

/**
 * Each call makes at most 3 requests, with retryCount 0, 1 and 2; the fourth call returns null at
 * once.
 */
const val MAX_RETRY_COUNT = 3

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
    // A null or blank configured token is replaced by a fetched one; if that fetch returns null,
    // no request is made.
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
    // Only IOException is turned into null; any other exception reaches the caller.
    val response: Response<BaseResponse>? = try {
        val bytedanceService = BytedanceDataSource.threeSecondBytedanceService
        bytedanceService.doReport(
            action.value,
            signMap + params
        )
    } catch (e: IOException) {
        null
    }
    // A non-2xx HTTP status returns null and is never retried; only ret 1 in a successful body is.
    if (response == null || !response.isSuccessful) {
        return null
    }
    val body = response.body() ?: return null
    if (body.ret == 0) return body
    if (body.ret == 1) {
        // ret 1 sends a fresh request with a new timestamp, nonce and signature; other non-zero
        // ret values return null without retrying.
        return doReport(action, params, retryCount + 1)
    }
    return null
}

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
private fun generateSignature(timestamp: Long, nonce: String, securityKey: String): String {
    // The three strings are sorted as text, not as numbers: nonce "7", key "abc" and timestamp 123
    // give "123", "7", "abc", hashed as "1237abc".
    return listOf(nonce, securityKey, timestamp.toString()).sorted().joinToString("").sha1()
}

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
 * The request's fields become a generic map by encoding it to JSON and decoding it back.
 */
fun BytedanceRequest.convertToMap(): HashMap<String, Any> {
    val type = Types.newParameterizedType(
        HashMap::class.java,
        String::class.java,
        Any::class.java
    )
    val adapter = SdkAppInstance.moshi.adapter<HashMap<String, Any>>(type)
    val json = SdkAppInstance.moshi.adapter(BytedanceRequest::class.java).toJson(this)
    // Moshi decodes JSON numbers into Any as Double, so an integer field comes back as, for
    // example, 20.0. A null result gives an empty map.
    return adapter.fromJson(json) ?: hashMapOf()
}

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
