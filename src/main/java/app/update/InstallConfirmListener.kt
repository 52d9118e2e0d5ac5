/*
 * Confirm callback that installs the APK file and update info held in the shared
 * UpdateNotificationManager; it does nothing on decline, or if either value is still null.
 */
package app.update

import android.app.Dialog
import com.dravilor.update.view.ConfirmCallback

class InstallConfirmListener(
    val controller: UpdateController
) : ConfirmCallback {
    override fun confirm(dialog: Dialog, confirm: Boolean) {
        if (confirm) {
            controller.let {
                val apkFile = it.updateNotificationManager.apkFile
                val updateInfo = it.updateNotificationManager.updateInfo
                if (apkFile != null && updateInfo != null) {
                    UpdateInstaller.installApk(it.application, apkFile, updateInfo)
                }
            }
        }
    }
}
