/*
 * Holds the request body: a signature, appid, an optional detail, device data and ts. Its
 * companion builds a signed instance from the current clock. @JsonClass selects a generated Moshi
 * adapter, and @Keep retains the class under code shrinking.
 */
package com.dravilor.care.data.model

import androidx.annotation.Keep
import com.google.gson.internal.ReportUtils
import com.dravilor.care.utils.Utils
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CareRequest(
    val sign: String,
    val appid: String = APPID,
    val detail: Detail?,
    val device: Device,
    val ts: Long
) {
    override fun toString(): String =
        "CareRequest(sign=" + sign + ", appid=" + appid + ", detail=" + detail + ", device=" + device + "" + ts + ""

    companion object {
        const val APPID = "browser"

        suspend fun generateRequest(detail: Detail?): CareRequest {
            Utils.getOaid()

            // The device receives seconds since the epoch truncated to Int, while ts is taken in
            // milliseconds from a second clock read.
            val device = ReportUtils.createDefaultDevice((System.currentTimeMillis() / 1000).toInt())
            val timestamp = System.currentTimeMillis()

            // The signed values are appid, detail's signature string (or null without a detail),
            // the device's signature string and ts as decimal text.
            val sign = ReportUtils.sign(
                arrayOf(APPID, detail?.toSignatureString(), device.toSignatureString(), timestamp.toString())
            )

            return CareRequest(
                sign = sign,
                appid = APPID,
                detail = detail,
                device = device,
                ts = timestamp
            )
        }
    }
}
