/*
 * After the user answers the download dialog, builds an active DownloadItem for the confirmed
 * file. The item is passed to the view model together with the cookies, and then the download
 * manager screen opens.
 */
package com.dravilor.care.ui.browser

import android.app.Dialog
import android.content.Intent
import android.os.Environment
import com.dravilor.care.data.bean.DownloadItem
import com.dravilor.care.data.bean.DownloadStatus
import com.dravilor.care.ui.setting.DownloadManagerActivity
import com.dravilor.care.utils.DownloadUtils
import com.dravilor.care.view.DownloadDialog
import java.io.File
import kotlin.random.Random

class DownloadConfirmAction(private val fileName: String, private val url: String,
                             private val fragment: BrowserFragment,
                             private val contentType: String?,
                             private val contentLength: Long,
                             private val userAgent: String?,
                             private val cookies: String?): DownloadDialog.ResultCallback2 {
    override fun onResult(dialog: Dialog, ok: Boolean) {
        // The dialog is closed on either answer, and the negative answer does nothing else.
        dialog.cancel()
        if (ok) {
            // The id comes from Random.nextLong. The local path comes from uniqueFile in the app's
            // external downloads directory, based on ".downloadFile.cache". When that directory is
            // unavailable and getExternalFilesDir returns null, the URL fills the path field
            // instead.
            val downloadItem = DownloadItem(Random.nextLong(), DownloadStatus.ACTIVE, url, fileName,
                fragment.requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path?.let {
                    DownloadUtils.FileNameHelper.uniqueFile(File(it), ".downloadFile.cache")
                } ?: url,
                contentType, 0, contentLength, userAgent, Environment.DIRECTORY_DOWNLOADS, System.currentTimeMillis(),
                0, null, null)
            fragment.viewModel.download(downloadItem, cookies)
            // Starts only after download has been called, so the manager screen opens once the
            // request has been handed over.
            fragment.startActivity(Intent(fragment.requireActivity(),
                DownloadManagerActivity::class.java))
        }
    }
}
