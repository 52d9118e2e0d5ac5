/*
 * Shows a news detail page in one WebView and installs its own WebViewClient and WebChromeClient,
 * which forward some events to clients the host sets with setWebViewClient and setWebChromeClient.
 * onCreateView reads the beans from the arguments, configures the WebView and loads the detail
 * URL. Page events then drive the progress bar, the error hint, script injection and the fallback
 * dark styling. A JavaScript bridge lets the page send share data back through navigationChange to
 * a host callback. Stay time is reported per page through lastPageUrl and lastReportTime, which
 * onPageStarted, onPause and onResume update, and for the whole visit from onDestroy using the
 * view model's enterTime.
 */
package com.oblevel.sdk.news.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

import com.oblevel.sdk.news.R
import com.oblevel.sdk.news.data.SohuDataSource
import com.oblevel.sdk.news.data.bean.NewsBean
import com.oblevel.sdk.news.data.bean.SimpleNewsBean
import com.oblevel.sdk.news.data.bean.SohuNewsBean
import com.oblevel.sdk.news.provider.WebViewScrollListener
import com.oblevel.sdk.news.utils.DeviceInfoUtils
import com.oblevel.sdk.news.utils.DownloadUtil
import android.webkit.URLUtil
import com.oblevel.sdk.news.utils.FontSize
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import com.oblevel.sdk.news.utils.InjectUtils
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.ToastUtil
import com.oblevel.sdk.news.utils.UUIDUtils
import com.oblevel.sdk.news.utils.UrlUtils
import com.oblevel.sdk.news.utils.safeAndNowrapBase64
import com.oblevel.sdk.news.view.HintView

import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

/**
 * Create it through newInstance so the arguments carry the beans that onCreateView reads; with no
 * arguments simpleNewsBean stays null and no URL is loaded.
 */
@Keep
class WebViewFragment : Fragment() {
    /**
     * Created lazily and scoped to this fragment; onCreateView touches enterTime to create it, and
     * onDestroy subtracts enterTime from the current time.
     */
    private val viewModel: WebViewViewModel by viewModels()

    /**
     * True while a fullscreen custom view is handed over; onBackPressed needs it together with
     * landscape orientation before it closes that view.
     */
    private var mShowWebChromeClientCustomView = false
    /**
     * Nullable because onDestroy clears it; every use goes through a safe call, so calls made
     * after destroy do nothing.
     */
    private var mWebView: WebView? = null
    private lateinit var mHintView: HintView
    private lateinit var mProgressBar: ProgressBar
    private var darkMode = false

    /**
     * Only the NewsBean factory sets this, so the onDestroy and onPause reports run only for
     * fragments built that way.
     */
    private var newsBean: NewsBean? = null
    private var simpleNewsBean: SimpleNewsBean? = null
    private var mListener: WebViewScrollListener? = null
    var shareObject: ShareObject? = null
    /**
     * Invoked from navigationChange, which runs on the bridge's thread, not the main thread.
     */
    private var navigationChangeCallback: ((ShareObject) -> Unit)? = null

    /**
     * Host-supplied clients; the internal clients forward selected callbacks to them, and a
     * non-null response from the host's shouldInterceptRequest takes priority.
     */
    private var mWebViewClient: WebViewClient? = null
    private var mWebChromeClient: WebChromeClient? = null

    /**
     * The internal chrome client, kept so onBackPressed can call its onHideCustomView.
     */
    private var webChromeClient: WebChromeClient? = null
    /**
     * Set once, from the first non-blank start URL with its query string removed.
     */
    private var originalUrl: String? = null

    /**
     * Progress value at which script injection last ran during the current load; reset to 0 on
     * page start and finish.
     */
    @Volatile
    private var oldProgress = 0

