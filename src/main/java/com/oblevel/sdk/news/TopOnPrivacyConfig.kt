/*
 * Privacy config for the TopOn library: it supplies the stored OAID and returns null for both GAID
 * and IMEI.
 */
package com.oblevel.sdk.news

import com.anythink.core.api.ATPrivacyConfig
import com.oblevel.sdk.news.utils.SdkAppInstance

class TopOnPrivacyConfig: ATPrivacyConfig {
    override fun getDevOaid(): String? {
        return SdkAppInstance.oaid
    }

    override fun getDevGaid(): String? {
        return null
    }

    override fun getDevImei(): String? {
        return null
    }
}
