/*
 * Opens the fragment's long-press menu when a long press on the WebView hits an image or an image
 * link, passing along the image URL from the hit test.
 */
package com.dravilor.care.ui.browser

import android.view.View
import android.webkit.WebView

class ImageLongClickListener(private val webView: WebView, private val fragment: BrowserFragment) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        try {
            val result = webView.hitTestResult
            if (result.type == WebView.HitTestResult.IMAGE_TYPE || result.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                result.extra?.also {
                    fragment.showLongClickMenu(v!!, it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Returning false leaves the long press unconsumed, so other handlers still receive it.
        return false
    }
}
