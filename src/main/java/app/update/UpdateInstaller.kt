/*
 * Checks a downloaded APK against its expected MD5 and, on a match, launches the system installer
 * through a FileProvider content URI built by getInstallIntent. If the file exists but the hashes
 * do not match, or hashing fails, an error toast is shown instead. isDownloading separately asks
 * OkDownload whether the task for a DownloadItem is currently running.
 */
package app.update

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.widget.Toast
import androidx.core.content.FileProvider
import com.dravilor.care.data.bean.DownloadItem
import com.oblevel.sdk.news.utils.ToastUtil
import com.dravilor.update.R
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.StatusUtil
import java.io.File
import java.io.FileInputStream
import java.math.BigInteger
import java.security.MessageDigest

object UpdateInstaller {
    fun installApk(context: Context, apkFile: File, updateInfo: DownloadItem.UpdateInfo) {
        val apkMD5 = updateInfo.fileMd5
        if (apkFile.exists()) {
            // The file is hashed in 1024-byte chunks; the result is null for a path that is not a
            // regular file and "" on any read error, and both fail the match below.
            val md5 = try {
                if (apkFile.isFile) {
                    val buffer = ByteArray(1024)
                    val digest5: MessageDigest = MessageDigest.getInstance("MD5")
                    val inStream = FileInputStream(apkFile)
                    var len = 0
                    while (inStream.read(buffer, 0, 1024).also { len = it } != -1) {
                        digest5.update(buffer, 0, len)
                    }
                    inStream.close()
                    val bigInt = BigInteger(1, digest5.digest())
                    // BigInteger drops leading zeros, so padding restores the full 32 hex digits:
                    // a digest starting with byte 0x0a would otherwise give 31 characters.
                    bigInt.toString(16).padStart(32, '0')
                } else {
                    null
                }
            } catch (e: java.lang.Exception) {
                Log.e("OblevelUpdate", "getFileMD5 err=${e.message}")
                ""
            }

            // A blank expected hash never matches; the expected value is trimmed and compared
            // ignoring case, so uppercase hex still matches this lowercase output.
            if (!apkMD5.isNullOrBlank() && !md5.isNullOrEmpty() &&
                md5.equals(apkMD5.trim(), ignoreCase = true)
            ) {
                Log.e("OblevelUpdate", "installApk")
                // Any failure to start the installer is swallowed, and the return means no error
                // toast follows.
                runCatching {
                    context.startActivity(getInstallIntent(context, apkFile))
                }
                return
            }
        }
        // Reached on mismatch or hashing failure; if the file is missing, nothing is shown.
        if (apkFile.exists()) {
            val toast = Toast.makeText(
                context, context.resources.getText(R.string.updateself_install_error),
                Toast.LENGTH_SHORT
            )
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                ToastUtil.hookToast(toast)
            }
            toast.show()
        }
    }

    fun getInstallIntent(context: Context, file: File): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        // Needed because callers may pass a non-Activity context, as InstallConfirmListener does
        // with the Application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        intent.setDataAndType(
            FileProvider.getUriForFile(context, context.packageName + ".ylupdate", file),
            "application/vnd.android.package-archive"
        )
        intent.putExtra("installType", "visible")
        return intent
    }

    fun isDownloading(context: Context, downloadItem: DownloadItem): Boolean {
        // A task built from the same url, directory and file name identifies the existing
        // download; with no external files directory the answer is false.
        val task = DownloadTask
            .Builder(
                downloadItem.url,
                (context.getExternalFilesDir(downloadItem.destinationDirectory)
                    ?: return false).path,
                downloadItem.fileName
            ).build()
        var downloadStatus = StatusUtil.getStatus(task)
        if (downloadStatus != StatusUtil.Status.COMPLETED) {
            val downloadDispatcher = OkDownload.with().downloadDispatcher()
            if (downloadDispatcher.isPending(task)) {
                downloadStatus = StatusUtil.Status.PENDING
            } else if (downloadDispatcher.isRunning(task)) {
                downloadStatus = StatusUtil.Status.RUNNING
            }
        }
        // Only RUNNING gives true, so a pending or completed task reports false.
        return downloadStatus == StatusUtil.Status.RUNNING
    }
}
