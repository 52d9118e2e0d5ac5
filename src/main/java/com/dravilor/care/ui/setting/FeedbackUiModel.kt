package com.dravilor.care.ui.setting

import app.event.Event

/**
 * Results are wrapped in Event so a redelivered state is acted on once. The Int payload is not
 * read; only its presence matters. showProgress is plain state that is redrawn every time, while
 * the two Events fire only once.
 */
data class FeedbackUiModel(
    val showProgress: Boolean,
    val feedbackError: Event<String>?,
    val feedbackSuccess: Event<Int>?
)
