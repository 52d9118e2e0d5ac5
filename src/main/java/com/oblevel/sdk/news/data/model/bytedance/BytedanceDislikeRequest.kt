/*
 * Describes the JSON body of a dislike report and sends one action through the news service with
 * signed headers. doDislikeReport reads the config and uses the configured access token, or
 * fetches one if it is blank. It then signs a fresh timestamp and nonce with the security key,
 * posts a one-action request and reads the body's ret code. Code 1 starts a whole new attempt, up
 * to three in total.
 */
package com.oblevel.sdk.news.data.model.bytedance

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.oblevel.sdk.news.data.BytedanceDataSource
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.UUIDUtils
import com.oblevel.sdk.news.utils.Utils
import com.ralnevan.insight.crashlog.logDebug
import java.io.IOException

@Keep
@JsonClass(generateAdapter = true)
data class BytedanceDislikeRequest(
    val actions: List<Action>
) {
    @Keep
    @JsonClass(generateAdapter = true)
    data class Action(
        val category: String,
        val type: Int,
        val id: Long,
        val item_id: Long,
        val filter_words: List<String>,
        val timestamp: Long,
        // ----可选字段---
        val ad_id: Long? = null,
        val ad_extra: Map<String, Boolean>? = null,
        // ----默认字段---
        val action: String = "dislike"
    )

    companion object {
        suspend fun doDislikeReport(
            action: Action,
            retryCount: Int = 0,
        ): BaseResponse? {
            // Caps the recursion. Calls with retryCount 0, 1 and 2 send a request, and the call
            // with retryCount 3 returns null at once.
            if (retryCount >= 3) return null
            val sdkConfig = SdkAppInstance.sdkConfig ?: return null
            val bytedanceNewsConfig = sdkConfig.bytedanceNewsConfig ?: return null
            val securityKey = bytedanceNewsConfig.securityKey
            val partner = bytedanceNewsConfig.partner
            var accessToken = bytedanceNewsConfig.accessToken
            val uuid = UUIDUtils.getUUID()
            if (accessToken.isNullOrBlank()) {
                // If no token can be fetched, the report is dropped and the caller gets null.
                accessToken = BytedanceAccessTokenRequest.getAccessToken(uuid) ?: return null
            }

            val timestamp = Utils.getTimestamp()
            val nonce = Utils.getNonce().toString()
            // The same timestamp and nonce go into the signature and the headers. Each retry makes
            // new ones because it re-enters from the top.
            val signature = generateSignature(timestamp, nonce, securityKey)
            val header = mapOf(
                "signature" to signature,
                "timestamp" to timestamp.toString(),
                "nonce" to nonce,
                "partner" to partner,
                "access_token" to accessToken
            )
            val request = BytedanceDislikeRequest(listOf(action))
            logDebug("request:" + SdkAppInstance.moshi.adapter(BytedanceDislikeRequest::class.java).toJson(request))
            val response = try {
                BytedanceDataSource.oneSecondBytedanceService.doDislikeReport(
                    header,
                    request
                )
            } catch (e: IOException) {
                // Only IOException becomes null here; other exceptions reach the caller.
                null
            } ?: return null
            return if (!response.isSuccessful) null
            else {
                response.body()?.run {
                    logDebug("body:" + SdkAppInstance.moshi.adapter(BaseResponse::class.java).toJson(this))
                    // ret 0 returns the body, ret 1 retries with a higher count, and any other
                    // code or an empty body gives null.
                    if (ret == 0) this
                    else if (ret == 1) doDislikeReport(action, retryCount + 1)
                    else null
                }
            }
        }
    }
}
