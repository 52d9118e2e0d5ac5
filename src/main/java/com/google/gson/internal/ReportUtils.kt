package com.google.gson.internal

import com.dravilor.care.AppGlobals
import com.dravilor.care.data.model.Device
import com.dravilor.care.utils.ChannelResolver
import com.dravilor.care.utils.UrlUtils2.md5
import com.oblevel.sdk.news.utils.UUIDUtils

/**
 * Device info and signing for the app's backend requests (CareRequest, CareReportRequest).
 */
object ReportUtils {

    /**
     * The device sent without the full device info: channel, client id, the OAID that
     * Utils.getOaid caches in AppGlobals.oaid, and the app's version; the rest stays unset.
     */
    fun createDefaultDevice(ts: Int): Device {
        val context = AppGlobals.appContext
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        return Device(
            androidId = null,
            channel = ChannelResolver.resolveChannel(context),
            deviceId = UUIDUtils.getUUIDPair().first,
            imeiMd5 = null,
            oaid = AppGlobals.oaid,
            ts = ts,
            versionCode = packageInfo.longVersionCode,
            versionName = packageInfo.versionName.orEmpty(),
        )
    }

    /**
     * MD5, as 32 lowercase hex digits, of the parts joined with no separator; null parts are left
     * out, so ("a", null, "b") signs "ab".
     */
    fun sign(parts: Array<out String?>): String = parts.filterNotNull().joinToString("").md5()
}
