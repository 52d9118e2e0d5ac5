/*
 * Runs file downloads with OkDownload and mirrors each task's progress and outcome into
 * DownloadManagerRepository records keyed by the item id. download, downloadUpdateApk and start
 * build a DownloadTask with createTask, put it in taskMap and hand it to doTask, whose listener
 * writes length, status, size and file name back through coroutines on a shared IO scope. pause
 * and cancel stop the task held in taskMap, and cancel also deletes the item's files and records.
 * On completion the temporary storeFileName file is renamed to the resolved fileName, then APKs go
 * to the installer or the update notification and images go to the media scanner. Items carrying
 * updateInfo also drive UpdateNotificationManager's notification and dialog on the main thread.
 */
package com.dravilor.care.utils.downloads

import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.webkit.CookieManager
import com.dravilor.care.AppGlobals
import com.dravilor.care.R
import com.dravilor.care.data.bean.DownloadItem
import com.dravilor.care.data.bean.DownloadStatus
import com.dravilor.care.data.repository.DownloadManagerRepository
import com.dravilor.care.utils.DownloadUtils
import com.dravilor.care.utils.FileIntents
import com.dravilor.update.R as UpdateR
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.breakpoint.BlockInfo
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend
import java.io.File
import java.net.IDN
import java.net.URI
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.update.UpdateInstaller
import app.update.UpdateNotificationManager

