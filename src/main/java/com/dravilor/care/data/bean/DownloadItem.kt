package com.dravilor.care.data.bean

import android.os.Environment
import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.result.DownloadStatusConverter

/**
 * 下载任务实体
 *
 * @property id 唯一标识
 * @property url 下载地址
 * @property fileName 文件名（可选）
 * @property storeFileName 存储的文件名
 * @property createTime 创建时间
 * @property destinationDirectory 目标存储路径
 * @property contentType 内容类型
 * @property currentBytesCopied 当前已下载字节
 * @property contentLength 总字节数（可选）
 * @property userAgent 用户代理（可选）
 * @property status 下载状态
 * @property userPauseOrNot 用户是否手动暂停
 */
@Keep
@Entity(tableName = "download_item")
@TypeConverters(DownloadStatusConverter::class)
data class DownloadItem(
    @PrimaryKey
    val id: Long,
    var status: DownloadStatus,
    val url: String,
    val fileName: String? = null,
    val storeFileName: String,
    val contentType: String? = null,
    var currentBytesCopied: Long = 0L,
    val contentLength: Long? = null,
    val userAgent: String? = null,
    val destinationDirectory: String = Environment.DIRECTORY_DOWNLOADS,
    val createTime: Long,
    val userPauseOrNot: Int = 0,

    @Embedded(prefix = "appInfo_")
    var appInfo: AppInfo? = null,

    @Embedded(prefix = "updateInfo_")
    var updateInfo: UpdateInfo? = null,

    ) {
    @Keep
    data class AppInfo(
        val appName: String,
        val packageName: String,
        val versionName: String,
        val versionCode: Int,
    )

    @Keep
    data class UpdateInfo(
        val version: String,
        val fileMd5: String,
    )
}
