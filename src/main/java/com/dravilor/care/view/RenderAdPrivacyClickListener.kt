/*
 * On click, opens the rendered ad's privacy policy URL in a plain web view titled with the
 * privacy-policy string.
 */
package com.dravilor.care.view

import android.view.View
import com.bytedance.sdk.openadsdk.ComplianceInfo
import com.dravilor.care.R
import com.dravilor.care.ui.web.PlainWebViewActivity

/**
 * 隐私
 */
class RenderAdPrivacyClickListener(
    private val complianceInfo: ComplianceInfo,
    private val adView: RenderAdView
) : View.OnClickListener {

    override fun onClick(v: View) {
        // 获取隐私页面
        val privacyUrl = complianceInfo.privacyUrl
        // A null or blank URL makes the click do nothing, so no web view is started.
        if (!privacyUrl.isNullOrBlank()) {
            PlainWebViewActivity.WebViewLauncher.start(
                adView.context,
                adView.context.getString(R.string.privacy_policy),
                complianceInfo.privacyUrl
            )
        }
    }

}
