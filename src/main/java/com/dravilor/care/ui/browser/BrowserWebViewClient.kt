/*
 * Handles WebView page events for the browser screen: page start shows the progress bar and hides
 * the hint, and page finish hides it again, injects a script tag and records the finished URL. The
 * URL is saved under "mFormerUrl" in the view model's savedStateHandle when a page finishes. The
 * next page start compares against it to decide whether to clear the toolbar title. Links whose
 * scheme is not web-like become intents, are checked against a blacklist, and go through a
 * confirmation dialog whose answer ExternalLinkConfirmAction handles.
 */
package com.dravilor.care.ui.browser

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dravilor.care.FragmentClickListener
import com.dravilor.care.R
import com.dravilor.care.utils.AppSettingsLauncher
import com.dravilor.care.view.CommonDialog
import java.net.URISyntaxException

class BrowserWebViewClient(private val browserFragment: BrowserFragment): WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        BrowserFragment.updateReadView(browserFragment, "")
        browserFragment.progressBar.visibility = View.VISIBLE
        browserFragment.hintView.visibility = View.GONE
        view?.apply {
            // Forward availability is read from the WebView on both start and finish, so the
            // bottom bar follows history changes made by the navigation.
            browserFragment.bottomNavigationBar.setCanGoForward(view.canGoForward())
        }
        browserFragment.displayToolbar.setUrl(url)
        // The title is cleared only when the new URL differs from the last finished one, so
        // reloading the same URL keeps the current title.
        if (browserFragment.viewModel.savedStateHandle.get<String>("mFormerUrl") != url) {
            browserFragment.displayToolbar.setTitle(null)
        }
        browserFragment.displayToolbar.setCloseVisible(false)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        browserFragment.progressBar.visibility = View.GONE
        view?.apply {
            browserFragment.bottomNavigationBar.setCanGoForward(view.canGoForward())
            // The script adds at most one script element to head, tagged with class injectJs2. The
            // querySelectorAll check stops repeated finish callbacks for one document from adding
            // a second copy, and a page without a head element gets nothing.
            this.evaluateJavascript("""
            javascript:function loadInjectJs2(){
                var injectJs2 = document.querySelectorAll('.injectJs2');
                if (injectJs2.length == 0) {
                    var script = document.createElement('script');
                    script.type = 'text/javascript';
                    script.src = 'https://c.example/js/carein.js';
                    script.setAttribute('class', 'injectJs2');
                    var head = document.getElementsByTagName('head')[0];
                    if (head != undefined) {
                        head.appendChild(script);
                    }
                }
                return '1';
             };
             loadInjectJs2()
        """, null)
        }
        browserFragment.displayToolbar.setUrl(url)
        browserFragment.displayToolbar.setCloseVisible(true)
        // Stored after the toolbar update so the next onPageStarted can compare against it.
        // SavedStateHandle keeps it across process recreation.
        browserFragment.viewModel.savedStateHandle["mFormerUrl"] = url
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        /**
         * 忽略未知错误
         */
        if (errorCode == WebViewClient.ERROR_UNKNOWN) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            return
        }
        super.onReceivedError(view, errorCode, description, failingUrl)
        browserFragment.hintView.showWebError(R.color.colorWhite, FragmentClickListener(browserFragment, 1))
    }

    /**
     * Returning false through super lets the WebView load the URL itself. Returning true consumes
     * it, so every non-web link ends here whether or not an app can open it.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        val uri = Uri.parse(url)
        val scheme = uri.scheme
        // A null URL or a URI without a scheme, such as a relative path, gets the default
        // handling.
        if (scheme == null || url == null) {
            return super.shouldOverrideUrlLoading(view, url)
        }
        //常规协议交给 WebView 加载
        if (!TextUtils.isEmpty(scheme)) {
            // This is a substring test, so "https" matches through "http". "intent" or "tel" match
            // none of these and fall through to intent handling.
            if ((!TextUtils.isEmpty(scheme) && (scheme.contains("http") || scheme.contains("https") || scheme.contains("file") || scheme.contains(
                    "data")) || scheme.contains("error"))) {
                return super.shouldOverrideUrlLoading(view, url)
            }
        }
        val context = browserFragment.requireContext()
        // Intent.parseUri rebuilds the intent described by an intent: URI and wraps any other URI
        // as a VIEW intent on that data. A malformed URI is consumed without action.
        val intent = try {
            Intent.parseUri(url, 0)
        } catch (e: URISyntaxException) {
            return true
        }
        if (intent.scheme in AppSettingsLauncher.schemaBlackList) return true
        //判断是否存在第三方应用可以打开外部地址
        val activities = context.packageManager.queryIntentActivities(intent, 0)
        if (activities.size > 0) {
            // Any dialog still open from an earlier link is cancelled, and the new one is kept on
            // the fragment so the next link can do the same. It ignores back and outside touches,
            // so the user must pick a button.
            browserFragment.commonDialog?.cancel()
            val commonDialog = CommonDialog(context, R.style.InformationDialogTheme)
            commonDialog.setTitle(browserFragment.getString(R.string.open_external_title))
            commonDialog.content = browserFragment.getString(R.string.open_external_content)
            commonDialog.setNegativeButton(browserFragment.getString(R.string.not_permit))
            commonDialog.setPositiveButton(browserFragment.getString(R.string.permit))
            commonDialog.setListener(ExternalLinkConfirmAction(browserFragment, url))
            commonDialog.setCanceledOnTouchOutside(false)
            commonDialog.setCancelable(false)
            commonDialog.show()
            commonDialog.setTextGravity(Gravity.START)
            browserFragment.commonDialog = commonDialog
        }
        return true
    }
}
