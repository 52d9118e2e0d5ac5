/*
 * Adds a search word or URL to the history through the repository, running inside viewModelScope
 * so the work is cancelled when the view model is cleared.
 */
package com.dravilor.care.ui.browser

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravilor.care.data.repository.CareRepository
import kotlinx.coroutines.launch

class HomeViewModel(private val careRepository: CareRepository) : ViewModel() {
    fun insertOrUpdateSearchHistory(wordOrUrl: String) {
        viewModelScope.launch {
            careRepository.addSearchHistory(wordOrUrl)
        }
    }
}
