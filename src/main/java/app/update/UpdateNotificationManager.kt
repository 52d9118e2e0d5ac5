/*
 * Holds the update flow's shared state: the system notification manager, one builder on channel
 * "default", and the mutable values that UpdateController and InstallConfirmListener read.
 */
package app.update

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.dravilor.care.data.bean.DownloadItem
import com.dravilor.update.view.ProgressDialog
import java.io.File

class UpdateNotificationManager(
    val application: Application
) {
    val notificationManager: NotificationManager = application.getSystemService(
        Context.NOTIFICATION_SERVICE
    ) as NotificationManager
    val builder: NotificationCompat.Builder = NotificationCompat.Builder(application, "default")
    /**
     * Both apkFile and updateInfo must be non-null before InstallConfirmListener will install.
     */
    var apkFile: File? = null
    var updateInfo: DownloadItem.UpdateInfo? = null
    var progressDialog: ProgressDialog? = null
}
