package com.dravilor.care.ui.browser

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dravilor.care.AppViewModel
import com.dravilor.care.R
import com.dravilor.care.ui.search.SearchActivity
import com.dravilor.care.utils.ToastUtils
import com.dravilor.care.utils.UrlUtils2
import com.dravilor.care.view.BottomNavigationBarWeb
import com.dravilor.care.view.CommonDialog
import com.dravilor.care.view.DisplayToolbar
import com.dravilor.care.view.DownloadDialog
import com.dravilor.care.view.FloatingReadView
import com.dravilor.care.view.HintView
import com.dravilor.care.view.MenuImagePopupWindow
import com.dravilor.care.view.VoiceSearchView
import com.oblevel.sdk.news.ui.share.ShareDialog
import com.oblevel.sdk.news.ui.share.ShareWebsiteInfo
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class BrowserFragment : Hilt_BrowserFragment(), BackPressListener,
    BottomNavigationBarWeb.WebNavigationListener, View.OnTouchListener {
    @Inject
    lateinit var appViewModel: AppViewModel
    @Inject
    lateinit var toastUtils: ToastUtils
    var readText: String? = null
    lateinit var rootView: ViewGroup
    var webView: WebView? = null
    lateinit var webViewContainer: FrameLayout
    lateinit var progressBar: ProgressBar
    lateinit var hintView: HintView
    lateinit var voiceSearchView: VoiceSearchView
    lateinit var bottomNavigationBar: BottomNavigationBarWeb
    lateinit var floatingReadView: FloatingReadView
    lateinit var displayToolbar: DisplayToolbar
    var downloadDialog: DownloadDialog? = null
    var commonDialog: CommonDialog? = null
    lateinit var shareDialog: ShareDialog

    var touchX = 0f
    var touchY = 0f

    override fun onBack() {
        webView?.apply {
            loadUrl("about:blank")
            clearHistory()
            selectFirstTab()
        }
    }

    override fun onForward() {
        webView?.apply {
            if (canGoForward()) goForward()
        }
    }

    override fun onShare() {
        val title = webView?.title ?: return
        val url = webView?.url ?: return
        val target = "【${UrlUtils2.truncate(title)}…】"
        val content = "我正在看$target，分享给你，一起看吧！"
        val shareWebsiteInfo = ShareWebsiteInfo(title, content, url, "https://cdn.example/files/4364668a39dc8d692b9423818e5ea9d9.png")
        shareDialog.show(shareWebsiteInfo, true, true)
    }

    override fun onHome() {
        val currentWebView = webView ?: return
        val list = currentWebView.copyBackForwardList()
        val currentIndex = list.currentIndex
        // 处理上一个历史页面为 about:blank 的情况
        if (list.size > 1 && currentIndex > 0) {
            val lastItem = list.getItemAtIndex(currentIndex - 1)
            if (lastItem?.url == "about:blank") {
                currentWebView.loadUrl("about:blank")
                currentWebView.clearHistory()
                selectFirstTab()
                return
            }
        }

        // 正常历史记录后退
        if (currentWebView.canGoBack()) {
            currentWebView.goBack()
        } else {
            currentWebView.loadUrl("about:blank")
            currentWebView.clearHistory()
            selectFirstTab()
        }
    }

    fun loadUrl(url: String) {
        Log.e("BrowserFragment", "loadUrl:${url}")
        displayToolbar.setCloseVisible(false)
        webView?.loadUrl(url)
        displayToolbar.setUrl(url)
    }

    val viewModel: BrowserFragmentViewModel by viewModels()

    fun selectFirstTab() {
        (requireActivity() as BrowserActivity).binding.viewPager.setCurrentItem(0, false)
    }

    var popupWindow: MenuImagePopupWindow? = null

    fun showLongClickMenu(view: View, url: String) {
        popupWindow = MenuImagePopupWindow(
            requireContext(),
            UrlUtils2.dipToPx(120).toInt(),
            UrlUtils2.dipToPx(40).toInt()
        )
        popupWindow?.setBackgroundDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.pop_bg,
                null
            )
        )
        popupWindow?.showAtLocation(view, Gravity.TOP or Gravity.START, touchX.toInt(), (touchY + 10).toInt())

        popupWindow?.contentView?.findViewById<View>(R.id.item_longclicked_saveImage)?.setOnClickListener(
            DownloadClickListener(this, url)
        )
    }

    override fun onBackPressed(): Boolean {
        if (voiceSearchView.visibility == View.VISIBLE) {
            // 处理语音搜索界面的返回逻辑
            webView?.resumeTimers()
            webView?.onResume()
            voiceSearchView.setVoiceMode(null, false)
        } else {
            // 处理 WebView 的返回逻辑
            onHome()
        }
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_browser, container, false)
        rootView = view as ViewGroup

        // 初始化视图
        webViewContainer = view.findViewById(R.id.web_view_container)
        progressBar = view.findViewById(R.id.progress_bar)
        hintView = view.findViewById(R.id.hint_view)
        voiceSearchView = view.findViewById(R.id.voice_search_view)
        bottomNavigationBar = view.findViewById(R.id.bottom_navigation_bar)
        displayToolbar = view.findViewById(R.id.display_toolbar)
        bottomNavigationBar.apply {
            setOnItemClickListener(this@BrowserFragment)
            setOnTouchListener(this@BrowserFragment)
            setSearchOnTouchListener(this@BrowserFragment)
        }

        // 设置语音搜索监听
        voiceSearchView.setOnVoiceListener { text ->
            webView?.onResume()
            loadUrl(appViewModel.buildSearchUrl(text))
            viewModel.insertOrUpdateSearchHistory(text)
        }

        // 初始化浮动阅读视图
        floatingReadView = view.findViewById(R.id.floating_read_view)
        floatingReadView.setOnClickListener(ReadViewClickListener(this))
        displayToolbar.setOnClickListener { url ->
            val intent = Intent(requireActivity(), SearchActivity::class.java).apply {
                putExtra("url", url ?: "")
            }
            startActivity(intent)
        }
        displayToolbar.setOnSearchClickListener {
            displayToolbar.setCloseVisible(false)
            webView?.reload()
        }

        // 处理 Intent
        val activity = activity as BrowserActivity
        if (activity.pendingIntent != null) {
            activity.pendingIntent = null // 清空
            activity.dispatchIntent(activity.intent)
        }
        shareDialog = ShareDialog(requireActivity())

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        webView?.apply {
            (parent as ViewGroup?)?.removeView(this)
            removeAllViews()
            destroy()
        }
        floatingReadView.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        shareDialog.cancel()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // Fragment 被隐藏，暂停朗读
            floatingReadView.pauseReading()
        } else {
            floatingReadView.resumeReading()
        }
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
        floatingReadView.pauseReading()
    }

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility", "SetTextI18n")
    override fun onResume() {
        super.onResume()
        if (webViewContainer.childCount == 0) {
            webView = WebView(requireContext()).also { webView ->
                webViewContainer.addView(webView)
                webView.addJavascriptInterface(YLWebViewBridge(this), "OblevelWebView")
                webView.settings.apply {
                    javaScriptEnabled = true
                    javaScriptCanOpenWindowsAutomatically = true
                    pluginState = WebSettings.PluginState.ON
                    // 支持多窗口
                    setSupportMultipleWindows(true)
                    // 自动加载图片
                    loadsImagesAutomatically = true
                    // 不阻止加载网络图像
                    blockNetworkImage = false
                    // 缓存模式
                    cacheMode = WebSettings.LOAD_DEFAULT
                    // 设置显示为默认的移动网页尺寸大小
                    useWideViewPort = true
                    // 把图片调整到适合webview大小
                    loadWithOverviewMode = true
                    // 不支持缩放
                    setSupportZoom(false)
                    // 控制缩放控件显示
                    builtInZoomControls = true
                    // 不显示webView缩放按钮
                    displayZoomControls = false
                    // 开启 DOM storage API 功能
                    domStorageEnabled = true
                    // 开启 database storage API 功能
                    databaseEnabled = true
                    setSupportMultipleWindows(false)
                    // 修改UA
                    userAgentString += " Oblevel"
                    // 播放媒体需要用户手势
                    mediaPlaybackRequiresUserGesture = true
                    // 混合内容采用兼容模式
                    mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                }
                webView.scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
                webView.webViewClient = BrowserWebViewClient(this@BrowserFragment)
                webView.webChromeClient = BrowserChromeClient(webView, this@BrowserFragment)
                webView.setDownloadListener(DownloadStartListener(this@BrowserFragment))
                webView.setOnTouchListener(TouchPositionListener(this@BrowserFragment))
                webView.setOnLongClickListener(
                    ImageLongClickListener(
                        webView,
                        this@BrowserFragment
                    )
                )
                // 确定要恢复加载的地址
                val url =
                    if (viewModel.savedStateHandle.get<String>("mFormerUrl") == "about:blank") {
                        BrowserActivity.currentUrl ?: viewModel.savedStateHandle.get<String>("mFormerUrl")
                    } else {
                        viewModel.savedStateHandle.get<String>("mFormerUrl") ?: BrowserActivity.currentUrl
                    }
                if (url != null) {
                    webView.post(LoadUrlTask(this@BrowserFragment, url))
                }
            }
        }
        webView?.onResume()
        floatingReadView.resumeReading()
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        event ?: return true
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val permissions = arrayOf(Manifest.permission.RECORD_AUDIO)
                if (requestPermissions(permissions) {}) {
                    // 开始录音时的逻辑
                    if (voiceSearchView.visibility != View.VISIBLE) {
                        webView?.onPause()
                        voiceSearchView.setVoiceMode(requireActivity(), true)
                        voiceSearchView.handleTouch(event)
                    }
                }
            }
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                // 更新录音状态
                if (voiceSearchView.visibility == View.VISIBLE) {
                    voiceSearchView.handleTouch(event)
                }
            }
        }
        return true
    }

    class YLWebViewBridge(val fragment: BrowserFragment) {
        @JavascriptInterface
        fun postMessage(json: String) {
            Log.e("BrowserFragment", "receive:${json}")
            val jsonObject = JSONObject(json)
            val message = jsonObject.optString("message")
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                if (message == "content") {
                    val data = jsonObject.optString("data")
                    updateReadView(fragment, data)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun updateReadView(fragment: BrowserFragment, text: String?) {
            fragment.apply {
                readText = text
                val readAvailable = text.isNullOrBlank().not() && text != "null"
                floatingReadView.visibility = if (readAvailable) View.VISIBLE else View.GONE
                if (!readAvailable) {
                    floatingReadView.release()
                }
            }
        }
    }
}
