/*
 * Keeps the plain web screen's progress bar, title and error hint in step with page loads, and
 * sends links with non-web schemes to other apps. onPageStarted shows the bar and clears any error
 * hint. onPageFinished hides the bar again and sets the title from the page. onReceivedError shows
 * a hint whose action reloads the same view.
 */
package com.dravilor.care.ui.web

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.dravilor.care.R

class PlainWebViewClient(
    private val activity: PlainWebViewActivity,
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        activity.binding.progressBar.isGone = true
        // The page title is used only when the activity was given no title of its own.
        if (activity.initialTitle.isNullOrBlank()) {
            view?.title?.let { activity.updateTitle(it) }
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        activity.binding.progressBar.isVisible = true
        activity.binding.hintView.isGone = true
    }

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        activity.binding.hintView.showWebError(
            backColor = R.color.colorWhite,
            action = ReloadClickListener(view)
        )
    }

    // Links with a non-web scheme are handed to an app that can open them
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        val scheme = Uri.parse(url).scheme
        // The test is a substring match, so a scheme such as "https" or "myfile" counts as web and
        // goes to the WebView. A "tel" link fails every check and is handed to another app.
        if (scheme != null &&
            (TextUtils.isEmpty(scheme) ||
                    (!scheme.contains("http") &&
                            !scheme.contains("https") &&
                            !scheme.contains("file") &&
                            !scheme.contains("data") &&
                            !scheme.contains("error")))
        ) {
            val context = view?.context
            // Without a context, the URL falls through to default WebView handling.
            if (context != null) {
                val intent = try {
                    Intent.parseUri(url, 0)
                } catch (e: Exception) {
                    return super.shouldOverrideUrlLoading(view, url)
                }
                // The page may not pick a specific component to launch
                intent.component = null
                intent.selector = null
                // BROWSABLE limits the match to activities that accept links, and NEW_TASK allows
                // starting from a context that may not be an activity.
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val activities = context.packageManager.queryIntentActivities(intent, 0)
                if (activities.size > 0) {
                    context.startActivity(intent)
                }
                // Returns true even when no app matched, so the WebView never tries to load the
                // non-web URL.
                return true
            }
        }
        return super.shouldOverrideUrlLoading(view, url)
    }
}
