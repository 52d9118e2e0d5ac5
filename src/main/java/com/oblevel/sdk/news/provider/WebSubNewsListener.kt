package com.oblevel.sdk.news.provider

import android.webkit.WebView

/**
 * 拦截网页URL
 */
interface WebSubNewsListener {
    /**
     * @return true表示拦截此URL
     */
    fun shouldOverrideUrlLoading(view: WebView, url: String, initialUrl: String): Boolean
}
