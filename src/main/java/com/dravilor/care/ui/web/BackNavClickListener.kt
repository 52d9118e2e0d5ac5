/*
 * Handles the back control on the plain web screen by stepping back through WebView history, or
 * finishing the activity when none remains.
 */
package com.dravilor.care.ui.web

import android.view.View

class BackNavClickListener(
    private val activity: PlainWebViewActivity,
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        activity.run {
            if (binding.webView.canGoBack()) {
                binding.webView.stopLoading()
                binding.webView.goBack()
            } else finish()
        }
    }
}
