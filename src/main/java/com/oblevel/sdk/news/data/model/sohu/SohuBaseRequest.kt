/*
 * Builds the common body of outgoing requests: an access source, a product id and a security
 * block. That block holds a timestamp, a random nonce and a key derived from both. Each call to
 * generateRequest or generateSecurityAuthInfo reads a new timestamp and draws a new nonce.
 */
package com.oblevel.sdk.news.data.model.sohu

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass
import com.oblevel.sdk.news.utils.EncryptUtil
import com.oblevel.sdk.news.utils.Utils

import kotlin.random.Random

@Keep
@JsonClass(generateAdapter = true)
open class SohuBaseRequest(
    open val sec: SecurityAuthInfo,
    open val accessSource: String,
    open val productId: String
) {

    @JsonClass(generateAdapter = true)
    @Keep
    data class SecurityAuthInfo(
        val timestamp: Long,
        val nonce: String,
        val secretkey: String,
    )

    companion object {
        /**
         * The alphabet has 62 symbols: 26 lower-case letters, 26 upper-case letters and 10 digits.
         * Each nonce character is picked from it with Random.nextInt over its length.
         */
        const val str = "zxcvbnmlkjhgfdsaqwertyuiopQWERTYUIOPASDFGHJKLZXCVBNM1234567890"
        private fun getRandomString(length: Int): String {
            return buildString {
                repeat(length) {
                    append(str[Random.nextInt(str.length)])
                }
            }
        }

        // The key is an HMAC-SHA256 over the nonce followed by the timestamp.
        private fun getSecretkey(timestamp: Long, nonce: String): String {
            // The timestamp is appended in decimal, so nonce "ab" with timestamp 1700 gives the
            // input "ab1700".
            val rawData = nonce + timestamp
            return EncryptUtil.getHmacSHA256(rawData)
        }

        fun generateRequest(accessSource: String, productId: String): SohuBaseRequest {
            return SohuBaseRequest(generateSecurityAuthInfo(), accessSource, productId)
        }

        fun generateSecurityAuthInfo(): SecurityAuthInfo {
            val timestamp = Utils.getTimestamp()
            val nonce = getRandomString(64)
            // The key is derived from the same timestamp and nonce that are stored in the result,
            // so the three fields always match one another.
            val secretkey = getSecretkey(timestamp, nonce)
            return SecurityAuthInfo(timestamp, nonce, secretkey)
        }
    }
}
