package com.oblevel.sdk.news.ui

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.oblevel.sdk.news.R
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.view.HintView

/**
 * A channel that is a web page: the tab's extend url (or, without one, its channel) shown in a
 * WebView. The host may take over links through SdkAppInstance.webSubNewsListener.
 */
class WebSubNewsFragment : SubNewsFragment() {
    private var webView: WebView? = null
    private var hintView: HintView? = null

    override val tabBean: TabBean?
        get() = arguments?.getParcelable(ARGUMENT_TAB_BEAN)

    private val initialUrl: String
        get() = tabBean?.let { it.extend?.url ?: it.channel } ?: ""

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.oblevel_sdk_fragment_sub_news_web, container, false)
        hintView = view.findViewById(R.id.hint_view)
        webView = view.findViewById<WebView>(R.id.web_view).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    return SdkAppInstance.webSubNewsListener
                        ?.shouldOverrideUrlLoading(view, request.url.toString(), initialUrl) == true
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    hintView?.visibility = View.GONE
                }

                override fun onReceivedError(view: WebView?, request: WebResourceRequest, error: WebResourceError?) {
                    // Only a failed page shows the error, not a failed image or script in it.
                    if (request.isForMainFrame) {
                        hintView?.changeToWebErrorView { onRetryClick(this@WebSubNewsFragment, it) }
                    }
                }
            }
            loadUrl(initialUrl)
        }
        return view
    }

    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        hintView = null
        super.onDestroyView()
    }

    override fun refreshData() {
        webView?.reload()
    }

    override fun scrollToTop(smooth: Boolean) {
        webView?.scrollTo(0, 0)
    }

    override fun isScrollTop(): Boolean = webView?.canScrollVertically(-1) != true

    /**
     * Back goes back in the page's own history first.
     */
    override fun canBackPress(): Boolean {
        val webView = webView ?: return true
        if (webView.canGoBack()) {
            webView.goBack()
            return false
        }
        return true
    }

    companion object {
        @JvmStatic
        fun onRetryClick(fragment: WebSubNewsFragment, v: View) {
            fragment.hintView?.visibility = View.GONE
            fragment.webView?.reload()
        }

        fun newInstance(tabBean: TabBean): WebSubNewsFragment {
            val fragment = WebSubNewsFragment()
            fragment.arguments = Bundle().apply { putParcelable(ARGUMENT_TAB_BEAN, tabBean) }
            return fragment
        }
    }
}
