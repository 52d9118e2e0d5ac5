/*
 * Builds the signed body for a care report upload. It wraps the caller's items with a device
 * description and a millisecond timestamp. generateRequest picks a default device from ReportUtils
 * or a fully populated Device, depending on whether the resolved channel is in BrandNames.brands.
 * It then signs the fixed app id, the device's signature string and the timestamp together.
 */
package com.dravilor.care.data.model

import androidx.annotation.Keep
import com.google.gson.internal.ReportUtils
import com.dravilor.care.AppGlobals
import com.dravilor.care.utils.BrandNames
import com.dravilor.care.utils.ChannelResolver
import com.dravilor.care.utils.PartnerInfo
import com.dravilor.care.utils.Utils
import com.squareup.moshi.JsonClass
import com.oblevel.sdk.news.utils.DeviceInfoUtils
import com.oblevel.sdk.news.utils.UUIDUtils

@JsonClass(generateAdapter = true)
@Keep
data class CareReportRequest(
    val sign: String,
    val appid: String = "browser",
    val device: Device,
    val data: List<Any>,
    val ts: Long
){
    companion object{
        suspend fun generateRequest(list: List<Any>): CareReportRequest {
            // The return value is not used. The full-device branch later reads AppGlobals.oaid.
            Utils.getOaid()
            // Only channels in the list report the full device info
            val useDefaultDevice = !BrandNames.brands.contains(ChannelResolver.resolveChannel(AppGlobals.appContext))
            // Unix time in whole seconds, narrowed to Int, used only as the device ts. For
            // example, 5,250 ms gives 5.
            val nowSeconds = (System.currentTimeMillis() / 1000).toInt()
            val device = if (useDefaultDevice) {
                ReportUtils.createDefaultDevice(nowSeconds)
            } else {
                val did = UUIDUtils.getUUIDPair().first
                val di = DeviceInfoUtils
                val metrics = di.getDisplayMetrics(AppGlobals.appContext)
                val device = Device(
                    androidId = di.getDeviceAndroidId(AppGlobals.appContext),
                    brand = di.getBrand(),
                    channel =ChannelResolver.resolveChannel(AppGlobals.appContext),
                    chipIdSha256 = di.getChipIdSha256(),
                    deviceId = did,
                    freemeChannelNo = PartnerInfo.partnerName,
                    freemeCustomerBr = PartnerInfo.partnerChannel,
                    freemeCustomerNo = PartnerInfo.customerNo,
                    imeiMd5 = di.getImeiMd5(AppGlobals.appContext),
                    model = di.getModel(),
                    // Map the SDK's network state to the report's network code
                    network = when (di.getNetWorkState(AppGlobals.appContext)) {
                        // Each state code from the SDK maps to a report code, for example 1 to 11
                        // and 7 to 1. Any other state maps to 0.
                        1 -> 0x00B
                        3 -> 0x002
                        4 -> 0x003
                        5 -> 0x004
                        6 -> 0x005
                        7 -> 0x001
                        else -> 0x000
                    },
                    oaid = AppGlobals.oaid,
                    operator = when(val telco = di.getOperatorType()){
                        // Operator types 1, 2 and 3 pass through unchanged. Any other value, such
                        // as -1, becomes 0.
                        1, 2, 3 -> telco
                        else-> 0
                    },
                    ts = nowSeconds,
                    osVersion = di.getOsVersion(),
                    osVersionInt = di.getOsVersionInt(),
                    screenHeight = metrics.heightPixels,
                    screenWidth = metrics.widthPixels,
                    versionCode = di.getVersionCode(AppGlobals.appContext),
                    versionName = di.getVersionName(AppGlobals.appContext)
                    )
                device
            }
            // Read separately from nowSeconds and kept in milliseconds, so the request ts and the
            // device ts can fall in slightly different seconds.
            val ts = System.currentTimeMillis()
            // The signed first element is the same literal as the default appid, and ts is signed
            // as its decimal string. The signed values must therefore match the fields sent.
            return CareReportRequest(
                sign = ReportUtils.sign(arrayOf("browser", device.toSignatureString(), ts.toString())),
                device = device,
                data = list,
                ts = ts
            )
        }
    }
}
