/*
 * Builds a signed access-token request and exchanges it for a token through BytedanceDataSource.
 * getAccessToken reads partner and securityKey from SdkAppInstance.sdkConfig and calls
 * generateRequest, which takes a fresh timestamp and nonce and signs them with generateSignature;
 * the request is then sent as a map. When ret is 0, a non-blank token is stored in the config
 * object and in shared preferences, and the token is returned. When ret is 1, a toast asks the
 * user to check the phone time. A missing config, a failed call or an IOException all yield null.
 */
package com.oblevel.sdk.news.data.model.bytedance

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.oblevel.sdk.news.data.BytedanceDataSource
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.ToastUtil
import com.oblevel.sdk.news.utils.Utils
import com.oblevel.sdk.news.utils.sha1
import com.ralnevan.insight.crashlog.logDebug
import retrofit2.Response
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@JsonClass(generateAdapter = true)
@Keep
data class BytedanceAccessTokenRequest(
    /**
     * 接口鉴权签名
     */
    val signature: String,

    /**
     * 请求时间戳
     */
    val timestamp: String,
    /**
     * 随机数字符串
     */
    val nonce: String,
    /**
     * 设备唯一标识
     */
    val uuid: String,
    /**
     * 合作方标识
     */
    val partner: String,
) {
    override fun toString(): String {
        return "BytedanceAccessTokenRequest(signature=$signature, timestamp=$timestamp, nonce=$nonce, uuid=$uuid, partner=$partner)"
    }

    companion object {
        /**
         * Returns null when generateSignature does; each call gets a new timestamp and nonce from
         * Utils.
         */
        private fun generateRequest(uuid: String, partner: String, securityKey: String): BytedanceAccessTokenRequest? {
            val timestamp = Utils.getTimestamp().toString()
            val nonce = Utils.getNonce().toString()

            val signature = generateSignature(timestamp, nonce, uuid, securityKey) ?: return null

            return BytedanceAccessTokenRequest(
                signature,
                timestamp,
                nonce,
                uuid,
                partner
            )
        }

        /**
         * The four values are sorted lexically before joining, so argument order does not affect
         * the hash; securityKey is hashed but never placed in the request.
         */
        private fun generateSignature(timestamp: String, nonce: String, uuid: String, securityKey: String): String? {
            return listOf(
                nonce,
                securityKey,
                timestamp,
                uuid
            ).sortedBy { it }
                .joinToString("").sha1()
        }

        suspend fun getAccessToken(uuid: String): String? {
            val sdkConfig = SdkAppInstance.sdkConfig ?: return null
            val bytedanceNewsConfig = sdkConfig.bytedanceNewsConfig ?: return null
            val securityKey = bytedanceNewsConfig.securityKey
            val request = generateRequest(uuid, bytedanceNewsConfig.partner, securityKey) ?: return null

            logDebug("request:$request")

            // Only IOException is caught here; any other exception from the call reaches the
            // caller.
            val response: Response<*>? = try {
                BytedanceDataSource.oneSecondBytedanceService
                    .getAccessToken(request.convertToMap())
            } catch (ex: IOException) {
                null
            }
            if (response?.isSuccessful != true) {
                return null
            }
            // The cast assumes the service body is a BytedanceAccessTokenResponse.
            val responseBody = response?.body() as BytedanceAccessTokenResponse?

            logDebug(
                "body:" + SdkAppInstance.moshi
                    .adapter(BytedanceAccessTokenResponse::class.java)
                    .toJson(responseBody)
            )

            // With ret 0 the token is returned even when blank, but only a non-blank one is saved.
            if (responseBody?.ret == 0) {
                val accessToken = responseBody.data?.access_token
                if (!accessToken.isNullOrBlank()) {
                    bytedanceNewsConfig.accessToken = accessToken
                    SdkAppInstance.sharedPreferences.edit().putString("bytedance_access_token", accessToken).apply()
                }
                return accessToken
            } else if (responseBody?.ret == 1) {
                // Switches to Dispatchers.Main for the toast, because this suspend function may be
                // running on another dispatcher.
                withContext(Dispatchers.Main) {
                    ToastUtil.showShortToast(SdkAppInstance.applicationContext, "请检查手机时间是否正确")
                }
            }
            return null
        }
    }
}