    /**
     * Checked once per instance; when true, settings-level force dark is used and the script and
     * CSS fallback is skipped.
     */
    private val supportDark = WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)

    /**
     * Each call builds a new client, so the custom view state below belongs to that one client.
     */
    private fun getWebChromeClient(): WebChromeClient {
        return object : WebChromeClient() {
            private var mCustomView: View? = null
            private var mCustomViewCallback: CustomViewCallback? = null

            /**
             * Returns a blank 50 by 50 bitmap as the video poster, or the default poster if
             * creating the bitmap throws.
             */
            override fun getDefaultVideoPoster(): Bitmap? {
                try {
                    return Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
                } catch (e: Exception) {
                    return super.getDefaultVideoPoster()
                }
            }

            /**
             * The returned WebView is not added to any layout here; it only receives the first
             * navigation of the new window and hands supported-scheme URLs to ACTION_VIEW, while
             * null or unsupported URLs are dropped.
             */
            override fun onCreateWindow(
                view: WebView?,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message?
            ): Boolean {
                if (view == null) return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
                val newWindowWebView = WebView(view.context).apply {
                    webViewClient = object : WebViewClient() {
                        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                            if (url == null) return true
                            val scheme = Uri.parse(url).scheme
                            if (scheme == null || !UrlUtils.isSupportedProtocol(scheme)) {
                                return true
                            }
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                            return true
                        }
                    }
                }
                // The cast throws if resultMsg is null or its obj is not a WebViewTransport.
                val transport = resultMsg?.obj as WebView.WebViewTransport
                transport.webView = newWindowWebView
                // Sending the message completes window creation, so the pending navigation goes to
                // newWindowWebView.
                resultMsg!!.sendToTarget()
                return true
            }

            override fun onHideCustomView() {
                // The page is made visible before the null check, so even a call with no custom
                // view held shows the WebView again.
                mWebView?.visibility = View.VISIBLE
                if (mCustomView == null) return
                mCustomView!!.visibility = View.GONE
                (view as ViewGroup).removeView(mCustomView)
                mCustomViewCallback?.onCustomViewHidden()
                mCustomView = null
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                mShowWebChromeClientCustomView = false
                super.onHideCustomView()
            }

            override fun onProgressChanged(webView: WebView?, newProgress: Int) {
                super.onProgressChanged(webView, newProgress)
                mWebChromeClient?.onProgressChanged(webView, newProgress)
                // Fallback dark styling runs early in the load. Example: with oldProgress 0,
                // progress 3 is skipped because the gap is not over 5; 12 runs and stores 12; 15
                // is skipped; 30 runs; nothing at 50 or above runs.
                if (webView != null && webView.url != null && oldProgress != newProgress && newProgress - oldProgress > 5 && newProgress < 50 && !supportDark) {
                    oldProgress = newProgress
                    injectJs(webView)
                    InjectUtils.forceDarkMode(webView, darkMode)
                }
                // The bar is hidden from 50 percent on, before onPageFinished hides it again.
                if (webView != null && newProgress >= 50) {
                    mProgressBar.visibility = View.GONE
                }
            }

            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                super.onShowCustomView(view, callback)
                // If a custom view is already shown, the new one is released at once through its
                // callback and the current one stays.
                if (mCustomView != null) {
                    mShowWebChromeClientCustomView = true
                    callback?.onCustomViewHidden()
                    return
                }
                mCustomView = view
                (this@WebViewFragment.view as ViewGroup).addView(mCustomView)
                mCustomViewCallback = callback
                mWebView?.visibility = View.GONE
                // Forcing landscape causes onConfigurationChanged to switch the window to
                // fullscreen.
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                mShowWebChromeClientCustomView = true
            }
        }
    }

    private fun getWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                // Injection always runs at finish, whatever the dark support; the script's class
                // check stops duplicates in the same document.
                injectJs(view)
                mWebViewClient?.onPageFinished(view, url)
                // Resetting here lets the next load's progress gating start from 0.
                oldProgress = 0
                mProgressBar.visibility = View.GONE
                if (!supportDark) {
                    InjectUtils.forceDarkMode(view, darkMode)
                }
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                mWebViewClient?.onPageStarted(view, url, favicon)
                // Keeps the part before the first '?', so a/b?x=1 becomes a/b; a URL with no '?'
                // is kept unchanged.
                val currentUrl: String? = url?.split("?")?.get(0)
                mProgressBar.visibility = View.VISIBLE
                mHintView.visibility = View.GONE
                oldProgress = 0
                if (originalUrl.isNullOrBlank()) {
                    originalUrl = currentUrl
                }

                // The time since lastReportTime is charged to the previous matching URL, then both
                // are rolled forward. Example: A starts at 1000 and B at 4000, so A is reported
                // with 3000 ms.
                if (url != null && url.contains("k.sohu.com/")) {
                    // 阶段上报
                    val lastUrl = lastPageUrl
                    lastPageUrl = url

                    val stayTime = System.currentTimeMillis() - lastReportTime
                    lastReportTime = System.currentTimeMillis()
                    // Nothing is reported for the first matching page, because lastPageUrl is
                    // still empty, but the timer has already been reset above.
                    if (lastUrl.isBlank()) {
                        return
                    }
                    // lastUrl and stayTime are fixed before launch, so later page starts don't
                    // change this report.
                    CoroutineScope(Dispatchers.IO).launch {
                        SohuDataSource.doStayReport(lastUrl, stayTime)
                    }
                }
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                mWebViewClient?.onReceivedError(view, errorCode, description, failingUrl)
                // The hint stays until the next onPageStarted hides it; its retry shows a toast
                // when offline and otherwise reloads.
                mHintView.changeToWebErrorView {
                    // requireContext throws if the fragment is detached when the retry is tapped.
                    if (!DeviceInfoUtils.getNetworkConnected(requireContext())) {
                        ToastUtil.showShortToast(requireContext(), R.string.oblevel_network_error2)
                    } else if (view != null) {
                        view.reload()
                    }
                }
            }

            override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
                val shouldInterceptRequest = mWebViewClient?.shouldInterceptRequest(view, url)
                if (shouldInterceptRequest != null) {
                    return shouldInterceptRequest
                }
                // Any request starting with this prefix is answered with the dark.css file from
                // the app's assets, served as text/css.
                if (url.startsWith("https://android_asset/dark.css")) {
                    return WebResourceResponse(
                        "text/css",
                        "UTF8",
                        view.context.assets.open("dark.css")
                    )
                }
                return super.shouldInterceptRequest(view, url)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                val scheme = Uri.parse(url).scheme
                // Returning true cancels navigation to schemes that UrlUtils rejects.
                if (scheme != null && url != null && !UrlUtils.isSupportedProtocol(scheme)) {
                    return true
                }

                if (url != null && url.contains("k.sohu.com/")) {
                    // Matching URLs get a base64 deviceId query parameter, e.g. x/n/1 becomes
                    // x/n/1?deviceId=...; if OkHttp can't parse the URL, the original is loaded.
                    val urlTemp = url.toHttpUrlOrNull()?.newBuilder()
                        ?.addQueryParameter("deviceId", UUIDUtils.getUUID().safeAndNowrapBase64())
                        ?.build()?.toString()
                    view?.loadUrl(urlTemp ?: url)
                    return false
                }
                return super.shouldOverrideUrlLoading(view, url)
            }
        }
    }


    private fun initWebView(url: String?, isAd: Boolean?) {
        // With a null URL the WebView keeps default settings and gets neither clients, bridge nor
        // download listener.
        if (url == null) return
        mWebView?.settings?.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            pluginState = WebSettings.PluginState.ON
            // An ad page always loads images; otherwise the shared blockImages flag decides.
            setBlockImages(this, SdkAppInstance.blockImages, isAd)
            cacheMode = WebSettings.LOAD_DEFAULT
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            domStorageEnabled = true
            databaseEnabled = true
            setSupportMultipleWindows(false)
            // The default agent string is kept and the token is appended after it.
            userAgentString = "$userAgentString Oblevel"
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                // Night yes turns force dark on; no, undefined and any other value turn it off.
                when (requireContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                    Configuration.UI_MODE_NIGHT_UNDEFINED,
                    Configuration.UI_MODE_NIGHT_NO ->
                        WebSettingsCompat.setForceDark(this, WebSettingsCompat.FORCE_DARK_OFF)
                    Configuration.UI_MODE_NIGHT_YES ->
                        WebSettingsCompat.setForceDark(this, WebSettingsCompat.FORCE_DARK_ON)
                    else ->
                        WebSettingsCompat.setForceDark(this, WebSettingsCompat.FORCE_DARK_OFF)
                }
            }
            mediaPlaybackRequiresUserGesture = false
            // Starts from the shared font size; updateFontSize changes it later.
            textZoom = SdkAppInstance.newsDetailFontSize.zoom
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            try {
                allowFileAccess = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        mWebView?.apply {
            scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            webViewClient = this@WebViewFragment.getWebViewClient()
            val webChromeClient = this@WebViewFragment.getWebChromeClient()
            this@WebViewFragment.webChromeClient = webChromeClient
            setWebChromeClient(webChromeClient)

            // Page scripts reach the bridge under the name in JAVASCRIPT_INTERFACE and call
            // postMessage on it.
            addJavascriptInterface(OblevelSdkWebViewBridge(this@WebViewFragment), JAVASCRIPT_INTERFACE)
            // Only APK downloads are handled, and only when the SDK allows WebView downloads
            setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
                if (!SdkAppInstance.canWebViewDownload) return@setDownloadListener
                // The URL's cookies and the user agent are passed to the downloader along with the
                // file.
                val cookie = CookieManager.getInstance().getCookie(url)
                val filename = URLUtil.guessFileName(
                    url,
                    contentDisposition,
                    mimetype
                )
                // Example: a URL /get?id=1 whose Content-Disposition names game.apk matches
                // through the guessed filename; other files are ignored.
                if ((url.contains(".apk")) || filename.contains("apk")) {
                    DownloadUtil.getInstance().downloadAPK(
                        url,
                        filename,
                        userAgent,
                        cookie,
                        "application/vnd.android.package-archive"
                    )
                }
            }
            // Loaded last, so the first page's events already reach the clients, bridge and
            // download listener set above.
            loadUrl(url)
        }
    }

    private fun injectJs(webView: WebView) {
        // The script tag is marked with the class injectJsSdk and added only when none exists, so
        // repeated calls in one document add it once; a page with no head gets nothing, and the
        // returned value is ignored.
        webView.evaluateJavascript(
            """
            javascript:function loadInjectJsSdk(){
                var injectJsSdk = document.querySelectorAll('.injectJsSdk');
                if (injectJsSdk.length == 0) {
                    var script = document.createElement('script');
                    script.type = 'text/javascript';
                    script.src = 'https://c.news-sdk.example/js/sds.js';
                    script.setAttribute('class', 'injectJsSdk');
                    var head = document.getElementsByTagName('head')[0];
                    if (head != null) {
                        head.appendChild(script);
                    }
                }
                return '1';
             };
             loadInjectJsSdk()
        """, null
        )
    }

    @SuppressLint("JavascriptInterface")
    fun addJavascriptInterface(obj: Any, interfaceName: String) {
        mWebView?.addJavascriptInterface(obj, interfaceName)
    }


    fun navigationChange(data: JSONObject?) {
        if (data == null) return
        // Missing keys become empty strings through optString, so even icon is "" rather than
        // null.
        val url = data.optString("url")
        val title = data.optString("title")
        val icon = data.optString("icon")
        val abstract = data.optString("desc")
        shareObject = ShareObject(url, title, icon, abstract)
        navigationChangeCallback?.invoke(shareObject!!)
    }


    fun onBackPressed(): Boolean {
        // Order: leave a landscape fullscreen view, else go back in history, else return false so
        // the host handles back.
        return if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && mShowWebChromeClientCustomView) {
            webChromeClient?.onHideCustomView()
            true
        } else if (mWebView?.canGoBack() == true) {
            mWebView?.stopLoading()
            mWebView?.goBack()
            true
        } else {
            false
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Portrait leaves fullscreen and landscape enters it; other orientations change nothing.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }
    }

    /**
     * Raw Y of the last touch-down on the WebView, compared on touch-up.
     */
    private var startY = 0f
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the ViewGroup cast is what the custom view add and remove
        // depend on.
        val contentView =
            inflater.inflate(R.layout.oblevel_fragment_webview, container, false) as ViewGroup
        // Destroys any WebView left from an earlier view creation before the new one is taken.
        mWebView?.destroy()
        mWebView = contentView.findViewById(R.id.web_view)
        mProgressBar = contentView.findViewById(R.id.progress_bar)
        mHintView = contentView.findViewById(R.id.hint_view)

        newsBean = arguments?.getParcelable(BEAN)
        simpleNewsBean = arguments?.getParcelable(SIMPLE_NEWS_BEAN)
        // The view model is made as the page opens, so the stay reported in onDestroy counts from here.
        viewModel.enterTime

        // True only when the night mask is UI_MODE_NIGHT_YES; used by the script fallback.
        darkMode =
            (requireContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                    Configuration.UI_MODE_NIGHT_YES

        initWebView(simpleNewsBean?.detailUrl, simpleNewsBean?.isAd)

        // A vertical move of more than 20 pixels between down and up calls scroll(); e.g. down at
        // 300 and up at 270 gives 30 and fires; returning false lets the WebView handle the touch
        // too.
        mWebView?.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startY = event.rawY
                }
                MotionEvent.ACTION_UP -> {
                    if (abs(startY - event.rawY) > 20) {
                        mListener?.scroll()
                    }
                }
            }
            false
        }
        return contentView
    }

    /**
     * Start of the current stay; onResume and each matching onPageStarted set it.
     */
    var lastReportTime = 0L

    override fun onDestroy() {
        super.onDestroy()
        mWebView?.stopLoading()
        // Removed from its parent before destroy; clearing mWebView makes the public methods
        // no-ops afterwards.
        val parent = mWebView?.parent
        if (parent != null) {
            (parent as ViewGroup).removeView(mWebView)
        }
        mWebView?.removeAllViews()
        mWebView?.destroy()
        mWebView = null

        // 离开页面时上报停留时间
        newsBean?.onStay(System.currentTimeMillis() - viewModel.enterTime)
    }

    override fun onPause() {
        super.onPause()
        mWebView?.onPause()
        // Reports the current page's stay up to now; lastReportTime is not reset here, but
        // onResume resets it.
        if (newsBean != null && newsBean is SohuNewsBean) {
            val lastUrl = lastPageUrl
            val stayTime = System.currentTimeMillis() - lastReportTime
            if (lastUrl.isBlank()) {
                return
            }
            CoroutineScope(Dispatchers.IO).launch {
                SohuDataSource.doStayReport(lastUrl, stayTime)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarting the clock on resume leaves time spent paused out of the next report.
        lastReportTime = System.currentTimeMillis()
        mWebView?.onResume()
    }

    fun pauseTimers() {
        // WebView timers are shared by the process, so this pauses JavaScript timers for every
        // WebView, not just this one.
        mWebView?.pauseTimers()
    }

    fun refresh() {
        mWebView?.reload()
    }

    fun resumeTimers() {
        mWebView?.resumeTimers()
    }

    fun setOnNavigationChange(callback: (ShareObject) -> Unit) {
        navigationChangeCallback = callback
    }

    fun setScrollListener(listener: WebViewScrollListener?) {
        mListener = listener
    }

    /**
     * Read at event time, so the host can set it at any point and later events use it.
     */
    fun setWebChromeClient(webChromeClient: WebChromeClient) {
        mWebChromeClient = webChromeClient
    }

    fun setWebViewClient(webViewClient: WebViewClient) {
        mWebViewClient = webViewClient
    }

    @Deprecated("Moved to onDestroy!")
    fun stayReport(){
    }

    /**
     * Last matching URL seen in onPageStarted; while it is empty, no per-page report is sent.
     */
    var lastPageUrl: String = ""

    /**
     * Stored in SdkAppInstance, so WebViews configured later start with this size, and also
     * applied to the current page.
     */
    fun updateFontSize(fontSize: FontSize) {
        SdkAppInstance.newsDetailFontSize = fontSize
        mWebView?.settings?.textZoom = fontSize.zoom
    }

    private fun setBlockImages(webSettings: WebSettings, blockImages: Boolean, isAd: Boolean?) {
        // Ad: images load. Non-ad with blockImages true: neither loaded automatically nor fetched
        // from the network. Non-ad with false: both allowed.
        if (isAd == true) {
            webSettings.loadsImagesAutomatically = true
            webSettings.blockNetworkImage = false
        } else {
            webSettings.loadsImagesAutomatically = !blockImages
            webSettings.blockNetworkImage = blockImages
        }
    }

    /**
     * postMessage expects JSON such as {"message":"navigationChange","data":{...}}; other messages
     * are logged and ignored, and text that is not JSON throws from the JSONObject constructor.
     */
    class OblevelSdkWebViewBridge(private val webViewFragment: WebViewFragment) {
        @JavascriptInterface
        @Throws(JSONException::class)
        fun postMessage(s: String) {
            Log.e("WebViewFragment", "receive:$s")
            val jsonObject = JSONObject(s)
            val messageName = jsonObject.optString("message")
            if (messageName == "navigationChange") {
                val data = jsonObject.optJSONObject("data")
                webViewFragment.navigationChange(data)
            }
        }
    }

    /**
     * Share data from the page; abstract comes from the "desc" key.
     */
    @Keep
    data class ShareObject(
        val url: String,
        val title: String,
        val icon: String?,
        val abstract: String,
    )

    @Keep
    companion object {
        private const val JAVASCRIPT_INTERFACE = "OblevelSdkWebView"

        /**
         * Argument keys; onCreateView reads the beans back under the same names.
         */
        private const val BEAN = "bean"
        private const val SIMPLE_NEWS_BEAN = "simple_news_bean"

        @JvmStatic
        @JvmOverloads
        fun newInstance(newsBean: NewsBean, listener: WebViewScrollListener? = null): WebViewFragment {
            return WebViewFragment().also {
                val bundle = Bundle()
                bundle.putParcelable(BEAN, newsBean)
                bundle.putParcelable(SIMPLE_NEWS_BEAN, newsBean.toSimpleNewsBean())
                it.arguments = bundle
                it.setScrollListener(listener)
            }
        }

        @JvmStatic
        @JvmOverloads
        fun newInstance(simpleNewsBean: SimpleNewsBean, listener: WebViewScrollListener? = null): WebViewFragment {
            return WebViewFragment().also {
                val bundle = Bundle()
                bundle.putParcelable(SIMPLE_NEWS_BEAN, simpleNewsBean)
                it.arguments = bundle
                it.setScrollListener(listener)
            }
        }
    }
}
