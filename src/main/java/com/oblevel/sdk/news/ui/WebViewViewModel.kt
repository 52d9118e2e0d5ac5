package com.oblevel.sdk.news.ui

import androidx.lifecycle.ViewModel

/**
 * State of the article page that outlives a configuration change: when the reader entered it,
 * for the stay report.
 */
class WebViewViewModel : ViewModel() {
    val enterTime: Long = System.currentTimeMillis()
}
