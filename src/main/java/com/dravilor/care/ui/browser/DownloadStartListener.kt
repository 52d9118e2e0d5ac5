/*
 * Answers a WebView download request by working out a file name from the disposition header, URL
 * and MIME type, and by reading the cookies for the URL. It then shows a DownloadDialog whose
 * DownloadConfirmAction carries these values. The fragment keeps one dialog at a time: any earlier
 * one is cancelled and the new one is stored in downloadDialog.
 */
package com.dravilor.care.ui.browser

import android.os.Environment
import android.view.View
import android.webkit.CookieManager
import android.webkit.DownloadListener
import com.dravilor.care.R
import com.dravilor.care.utils.DownloadUtils
import com.dravilor.care.utils.Utils
import com.dravilor.care.view.DownloadDialog

class DownloadStartListener(private val fragment: BrowserFragment) : DownloadListener {

    override fun onDownloadStart(url: String, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        // 解析文件名
        val fileName = DownloadUtils.FileNameHelper.resolveFileName(
            fragment.requireContext(), contentDisposition, Environment.DIRECTORY_DOWNLOADS, url, mimetype
        )

        // The cookies are read now so they reach the confirm action along with the other request
        // details.
        val cookies = CookieManager.getInstance().getCookie(url)

        fragment.downloadDialog?.cancel()
        val dialog = DownloadDialog(fragment.requireContext())
        dialog.setListener(DownloadConfirmAction(fileName, url, fragment, mimetype, contentLength, userAgent, cookies))

        // The cellular hint is visible only when Utils.isMobileConnected() reports a mobile
        // connection.
        dialog.cellularHint.visibility = if (Utils.isMobileConnected()) View.VISIBLE else View.GONE
        dialog.fileName.text = String.format(dialog.context.getString(R.string.file_name), fileName)
        dialog.fileSize.text = String.format(dialog.context.getString(R.string.file_size), DownloadUtils.FileNameHelper.formatSize(contentLength))
        dialog.show()

        fragment.downloadDialog = dialog
    }

}
