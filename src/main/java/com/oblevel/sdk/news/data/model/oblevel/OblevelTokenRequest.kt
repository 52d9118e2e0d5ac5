/*
 * Builds the token request from the app id, a device stamped with the current timestamp, the
 * source and a signature over them.
 */
package com.oblevel.sdk.news.data.model.oblevel

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.Utils

@JsonClass(generateAdapter = true)
@Keep
data class OblevelTokenRequest(
    val sign: String, val appid: String, 
    val device: Device, 
    val source: String
) {
    companion object {
        fun generateRequest(source: String): OblevelTokenRequest {
            val appid = SdkAppInstance.appId
            val device = generateSimpleDevice(Utils.getTimestamp())
            // The signature covers appid, the device's signature string and source, in this order.
            val sign = generateSignature(appid, device.toSignatureString(), source)
            return OblevelTokenRequest(sign, appid, device, source)
        }
    }
}
