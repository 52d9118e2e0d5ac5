/*
 * Answers the Djx library's privacy hooks. Device identifiers come from DeviceInfoUtils using the
 * shared application context, and each value may be null.
 */
package com.oblevel.sdk.news

import com.bytedance.sdk.djx.IDJXPrivacyController
import com.oblevel.sdk.news.utils.DeviceInfoUtils
import com.oblevel.sdk.news.utils.SdkAppInstance

class DjxPrivacyController : IDJXPrivacyController() {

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
        // Returns a fixed false, whatever the channel or the context.
        return false
    }

}
