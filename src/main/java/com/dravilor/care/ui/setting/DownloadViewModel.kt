/*
 * Routes download actions from the settings screen to the download manager or its repository, each
 * on viewModelScope. Results reach the UI through state, where each update is a fresh
 * DownloadUiModel wrapping one-shot Events.
 */
package com.dravilor.care.ui.setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.Event
import com.dravilor.care.data.bean.DownloadItem
import com.dravilor.care.data.repository.DownloadManagerRepository
import com.dravilor.care.utils.downloads.DownloadManager
import kotlinx.coroutines.launch

class DownloadViewModel constructor(
    private val downloadManager: DownloadManager,
    private val downloadManagerRepository: DownloadManagerRepository
) : ViewModel() {

    val state = MutableLiveData<DownloadUiModel>()

    /**
     * Arguments left out stay null, so each publish replaces the previous model instead of merging
     * with it. A delete result therefore clears any list that was last shown.
     */
    private fun updateState(
        deleteState: Event<Boolean>? = null,
        downloadList: Event<List<DownloadItem>>? = null,
    ) {
        state.value = DownloadUiModel(
            deleteState, downloadList
        )
    }

    /**
     * 下载
     */
    fun startDownload(id: Long) {
        viewModelScope.launch {
            downloadManager.start(id)
        }
    }

    /**
     * 删除下载项
     */
    fun deleteDownloadItem(list: List<DownloadItem>) {
        viewModelScope.launch {
            val ids = ArrayList(list.map { it.id })
            downloadManager.cancel(ids)
            // This runs only after cancel returns, so the UI is told of the deletion once
            // cancellation has been handed to the manager.
            updateState(deleteState = Event(true))
        }
    }

    /**
     * 暂停下载
     */
    fun pauseDownload(id: Long) {
        viewModelScope.launch {
            downloadManager.pause(id, wifiAutomatic = true)
        }
    }

    fun updateDownloadItemUserPauseOrNot(id: Long, userPauseOrNot: Int) {
        viewModelScope.launch {
            downloadManagerRepository.updateDownloadItemUserPauseOrNot(id, userPauseOrNot)
        }
    }

    fun getDownloadItemList() {
        // Each call starts another collector. Collection lasts until the flow completes or
        // viewModelScope is cancelled.
        viewModelScope.launch {
            // Empty lists are not published
            downloadManagerRepository.downloadManagerDatabase.downloadItemDao().observeAll().collect {
                if (it.isNotEmpty()) {
                    updateState(downloadList = Event(it))
                }
            }
        }
    }
}
