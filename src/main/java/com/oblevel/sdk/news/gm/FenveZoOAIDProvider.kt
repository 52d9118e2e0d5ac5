/*
 * Supplies the ad library's OAID from SdkAppInstance, returning an empty string when none is set.
 */
package com.oblevel.sdk.news.gm

import com.fenvezo.ads.union.api.OAIDProvider
import com.oblevel.sdk.news.utils.SdkAppInstance

class FenveZoOAIDProvider(): OAIDProvider {
    override fun getOAID(): String {
        return SdkAppInstance.oaid ?: ""
    }
}
