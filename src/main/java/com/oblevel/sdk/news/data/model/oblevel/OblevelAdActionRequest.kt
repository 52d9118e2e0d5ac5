/*
 * Builds the signed request body for reporting an ad action. generateRequest reads the app id from
 * SdkAppInstance and builds a device from the current timestamp. It then passes the action value,
 * the adver's signature string, the app id, the device's signature string, the news tab and the
 * result value to generateSignature, and stores the returned signature in sign alongside those
 * same values. lastNews is never set here, so it stays null.
 */
package com.oblevel.sdk.news.data.model.oblevel

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.Utils
import com.oblevel.sdk.news.utils.moshi.HasStringValue

@Keep
@JsonClass(generateAdapter = true)
data class OblevelAdActionRequest(
    val sign: String,
    val action: Action,
    val adver: Adver,
    val appid: String,
    val device: Device,
    val lastNews: String? = null,
    val newsTab: String?,
    val result: ReportResult? = null
) {
    @Keep
    @JsonClass(generateAdapter = true)
    data class Adver(
        val count: Int = 1,
        val index: Int? = null,
        val slot: String,
        val source: String,
        val subSource: String? = null,
        val tag: String? = null,
        val type: Type
    ) {
        /**
         * Joins the fields with no separators, turning nulls into empty text; e.g. count 1, index
         * null, slot "s", source "a", no subSource or tag, type FLOW gives "1saflow".
         */
        fun toSignatureString(): String {
            return "$count${index ?: ""}$slot$source${subSource.orEmpty()}${tag.orEmpty()}${type.value}"
        }
    }

    /**
     * The value string, not the constant name, is what goes into the signature, so NATIVE_AD
     * contributes "normal".
     */
    enum class Type(override val value: String) : HasStringValue {
        FLOW(value = "flow"),
        NATIVE_AD(value = "normal")
    }

    companion object {
        fun generateRequest(
            action: Action,
            adver: Adver,
            newsTab: String? = null,
            result: ReportResult?
        ): OblevelAdActionRequest {
            val appId = SdkAppInstance.appId
            val device = generateSimpleDevice(Utils.getTimestamp())
            // Every field passed here is also placed in the request below; adding or changing a
            // signed field means changing both places together.
            val generateSignature: String = generateSignature(
                action.value,
                adver.toSignatureString(),
                appId,
                device.toSignatureString(),
                newsTab,
                result?.value
            )
            return OblevelAdActionRequest(
                sign = generateSignature,
                action = action,
                newsTab = newsTab,
                adver = adver,
                appid = appId,
                device = device,
                result = result
            )
        }
    }
}
