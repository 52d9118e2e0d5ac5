package com.dravilor.care.ui.browser

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.dravilor.care.data.bean.DownloadItem
import com.dravilor.care.data.repository.CareRepository
import com.dravilor.care.utils.ToastUtils
import com.dravilor.care.utils.downloads.DownloadManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BrowserFragmentViewModel @Inject constructor(
    val savedStateHandle: SavedStateHandle,
    private val careRepository: CareRepository,
    private val downloadManager: DownloadManager,
    val toastUtils: ToastUtils
) : ViewModel() {

    /**
     * Runs on a new IO scope rather than viewModelScope, so the history write is not cancelled
     * when this ViewModel is cleared.
     */
    fun insertOrUpdateSearchHistory(wordOrUrl: String) {
        CoroutineScope(Dispatchers.IO).launch {
            careRepository.addSearchHistory(wordOrUrl)
        }
    }

    /**
     * Hands the item to the download manager; cookies, when given, go with the request, and any
     * refusal is shown as a toast.
     */
    fun download(downloadItem: DownloadItem, cookies: String? = null) {
        downloadManager.download(downloadItem, cookies, DownloadToastCallback(this))
    }

}
