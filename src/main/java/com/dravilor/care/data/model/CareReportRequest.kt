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
            Utils.getOaid()
            // Only channels in the list report the full device info
            val useDefaultDevice = !BrandNames.brands.contains(ChannelResolver.resolveChannel(AppGlobals.appContext))
            val nowSeconds = (System.currentTimeMillis() / 1000).toInt()
            val device = if (useDefaultDevice) {
                ReportUtils.createDefaultDevice(nowSeconds)
            } else {
                val did = UUIDUtils.getUUIDPair().first
                val di = DeviceInfoUtils
                val metrics = di.getDisplayMetrics(AppGlobals.appContext)
                val device = Device(
                    udid = di.getDeviceAndroidId(AppGlobals.appContext),
                    brand = di.getBrand(),
                    channel =ChannelResolver.resolveChannel(AppGlobals.appContext),
                    deviceCode = di.getChipIdSha256(),
                    did = did,
                    firstChannel = PartnerInfo.partnerName,
                    firstCustomerChannel = PartnerInfo.partnerChannel,
                    firstCustomerNo = PartnerInfo.customerNo,
                    imeiMd5 = di.getImeiMd5(AppGlobals.appContext),
                    model = di.getModel(),
                    // Map the SDK's network state to the report's network code
                    network = when (di.getNetWorkState(AppGlobals.appContext)) {
                        1 -> 0x00B
                        3 -> 0x002
                        4 -> 0x003
                        5 -> 0x004
                        6 -> 0x005
                        7 -> 0x001
                        else -> 0x000
                    },
                    packageName = AppGlobals.channelName,
                    telcoType = when(val telco = di.getOperatorType()){
                        1, 2, 3 -> telco
                        else-> 0
                    },
                    ts = nowSeconds,
                    sysVersion = di.getOsVersion(),
                    sysCode = di.getOsVersionInt(),
                    resolution_x = metrics.heightPixels,
                    resolution_y = metrics.widthPixels,
                    programCode = di.getVersionCode(AppGlobals.appContext),
                    programVersion = di.getVersionName(AppGlobals.appContext)
                    )
                device
            }
            val ts = System.currentTimeMillis()
            return CareReportRequest(
                sign = ReportUtils.sign(arrayOf("browser", device.toSignatureString(), ts.toString())),
                device = device,
                data = list,
                ts = ts
            )
        }
    }
}
