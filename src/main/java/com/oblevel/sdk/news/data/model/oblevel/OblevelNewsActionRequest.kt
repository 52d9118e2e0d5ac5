/*
 * Holds the request body for reporting a news event, serialized with a generated Moshi adapter.
 * generateRequest reads the app id from SdkAppInstance and builds a device from the current
 * timestamp. It signs the device and the event fields together and returns the request carrying
 * that signature.
 */
package com.oblevel.sdk.news.data.model.oblevel

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.Utils
import com.oblevel.sdk.news.utils.toStringX

/**
 * 新闻事件上报请求体
 */
@JsonClass(generateAdapter = true)
@Keep
data class OblevelNewsActionRequest(
    val sign: String,
    val action: Action,
    val adCount: Int? = null,
    val appid: String,
    val count: Int? = null,
    //requrest device
    val device: Device,
    val news: String?,
    val newsTab: String?,
    val result: ReportResult?,
    val source: String?,
    val timeCost: Long?
) {
    companion object {

        /**
         * 生成行为请求
         */
        fun generateRequest(
            action: Action,
            adCount: Int? = null,
            count: Int? = null,
            news: String?,
            newsTab: String?,
            result: ReportResult?,
            source: String?,
            timeCost: Long?
        ): OblevelNewsActionRequest {
            val appid = SdkAppInstance.appId
            val device = generateSimpleDevice(Utils.getTimestamp())
            // Fields are signed in this fixed order, the same order as the constructor parameters
            // after sign. Reordering them or changing any value afterwards gives a different
            // signature, and numbers go through toStringX or toString before signing.
            val sign = generateSignature(
                action.value,
                adCount.toStringX(),
                appid,
                count.toStringX(),
                device.toSignatureString(),
                news,
                newsTab,
                result?.value,
                source,
                timeCost?.toString()
            )
            return OblevelNewsActionRequest(
                sign,
                action,
                adCount,
                appid,
                count,
                device,
                news,
                newsTab,
                result,
                source,
                timeCost
            )
        }
    }
}
