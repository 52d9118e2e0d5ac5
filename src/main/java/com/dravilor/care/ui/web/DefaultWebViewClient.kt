/*
 * A WebViewClient whose only override, onPageFinished, just calls through to the default.
 */
package com.dravilor.care.ui.web

import android.webkit.WebView
import android.webkit.WebViewClient

class DefaultWebViewClient : WebViewClient() {

    //监听web加载完成，也可监听开始加载，错误加载的时候
    override fun onPageFinished(webView: WebView?, url: String?) {
        super.onPageFinished(webView, url)
    }
}