class DownloadManager(
    private val context: Application,
    private val downloadManagerRepository: DownloadManagerRepository,
    private val updateNotificationManager: UpdateNotificationManager
) {
    /**
     * SupervisorJob keeps one failing coroutine from cancelling its siblings. Listener callbacks
     * each launch their repository writes here on Dispatchers.IO, so those writes can run
     * concurrently and in no fixed order relative to one another.
     */
    private val scope by lazy {
        CoroutineScope(SupervisorJob()+ Dispatchers.IO)
    }

    /**
     * Keyed by DownloadItem id, and shared by the main thread and the IO coroutines. pause keeps
     * the entry so start can reuse it. Only cancel removes entries.
     */
    private val taskMap = ConcurrentHashMap<Long, DownloadTask>()

    /**
     * Maps a name to a FormatEnum by its extension. A null or blank name, or one whose extension
     * is empty, gives UNKNOWN. The extension is lowercased first, so "App.APK" and "app.apk" find
     * the same format.
     */
    private fun getFormat(content: String?): DownloadUtils.FormatEnum {
        return if (content.isNullOrBlank())
            DownloadUtils.FormatEnum.UNKNOWN
        else {
            val ext = DownloadUtils.FileNameHelper.extensionOf(content)
            val formatStr = ext.lowercase(Locale.getDefault())
            if (TextUtils.isEmpty(formatStr)) {
                DownloadUtils.FormatEnum.UNKNOWN
            } else {
                DownloadUtils.FileNameHelper.findFormat(formatStr)
            }
        }
    }

    /**
     * Reads the archive's package info and stores its label, package name, version name and
     * version code as the item's appInfo. Returns without writing when the file cannot be parsed
     * as a package or the record no longer exists; a null versionName is stored as an empty
     * string.
     */
    private suspend fun resolveApk(file: File, id: Long) {
        val packageManager = context.packageManager
        val packInfo = packageManager.getPackageArchiveInfo(file.path, PackageManager.GET_ACTIVITIES) ?: return

        val appInfo = packInfo.applicationInfo
        val appName = packageManager.getApplicationLabel(appInfo).toString()
        val packageName = packInfo.packageName
        val version = packInfo.versionName ?: ""
        val code = packInfo.versionCode

        // The record is fetched fresh by id and changed in place before being written back, so
        // other fields written meanwhile by listener coroutines are kept.
        val item = downloadManagerRepository.getDownloadItem(id)?.apply {
            this.appInfo = DownloadItem.AppInfo(appName, packageName, version, code)
        } ?: return
        downloadManagerRepository.updateDownloadItem(item)
    }

    /**
     * Builds a task that writes into dir under fileName. The Cookie header comes from the cookies
     * argument when it is non-blank, otherwise from the WebView CookieManager's cookies for url,
     * and is left out when neither has any. useServerFileName is passed straight through to the
     * task.
     */
    private fun createTask(
        url: String,
        fileName: String,
        dir: File,
        cookies: String? = null,
        useServerFileName: Boolean = false
    ): DownloadTask {
        // The map is mutable because User-Agent is added to it in every case below.
        val header = if (!cookies.isNullOrBlank()) {
            mutableMapOf("Cookie" to listOf(cookies))
        } else {
            val cookie = CookieManager.getInstance().getCookie(url)
            if (!cookie.isNullOrBlank()) mutableMapOf("Cookie" to listOf(cookie)) else mutableMapOf<String, List<String>>()
        }
        header["User-Agent"] = listOf("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/85.0.4183.102 Safari/537.36")
        return DownloadTask(
            url,
            Uri.fromFile(dir),
            0,
            4096,
            16384,
            65536,
            2000,
            true,
            1000,
            header,
            fileName,
            true,
            false,
            useServerFileName,
            null,
            null
        )
    }

    /**
     * For each record, deletes the files under its directory, then deletes the records, then
     * removes and cancels the in-memory tasks. An empty list returns before any repository call.
     * Because the records go first, listener coroutines that re-read the item afterwards find none
     * and return early.
     */
    suspend fun cancel(ids: ArrayList<Long>) {
        if (ids.isEmpty()) return
        val downloadItems = downloadManagerRepository.getDownloadItemList(ids)
        downloadItems.forEach { item ->
            withContext(Dispatchers.IO) {
                context.getExternalFilesDir(item.destinationDirectory)?.let { parent ->
                    buildList {
                        // Both names are tried: before completion the data sits in storeFileName,
                        // after the rename in fileName. When they are equal the same file is
                        // simply checked twice.
                        add(File(parent, item.storeFileName))
                        item.fileName?.let { name ->
                            add(File(parent, name))
                        }
                    }.forEach { file ->
                        if (file.exists()) {
                            // A failed delete is swallowed so the remaining files and the record
                            // deletion still go ahead.
                            runCatching { file.delete() }
                        }
                    }
                }
            }
        }
        downloadManagerRepository.deleteDownloadList(ids)
        ids.forEach { id ->
            taskMap.remove(id)?.also { it.cancel() }
        }
    }

    /**
     * Enqueues task with a listener bound to id; a null task does nothing. Each call makes a new
     * listener, so completed and nameJob start fresh on every enqueue, including a restart from
     * start.
     */
    private fun doTask(
        id: Long,
        task: DownloadTask?,
        wifiAutomatic: Boolean = false
    ) {
        task?.apply {
            // 任务未完成且与等待或运行中的任务无冲突时加入等待队列
            enqueue(object : DownloadListener4WithSpeed() {

                // The coroutine from connectEnd that resolves the final file name; taskEnd joins
                // it so the rename sees that name. Each connectEnd call replaces it, so only the
                // latest one is awaited.
                @Volatile
                private var nameJob: Job? = null

                // Set when the task completes, so a progress update that reaches the main thread
                // later does not put the downloading state back over the completed one.
                @Volatile
                private var completed = false

                // Records the total length as soon as the breakpoint info is known, before any
                // progress arrives.
                override fun infoReady(task: DownloadTask, info: BreakpointInfo, fromBreakpoint: Boolean, model: Listener4SpeedAssistExtend.Listener4SpeedModel) {
                    scope.launch {
                        downloadManagerRepository.updateDownloadItemContentLength(
                            id,
                            info.totalLength
                        )
                    }
                }

                // Marks the record ACTIVE and clears the user-pause flag to 0. When wifiAutomatic
                // is true, the task is paused straight after starting through pause(id, false),
                // which sets PAUSED and cancels the task but leaves the flag at 0.
                override fun taskStart(task: DownloadTask) {
                    scope.launch {
                        downloadManagerRepository.updateDownloadItemStatus(id, DownloadStatus.ACTIVE)
                        downloadManagerRepository.updateDownloadItemUserPauseOrNot(id, 0)
                        if (wifiAutomatic) {
                            pause(id, false)
                        }
                    }
                }

                override fun connectStart(task: DownloadTask, blockIndex: Int, requestHeaderFields: MutableMap<String, MutableList<String>>) {}

                // Resolves a final file name from the response. It stops early when the stored
                // name is already an APK name, or equals storeFileName. The content type prefers
                // the record's non-blank contentType and falls back to the last Content-Type
                // header value.
                override fun connectEnd(task: DownloadTask, blockIndex: Int, responseCode: Int, responseHeaderFields: MutableMap<String, MutableList<String>>) {
                    nameJob = scope.launch {
                        val item = downloadManagerRepository.getDownloadItem(id) ?: return@launch
                        if (getFormat(item.fileName) == DownloadUtils.FormatEnum.APK)
                            return@launch
                        if (item.fileName == item.storeFileName)
                            return@launch
                        val contentDisposition = responseHeaderFields["Content-Disposition"]?.last()
                        val contentType = item.contentType?.takeUnless { it.isBlank() }
                            ?: responseHeaderFields["Content-Type"]?.last()
                        val name = DownloadUtils.FileNameHelper.resolveFileName(
                            context, contentDisposition, item.destinationDirectory, task.url, contentType
                        )
                        downloadManagerRepository.updateDownloadItemFileName(name, id)
                    }
                }

                override fun progressBlock(task: DownloadTask, blockIndex: Int, currentBlockOffset: Long, blockSpeed: SpeedCalculator) {}

                // Writes the current offset to the record. For update items it then turns the
                // offset into a percent and pushes it to the dialog's bar and to notification 0,
                // the same id the completion and failure branches use. It also clears apkFile and
                // updateInfo on the manager while the download runs.
                override fun progress(task: DownloadTask, currentOffset: Long, taskSpeed: SpeedCalculator) {
                    scope.launch {
                        downloadManagerRepository.updateDownloadItemSize(id, currentOffset)
                        val item = downloadManagerRepository.getDownloadItem(id) ?: return@launch
                        if (item.updateInfo != null) {
                            withContext(Dispatchers.Main) {
                                if (completed) return@withContext
                                val client = OkDownload.with()
                                val store = client.breakpointStore()
                                val storedInfo = store
                                    .get(store.findOrCreateId(task))
                                    ?.copy()
                                val max = storedInfo?.totalLength ?: 0L
                                // The total comes from a copy of OkDownload's stored breakpoint
                                // info. For example 2,500,000 of 10,000,000 bytes gives (0.25 ×
                                // 100).toInt() = 25; an unknown or zero total gives 0.
                                val progress = if (max > 0) ((currentOffset / max.toFloat()) * 100).toInt() else 0
                                updateNotificationManager.apply {
                                    progressDialog?.progressBar?.progress = progress
                                    builder.setContentTitle(application.resources.getString(UpdateR.string.update_downloading))
                                        .setProgress(100, progress, false)
                                        .setContentText("下载进度：$progress%")
                                    notificationManager.notify(0, builder.build())
                                    apkFile = null
                                    updateInfo = null
                                }
                            }
                        }
                    }
                }

                override fun blockEnd(task: DownloadTask, blockIndex: Int, info: BlockInfo, blockSpeed: SpeedCalculator) {}

                // Only COMPLETED, the failure causes and SAME_TASK_BUSY touch state here; CANCELED
                // is left to whoever cancelled.
                override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, taskSpeed: SpeedCalculator) {
                    when (cause) {
                        EndCause.COMPLETED -> {
                            // Set on the download thread before the coroutine is launched, so
                            // progress blocks already queued for the main thread see it and
                            // return.
                            completed = true
                            scope.launch {
                                // Waiting for the name job makes the re-read record below carry
                                // the resolved fileName rather than the temporary one.
                                nameJob?.join()
                                downloadManagerRepository.updateDownloadItemStatus(id, DownloadStatus.COMPLETED)
                                val item = downloadManagerRepository.getDownloadItem(id) ?: return@launch
                                context.getExternalFilesDir(item.destinationDirectory)?.let { parent ->
                                    item.fileName?.takeIf { it.isNotBlank() }?.let { name ->
                                        val tempFile = File(parent, item.storeFileName)
                                        val realFile = File(parent, name)
                                        // Renames only when the names differ and the temporary
                                        // file is still there, so an item whose data was already
                                        // moved is left alone.
                                        if (item.fileName != item.storeFileName && tempFile.exists()) {
                                            tempFile.renameTo(realFile)
                                        }
                                        // The length of the final file is written over the length
                                        // reported in infoReady.
                                        downloadManagerRepository.updateDownloadItemContentLength(id, realFile.length())
                                        // The format is judged from the final name, so a file
                                        // renamed to ".apk" by connectEnd is treated as an APK.
                                        when (getFormat(item.fileName)) {
                                            DownloadUtils.FormatEnum.APK -> {
                                                resolveApk(realFile, id)
                                                val updateInfo = item.updateInfo
                                                // Without updateInfo this is an ordinary APK
                                                // download, so the system installer is opened at
                                                // once.
                                                if (updateInfo == null) {
                                                    try {
                                                        context.startActivity(FileIntents.createInstallIntent(context, realFile))  // 直接启动安装程序
                                                    } catch (e: Exception) {
                                                        // 无法打开时忽略
                                                    }
                                                } else {
                                                    withContext(Dispatchers.Main) {
                                                        // 更新进度条和内容视图
                                                        updateNotificationManager.apply {
                                                            progressDialog?.progressBar?.progress = 100
                                                            progressDialog?.installButton?.visibility = View.VISIBLE

                                                            // Tapping the notification opens the installer for
                                                            // this file. Request code 0 with FLAG_UPDATE_CURRENT
                                                            // replaces the extras of a matching earlier
                                                            // PendingIntent instead of adding a new one.
                                                            val pendingIntent = PendingIntent.getActivity(
                                                                application,
                                                                0,
                                                                UpdateInstaller.getInstallIntent(application, realFile),
                                                                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                                                            )
                                                            // 下载完成
                                                            builder.setProgress(100, 100, false)
                                                                .setContentText("下载进度：100%")
                                                                .setContentTitle(application.resources.getString(UpdateR.string.update_success))
                                                                .setContentIntent(pendingIntent)
                                                            notificationManager.notify(0, builder.build())
                                                            // Puts back the apkFile and updateInfo that progress
                                                            // cleared, now pointing at the finished file.
                                                            apkFile = realFile
                                                            this.updateInfo = updateInfo
                                                        }
                                                        // On the main thread: a file that fails the MD5 check is answered with a toast.
                                                        UpdateInstaller.installApk(context, realFile, updateInfo)
                                                    }
                                                }
                                            }
                                            // The scanner broadcast makes the finished image
                                            // visible to gallery and media apps.
                                            DownloadUtils.FormatEnum.IMG -> {
                                                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                                                intent.data = Uri.fromFile(realFile)
                                                AppGlobals.appContext.sendBroadcast(intent)
                                            }
                                            else -> {}
                                        }
                                    }
                                }
                            }
                        }
                        // All three causes mark the record FAILED; only ERROR on an update item
                        // also retitles notification 0. PRE_ALLOCATE_FAILED and FILE_BUSY change
                        // the status alone.
                        EndCause.ERROR, EndCause.PRE_ALLOCATE_FAILED, EndCause.FILE_BUSY -> {
                            scope.launch {
                                downloadManagerRepository.updateDownloadItemStatus(id, DownloadStatus.FAILED)
                                val item = downloadManagerRepository.getDownloadItem(id) ?: return@launch
                                if (cause == EndCause.ERROR && item.updateInfo != null) {
                                    withContext(Dispatchers.Main) {
                                        updateNotificationManager.apply {
                                            builder.setContentTitle(application.resources.getString(UpdateR.string.update_download_fail))
                                            notificationManager.notify(0, builder.build())
                                        }
                                    }
                                }
                            }
                        }
                        // An identical task is already running or waiting, so this one cancels
                        // itself and the record keeps the status the other task writes.
                        EndCause.SAME_TASK_BUSY -> {
                            task.cancel()
                        }
                        EndCause.CANCELED -> {}
                    }
                }

            })
        }

    }

    private fun String.isValidUrl(): Boolean = runCatching {
        val uri = URI.create(this)
        uri.scheme?.lowercase(Locale.ROOT) in setOf("http", "https") &&
            uri.host?.let { IDN.toASCII(it, IDN.USE_STD3_ASCII_RULES).isNotEmpty() } == true
    }.getOrDefault(false)

    /**
     * Rejects unsupported URLs with a toast; a null external files dir returns silently. The task
     * enters taskMap before the coroutine runs so pause and cancel find it at once, and the record
     * is inserted before enqueueing so listener callbacks can read it.
     */
    fun download(downloadItem: DownloadItem, cookies: String?, showToast: (Int) -> Unit) {
        if (downloadItem.url.isNullOrBlank() || downloadItem.url.isValidUrl().not()) {
            showToast(R.string.download_not_support)
            return
        }

        val dir = context.getExternalFilesDir(downloadItem.destinationDirectory) ?: return
        val task = createTask(downloadItem.url, downloadItem.storeFileName, dir, cookies = cookies)
        taskMap[downloadItem.id] = task
        scope.launch {
            downloadManagerRepository.insertDownloadItem(downloadItem)
            doTask(downloadItem.id, task)
        }
    }

    /**
     * Runs only when updateInfo has a non-blank MD5 and UpdateInstaller does not report this item
     * as already downloading. A record with the same URL and MD5 is reused: its in-memory task is
     * re-enqueued, or a new task is built for it without inserting another record. Otherwise the
     * item is inserted and downloaded.
     */
    fun downloadUpdateApk(downloadItem: DownloadItem) {
        downloadItem.updateInfo?.fileMd5?.takeIf { it.isNotBlank() }?.let { md5 ->
            if (UpdateInstaller.isDownloading(context, downloadItem)) return@let
            scope.launch {
                val targetItem = downloadManagerRepository.getDownloadItemByUrlAndMd5(downloadItem.url, md5)
                if (targetItem != null) {
                    val existingTask = taskMap[targetItem.id]
                    if (existingTask != null) {
                        doTask(targetItem.id, existingTask)
                    } else {
                        downloadUpdateApkInternal(targetItem, null)
                    }
                } else {
                    downloadUpdateApkInternal(downloadItem) {
                        downloadManagerRepository.insertDownloadItem(downloadItem)
                    }
                }
            }
        }
    }

    /**
     * The task keeps the server's file name. block runs after the task is built but before it is
     * registered and enqueued, so an inserted record exists before any callback. A null directory
     * returns before block, so no record is inserted then.
     */
    private suspend fun downloadUpdateApkInternal(item: DownloadItem, block: (suspend () -> Unit)?) {
        val dir = context.getExternalFilesDir(item.destinationDirectory) ?: return
        val task = createTask(item.url, item.storeFileName, dir, useServerFileName = true)
        block?.invoke()
        taskMap[item.id] = task
        doTask(item.id, task)
    }

    /**
     * Status becomes PAUSED before the task is cancelled, and the listener's CANCELED branch
     * writes nothing, so PAUSED stays. When wifiAutomatic is true the user-pause flag is set to 1;
     * taskStart resets it to 0 on the next start. The task stays in taskMap for start to reuse.
     */
    suspend fun pause(id:Long, wifiAutomatic: Boolean) {
        downloadManagerRepository.updateDownloadItemStatus(id, DownloadStatus.PAUSED)
        if (wifiAutomatic)
            downloadManagerRepository.updateDownloadItemUserPauseOrNot(id, 1)
        taskMap[id]?.also {
            it.cancel()
        }
    }

    /**
     * Reuses the task still held in taskMap when there is one. Otherwise it rebuilds a task from
     * the stored record with cookies from CookieManager only, and returns silently if the record
     * or its directory is missing.
     */
    suspend fun start(id: Long) {
        taskMap[id]?.also {
            doTask(id, it)
            return
        }

        val item = downloadManagerRepository.getDownloadItem(id) ?: return
        val dir = context.getExternalFilesDir(item.destinationDirectory) ?: return
        val task = createTask(item.url, item.storeFileName, dir)
        taskMap[id] = task
        doTask(id, task)
    }

}
