package com.dravilor.care.ui.browser

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.dravilor.care.data.repository.CareRepository
import com.dravilor.care.utils.ToastUtils
import com.dravilor.care.utils.downloads.DownloadManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BrowserFragmentViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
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

}
