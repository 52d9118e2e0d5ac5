/*
 * Runs one feedback submission per call and reports it through uiState as whole FeedbackUiModel
 * values. A progress state comes first, then a success or error state carrying an Event.
 */
package com.dravilor.care.ui.setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravilor.care.data.repository.CareRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import app.event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.result.ApiResult
import javax.inject.Inject

@HiltViewModel
class FeedbackViewModel @Inject constructor(
    private val careRepository: CareRepository
) : ViewModel() {

    val uiState = MutableLiveData<FeedbackUiModel>()

    /**
     * Each call replaces the whole state, so omitted fields reset to their defaults. A result
     * update therefore also clears showProgress.
     */
    private fun updateState(
        showProgress: Boolean = false,
        feedbackError: Event<String>? = null,
        feedbackSuccess: Event<Int>? = null
    ) {
        uiState.value = FeedbackUiModel(
            showProgress = showProgress,
            feedbackError = feedbackError,
            feedbackSuccess = feedbackSuccess
        )
    }


    fun sendFeedback(content: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // LiveData's value setter must run on the main thread, hence the switch before each
            // update.
            withContext(Dispatchers.Main) {
                updateState(showProgress = true)
            }
            val result = careRepository.sendFeedback(content)
            withContext(Dispatchers.Main) {
                when (result) {
                    is ApiResult.SuccessResult -> {
                        // The 0 is never read; the activity only checks that content is present.
                        updateState( feedbackSuccess = Event(0))
                    }
                    is ApiResult.ErrorResult -> {
                        updateState(feedbackError = Event(result.errorMessage))
                    }
                }
            }
        }
    }
}
