/*
 * Toggles a dark stylesheet in a WebView with injected JavaScript. The script either appends a
 * link element of class darkModeLink to the head or removes every such element.
 */
package com.oblevel.sdk.news.utils

import android.webkit.WebView

object InjectUtils {

    fun forceDarkMode(
        webView: WebView,
        dark: Boolean,
        callback: ((Boolean) -> Unit)? = null
    ) {
        // Pages whose URL starts with about:blank are left alone, and the callback is not invoked
        // for them.
        if (webView.url?.startsWith("about:blank") == true) return

        // Both scripts return '1'. evaluateJavascript delivers results JSON-encoded, so success
        // arrives as "\"1\"", and any other value, including null, reports false.
        @Suppress("SpellCheckingInspection") webView.evaluateJavascript(
            if (dark)
                "javascript:function loadStyle(){var link = document.createElement('link');link.type = 'text/css';link.rel = 'stylesheet';link.href = 'https://android_asset/dark.css';link.setAttribute('class', 'darkModeLink');var head = document.getElementsByTagName('head')[0];head.appendChild(link);return '1';}; loadStyle()"
            else
                "javascript:function removeStyle(){var darkModeLinks = document.querySelectorAll('.darkModeLink');if (darkModeLinks.length) {for (var i=darkModeLinks.length-1;i>=0;i--) {document.getElementsByTagName('head')[0].removeChild(darkModeLinks[i]);}}return '1';}; removeStyle()"
        ) { callback?.invoke(it == "\"1\"") }
    }

}
