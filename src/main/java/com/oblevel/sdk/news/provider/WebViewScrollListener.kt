package com.oblevel.sdk.news.provider

/**
 * Told when the user scrolls an article page by dragging it.
 */
interface WebViewScrollListener {
    fun scroll()
}
