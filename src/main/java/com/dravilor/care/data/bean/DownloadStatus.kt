/*
 * Lifecycle states of a DownloadItem, persisted through DownloadStatusConverter.
 */
package com.dravilor.care.data.bean

/**
 * 下载状态
 */
enum class DownloadStatus {
    ACTIVE,
    PAUSED,
    CANCELLED,
    FAILED,
    COMPLETED,
}
