/*
 * Assembles a signed request for the news-list configuration: it reads the app id, snapshots the
 * device at the current timestamp, adds busMode and isCTA as strings, optionally adds
 * activePeriod, then signs the result.
 */
package com.oblevel.sdk.news.data.model.oblevel

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.oblevel.sdk.news.utils.DeviceInfoUtils
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.Utils

@JsonClass(generateAdapter = true)
@Keep
data class OblevelNewsListConfigRequest(
    val sign: String,
    val appid: String,
    val device: Device,
    val customParams: Map<String, String>
) {
    companion object {
        fun generateRequest(): OblevelNewsListConfigRequest {
            val appid = SdkAppInstance.appId
            val device = generateDevice(Utils.getTimestamp())
            val customParams = mutableMapOf<String, String>()
            customParams["busMode"] = DeviceInfoUtils.busMode.toString()
            customParams["isCTA"] = DeviceInfoUtils.isCTA.toString()

            val firstOpenMillis = SdkAppInstance.firstOpenTimeProvider?.getFirstOpenTime()
            val now = System.currentTimeMillis()
            // activePeriod is added only when a positive first-open time exists and lies before
            // now; a first open of 1000 and a now of 61000 give "60000".
            if (firstOpenMillis != null && firstOpenMillis > 0 && now > firstOpenMillis) {
                customParams["activePeriod"] = (now - firstOpenMillis).toString()
            }

            // Only appid and the device string are signed, so customParams stay outside the
            // signature.
            val sign = generateSignature(appid, device.toSignatureString())
            return OblevelNewsListConfigRequest(sign, appid, device, customParams)
        }
    }
}
