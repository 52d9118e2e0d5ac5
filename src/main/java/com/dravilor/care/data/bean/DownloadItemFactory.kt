/*
 * Turns an UpdateBean into a fresh active DownloadItem for its APK, keeping version and checksum
 * in the embedded UpdateInfo.
 */
package com.dravilor.care.data.bean

import com.dravilor.update.UpdateBean
import kotlin.random.Random

/**
 * 创建下载项的工厂函数
 */
fun UpdateBean.createDownloadItem(): DownloadItem {
    // For example, fileMd5 "abc" and version "1.2" give "abc_1.2.apk", used as both fileName and
    // storeFileName.
    val fileName = "${fileMd5}_${version}.apk"
    // The id is a random Long.
    return DownloadItem(
        id = Random.nextLong(),
        status = DownloadStatus.ACTIVE,
        url = fileUrl,
        fileName = fileName,
        storeFileName = fileName,
        contentType = "application/vnd.android.package-archive",
        currentBytesCopied = 0L,
        contentLength = 0L,
        userAgent = null,
        createTime = System.currentTimeMillis(),
        updateInfo = DownloadItem.UpdateInfo(
            version = version,
            fileMd5 = fileMd5
        )
    )
}
