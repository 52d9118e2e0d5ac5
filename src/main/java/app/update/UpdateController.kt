/*
 * Shows the update prompt and, on acceptance, starts the APK download while posting a progress
 * notification through the shared UpdateNotificationManager. For updates whose type is "force", it
 * also opens a ProgressDialog, stored on that manager, whose InstallConfirmListener installs the
 * downloaded file. Declining a forced update ends the process instead. On Android O and later, the
 * notification channel is created before posting because the shared builder targets channel id
 * "default".
 */
package app.update

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.dravilor.care.data.bean.createDownloadItem
import com.dravilor.care.utils.ToastUtils
import com.dravilor.care.utils.downloads.DownloadManager
import com.dravilor.update.R
import com.dravilor.update.UpdateBean
import com.dravilor.update.view.ConfirmCallback
import com.dravilor.update.view.ProgressDialog
import com.dravilor.update.view.UpdateDialog
import kotlin.system.exitProcess

class UpdateController(
    val application: Application,
    val toastUtils: ToastUtils,
    val downloadManager: DownloadManager,
    val updateNotificationManager: UpdateNotificationManager
) {

    fun showUpdateDialog(activity: Activity, bean: UpdateBean) {
        UpdateDialog(
            activity,
            R.style.commonDialogStyle,
            "V ${bean.version}",
            bean.message,
            object : ConfirmCallback {
                @SuppressLint("WrongConstant")
                override fun confirm(dialog: Dialog, confirm: Boolean) {
                    if (confirm) {
                        //开始下载
                        // The progress below is a notification, which from Android 13 needs this grant.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                            ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
                        ) {
                            // Request code 0; the result is not awaited, so the notification below
                            // is posted right away whether or not the grant is given.
                            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // The id "default" must match the builder's channel id in
                            // UpdateNotificationManager; creating a channel that already exists
                            // again does no harm, so repeated prompts are fine.
                            val channel = NotificationChannel(
                                "default",
                                "default",
                                NotificationManager.IMPORTANCE_DEFAULT
                            )
                            updateNotificationManager.notificationManager.createNotificationChannel(channel)
                            // The builder is one shared instance, so these settings stay on it for
                            // any later build; a max of 100 with progress 0 shows an empty
                            // determinate bar.
                            updateNotificationManager.builder
                                .setWhen(System.currentTimeMillis())
                                .setSmallIcon(R.mipmap.oblevel_browser_logo)
                                .setOnlyAlertOnce(true)
                                .setAutoCancel(true)
                                .setContentTitle(updateNotificationManager.application.resources.getString(R.string.update_downloading))
                                .setProgress(100, 0, false)
                            // Notification id 0; posting again with the same id replaces this
                            // notification instead of adding another.
                            updateNotificationManager.notificationManager.notify(0, updateNotificationManager.builder.build())
                        } else {
                            // Before Android O there are no channels, so only the builder is
                            // configured, and setWhen is left out here.
                            updateNotificationManager.builder
                                .setSmallIcon(R.mipmap.oblevel_browser_logo)
                                .setOnlyAlertOnce(true)
                                .setAutoCancel(true)
                                .setContentTitle(updateNotificationManager.application.resources.getString(R.string.update_downloading))
                                .setProgress(100, 0, false)
                            updateNotificationManager.notificationManager.notify(0, updateNotificationManager.builder.build())
                        }
                        if ("force" == bean.type) {
                            val title = String.format(
                                application.resources.getString(R.string.update_content),
                                "V${bean.version}"
                            )
                            // Kept on the shared manager so it can be reached outside this
                            // callback; its listener installs only once apkFile and updateInfo are
                            // both set.
                            updateNotificationManager.progressDialog = ProgressDialog(
                                activity,
                                R.style.commonDialogStyle,
                                title,
                                InstallConfirmListener(this@UpdateController)
                            )
                            updateNotificationManager.progressDialog?.show()
                        }
                        toastUtils.showText("下载中，可在“设置-下载管理”中查看")
                        val downloadItem = bean.createDownloadItem()
                        downloadManager.downloadUpdateApk(downloadItem)
                        dialog.dismiss()
                    } else {
                        if ("force" == bean.type) {
                            // A declined forced update kills this process, and exitProcess follows
                            // in case the kill has not yet taken effect.
                            Process.killProcess(Process.myPid())
                            exitProcess(0)
                        } else {
                            dialog.dismiss()
                        }
                    }
                }
            }
        )
            .show()
    }
}
