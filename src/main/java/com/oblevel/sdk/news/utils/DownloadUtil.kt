package com.oblevel.sdk.news.utils

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment

/**
 * Hands a file download from an article page to the system download manager, which saves it in the
 * public Downloads folder and shows its progress.
 */
class DownloadUtil private constructor() {

    fun downloadAPK(url: String, fileName: String, userAgent: String?, cookie: String?, mimeType: String): Long {
        val request = DownloadManager.Request(Uri.parse(url))
            .setMimeType(mimeType)
            .setTitle(fileName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        userAgent?.let { request.addRequestHeader("User-Agent", it) }
        cookie?.let { request.addRequestHeader("Cookie", it) }
        val manager = SdkAppInstance.applicationContext
            .getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        return manager.enqueue(request)
    }

    companion object {
        private val sInstance by lazy { DownloadUtil() }

        @JvmStatic
        fun getInstance(): DownloadUtil = sInstance
    }
}
