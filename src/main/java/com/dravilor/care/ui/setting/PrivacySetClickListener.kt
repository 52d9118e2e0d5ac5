/*
 * Opens the app's system settings page through AppSettingsLauncher whenever the attached view in
 * PrivacySetActivity is clicked.
 */
package com.dravilor.care.ui.setting

import android.view.View
import com.dravilor.care.utils.AppSettingsLauncher

internal class PrivacySetClickListener(private val activity: PrivacySetActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        AppSettingsLauncher.openAppSettings(activity)
    }
}
