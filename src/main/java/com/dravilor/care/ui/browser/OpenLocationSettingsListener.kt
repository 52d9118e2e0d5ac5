/*
 * Dialog result handler that cancels the dialog and, only on a positive result, opens the system
 * location settings screen using the dialog's context.
 */
package com.dravilor.care.ui.browser

import android.app.Dialog
import android.content.Intent
import android.provider.Settings

import com.dravilor.care.view.CommonDialog

/**
 * 跳转定位服务
 */
class OpenLocationSettingsListener(val commonDialog: CommonDialog) :
    CommonDialog.ResultListener {
    override fun onResult(dialog: Dialog, isSuccess: Boolean) {
        dialog.cancel()
        if (isSuccess) {
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            commonDialog.context.startActivity(intent)
        }
    }
}
