package com.dravilor.care.ui.setting

import app.event.Event

/**
 * Results are wrapped in Event so a redelivered state is acted on once. The Int payload is not
 * read; only its presence matters.
 */
data class FeedbackUiModel(
    val showProgress: Boolean,
    val feedbackError: Event<String>?,
    val feedbackSuccess: Event<Int>?
)
