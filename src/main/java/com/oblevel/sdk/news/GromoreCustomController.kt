/*
 * Answers the ad library's privacy questions from shared SdkAppInstance state. Android ID and IMEI
 * come from DeviceInfoUtils, and the OAID comes from the stored value. Location and Wi-Fi access
 * depend on the channel, phone state is always refused, and the mediation privacy flags are read
 * live.
 */
package com.oblevel.sdk.news

import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig
import com.oblevel.sdk.news.utils.DeviceInfoUtils
import com.oblevel.sdk.news.utils.SdkAppInstance

class GromoreCustomController(): TTCustomController() {

    override fun getAndroidId(): String? {
        return DeviceInfoUtils.getDeviceAndroidId(SdkAppInstance.applicationContext)
    }

    override fun getDevImei(): String? {
        return DeviceInfoUtils.getImei(SdkAppInstance.applicationContext)
    }

    override fun getDevOaid(): String? {
        return SdkAppInstance.oaid
    }

    override fun isCanUseLocation(): Boolean {
        // Exact, case-sensitive match: only the channel "Market" turns location off, and any other
        // value allows it.
        return if (SdkAppInstance.channel == "Market") {
            false
        } else {
            true
        }
    }

    override fun isCanUsePhoneState(): Boolean {
        return false
    }

    override fun isCanUseWifiState(): Boolean {
        // Follows the same channel rule as location.
        return if (SdkAppInstance.channel == "Market") {
            false
        } else {
            true
        }
    }

    override fun getMediationPrivacyConfig(): MediationPrivacyConfig {
        // Each call returns a new anonymous config whose getters read SdkAppInstance every time
        // they run, so later changes to the flags are seen.
        return object : MediationPrivacyConfig() {
            override fun isLimitPersonalAds(): Boolean {
                return SdkAppInstance.isLimitPersonalAds
            }

            override fun isProgrammaticRecommend(): Boolean {
                return SdkAppInstance.isProgrammaticRecommend
            }
        }
    }

}
