/*
 * Answers the Dp library's privacy hooks the same way as DjxPrivacyController: identifiers are
 * read through DeviceInfoUtils with the shared application context, and phone-state use is
 * refused.
 */
package com.oblevel.sdk.news

import com.bytedance.sdk.dp.IDPPrivacyController
import com.oblevel.sdk.news.utils.DeviceInfoUtils
import com.oblevel.sdk.news.utils.SdkAppInstance

class DpPrivacyController : IDPPrivacyController() {

    override fun getAndroidId(): String? {
        return DeviceInfoUtils.getDeviceAndroidId(SdkAppInstance.applicationContext)
    }

    override fun getImei(): String? {
        return DeviceInfoUtils.getImei(SdkAppInstance.applicationContext)
    }

    override fun getImsi(): String? {
        return DeviceInfoUtils.getImei(SdkAppInstance.applicationContext)
    }

    override fun isCanUsePhoneState(): Boolean {
        // Returns a fixed false, with no dependence on the channel.
        return false
    }
}
