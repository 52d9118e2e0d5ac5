/*
 * Opens an ad's permission details on click: a web page when the compliance info carries a
 * permission URL, otherwise a native permission list. Both screens are titled with the
 * app-permission string and are started from the ad view's context.
 */
package com.dravilor.care.view

import android.view.View
import com.bytedance.sdk.openadsdk.ComplianceInfo
import com.dravilor.care.R
import com.dravilor.care.ui.setting.PermissionListActivity
import com.dravilor.care.ui.web.PlainWebViewActivity

/**
 * 权限
 */
class AppAdPermissionClickListener(
    private val complianceInfo: ComplianceInfo,
    private val adView: AppAdView
) : View.OnClickListener {

    override fun onClick(v: View) {
        // 获取权限页面
        val permissionUrl = complianceInfo.permissionUrl
        if (permissionUrl.isNullOrBlank()) { // 没权限URL，使用应用权限列表
            val permissionsMap = complianceInfo.permissionsMap
            // If the URL is blank and the map is null or empty, the click does nothing.
            if (!permissionsMap.isNullOrEmpty()) { // 必须存在权限
                // Only the map's keys, which are the permission names, are passed to the list
                // screen, and its values are not used.
                PermissionListActivity.PermissionListLauncher.start(
                    adView.context,
                    adView.context.getString(R.string.app_permission),
                    complianceInfo.permissionsMap.keys.toTypedArray<String>()
                )
            }
        } else { // 有权限URL，用Web显示
            PlainWebViewActivity.WebViewLauncher.start(
                adView.context,
                adView.context.getString(R.string.app_permission),
                complianceInfo.permissionUrl
            )
        }
    }

}
