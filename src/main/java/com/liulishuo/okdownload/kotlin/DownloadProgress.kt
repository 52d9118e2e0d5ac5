/*
 * Bundles a possibly null task with its current and total offsets.
 */
package com.liulishuo.okdownload.kotlin

import com.liulishuo.okdownload.DownloadTask

data class DownloadProgress(
    val task: DownloadTask?,
    val currentOffset: Long,
    val totalOffset: Long
)
