package com.oblevel.sdk.news.utils

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object EncryptUtil {
    /**
     * HMAC-SHA256 of data, keyed with the module's API key, as lowercase hex.
     */
    fun getHmacSHA256(data: String): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(SdkAppInstance.apiKey.toByteArray(), "HmacSHA256"))
        return mac.doFinal(data.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
