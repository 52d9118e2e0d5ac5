/*
 * Helpers that build request pieces: an MD5 signature over joined parts plus the API key, full and
 * reduced Device snapshots, and remapped network and operator codes. generateDevice uses both
 * mapping functions, while generateSimpleDevice fills only a few fields and leaves the rest to the
 * Device defaults.
 */
package com.oblevel.sdk.news.data.model.oblevel

import com.oblevel.sdk.news.utils.DeviceInfoUtils
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.UUIDUtils
import com.oblevel.sdk.news.utils.md5
import com.oblevel.sdk.news.utils.toInt

// 生成 MD5 签名
internal fun generateSignature(vararg signParts: String?): String {
    // Null parts are dropped and the rest are joined with no separator before the API key is
    // appended, so ("a", null, "b") hashes "ab" followed by apiKey.
    return (signParts.filterNotNull().joinToString("") + SdkAppInstance.apiKey).md5()
}

/**
 * 收集设备信息
 */
@Suppress("DuplicatedCode")
internal fun generateDevice(timeStamp: Long): Device {
    // Only the first value of the UUID pair becomes deviceId.
    val uuids = UUIDUtils.getUUIDPair()
    val metrics = DeviceInfoUtils.getDisplayMetrics(SdkAppInstance.applicationContext)
    return Device(
        androidId = DeviceInfoUtils.getDeviceAndroidId(SdkAppInstance.applicationContext),
        brand = DeviceInfoUtils.getBrand(),
        channel = SdkAppInstance.channel,
        chipIdSha256 = DeviceInfoUtils.getChipIdSha256(), // 已 SHA256
        deviceId = uuids.first,
        freemeChannelNo = DeviceInfoUtils.getChannelNo(),
        freemeCustomerBr = DeviceInfoUtils.getCustomerBr(),
        freemeCustomerNo = DeviceInfoUtils.getCustomerNo(),
        imeiMd5 = DeviceInfoUtils.getImeiMd5(SdkAppInstance.applicationContext),
        isFreeme = DeviceInfoUtils.isFreeme().toInt(),
        model = DeviceInfoUtils.getModel(),
        network = getNetworkType(),
        oaid = SdkAppInstance.oaid,
        operator = getOperatorType(),
        osVersionInt = DeviceInfoUtils.getOsVersionInt(),
        osVersion = DeviceInfoUtils.getOsVersion(),
        packageName = DeviceInfoUtils.getPackageName(SdkAppInstance.applicationContext),
        screenHeight = metrics.heightPixels, // 取 displayMetrics 的具体属性
        screenWidth = metrics.widthPixels,
        ts = timeStamp,
        version = 66,
        versionCode = DeviceInfoUtils.getVersionCode(SdkAppInstance.applicationContext),
        versionName = DeviceInfoUtils.getVersionName(SdkAppInstance.applicationContext),
    )
}

// 只带渠道、芯片、客户端标识和包名等字段，其余使用默认值
@Suppress("DuplicatedCode")
internal fun generateSimpleDevice(timeStamp: Long): Device {
    // As in generateDevice, only the first UUID is used, and timeStamp is passed through unchanged
    // as ts.
    val uuids = UUIDUtils.getUUIDPair()

    return Device(
        channel = SdkAppInstance.channel,
        chipIdSha256 = DeviceInfoUtils.getChipIdSha256(), // 已 SHA256
        deviceId = uuids.first,
        isFreeme = DeviceInfoUtils.isFreeme().toInt(),
        packageName = DeviceInfoUtils.getPackageName(SdkAppInstance.applicationContext),
        ts = timeStamp,
        version = 66,
    )
}

// 辅助函数：网络类型转换
@Suppress("DuplicatedCode")
fun getNetworkType(): Int = when (DeviceInfoUtils.getNetWorkState(SdkAppInstance.applicationContext)) {
    // Maps the raw network state to the request code: 1 becomes 11, 3 to 6 become 2 to 5, and 7
    // becomes 1; any other value, including 2, becomes 0.
    1 -> 11
    3 -> 2
    4 -> 3
    5 -> 4
    6 -> 5
    7 -> 1
    else -> 0
}

// 辅助函数：运营商转换
@Suppress("DuplicatedCode")
fun getOperatorType(): Int = when (DeviceInfoUtils.getOperatorType()) {
    // Operator codes 0 to 3 pass through unchanged, and any other value collapses to 0.
    0 -> 0
    1 -> 1
    2 -> 2
    3 -> 3
    else -> 0
}
