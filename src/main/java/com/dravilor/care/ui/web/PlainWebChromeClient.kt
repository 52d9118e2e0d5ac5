/*
 * Drives the plain web screen's browser chrome. It supplies a video poster, moves the progress bar
 * with load progress, and routes pop-up windows to a WebView that opens every link outside the
 * app.
 */
package com.dravilor.care.ui.web

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isGone

class PlainWebChromeClient(
    private val activity: PlainWebViewActivity,
) : WebChromeClient() {

    override fun getDefaultVideoPoster(): Bitmap? {
        return try {
            // Returns a blank 50x50 ARGB bitmap as the poster, or the default poster if creating
            // it throws.
            Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
        } catch (_: Exception) {
            super.getDefaultVideoPoster()
        }
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        if (view != null) {
            activity.binding.progressBar.setProgress(newProgress, true)
            // Hides the bar at 100, which may come before or after
            // PlainWebViewClient.onPageFinished hides it too.
            if (newProgress >= 100) {
                activity.binding.progressBar.isGone = true
            }
        }
    }

    // New windows get a throwaway WebView whose links open outside the app
    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?,
    ): Boolean {
        if (view != null) {
            val windowWebView = WebView(activity)
            windowWebView.webViewClient = PopupWebViewClient(activity)
            val transport = resultMsg?.obj as WebView.WebViewTransport
            // The new WebView must be placed in the transport and the message sent, or the pop-up
            // window is never attached.
            transport.webView = windowWebView
            resultMsg?.sendToTarget()
            return true
        }
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
    }

    class PopupWebViewClient(val activity: PlainWebViewActivity) : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            try {
                // A URL with no handling app throws here; the error is ignored, and returning true
                // stops the pop-up from loading it.
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (ignore: Exception) {
            }
            return true
        }
    }
}
