/*
 * Shows a news or web page inside a WebViewFragment, with a toolbar for back and share and a
 * floating control for reading the page aloud. onCreate reads a NewsBean or SimpleNewsBean from
 * the intent and creates the fragment only when the bean has a detail URL. After that, each
 * navigation rebuilds simpleNewsBean so that sharing follows the current page. Page text arrives
 * through YLWebViewBridge, which is registered with the page in onResume; it stores the text in
 * content and shows or hides floatingReadView. Back presses let the fragment go back first and
 * close the screen only when it cannot.
 */
package com.dravilor.care.ui.web

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.lifecycleScope

import com.dravilor.care.R
import com.oblevel.sdk.news.utils.ToastUtil
import com.dravilor.care.utils.ToastUtils
import com.dravilor.care.utils.UrlUtils2
import com.dravilor.care.view.FloatingReadView
import com.oblevel.sdk.news.data.bean.NewsBean
import com.oblevel.sdk.news.data.bean.SimpleNewsBean
import com.oblevel.sdk.news.ui.WebViewFragment
import com.oblevel.sdk.news.ui.share.ShareDialog
import com.oblevel.sdk.news.ui.share.ShareUtils
import com.oblevel.sdk.news.ui.share.ShareWebsiteInfo
import com.oblevel.sdk.news.utils.DeviceInfoUtils

import dagger.hilt.android.AndroidEntryPoint

import java.lang.ref.WeakReference

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONException
import org.json.JSONObject

@AndroidEntryPoint
class BrowserWebViewActivity : Hilt_BrowserWebViewActivity(), View.OnClickListener {
    companion object {
        /**
         * onCreate skips the tip only when it reads exactly true, so a missing value means the tip
         * has not been shown.
         */
        private val SHARE_TIP_KEY = booleanPreferencesKey("share_tip")
    }

    private lateinit var toolbar: ConstraintLayout
    private lateinit var shareButton: LinearLayout
    /**
     * Stays visible only while content holds readable text; the bridge hides and releases it
     * otherwise.
     */
    lateinit var floatingReadView: FloatingReadView
    private lateinit var shareTipView: TextView

    private lateinit var shareDialog: ShareDialog

    /**
     * Assigned only when the bean has a detailUrl, which is why other methods check isInitialized
     * before using it.
     */
    private lateinit var webViewFragment: WebViewFragment

    private lateinit var webViewBridge: YLWebViewBridge

    /**
     * Page text posted by the bridge. The literal text "null" counts as empty.
     */
    var content: String? = null

    @Inject
    lateinit var dataStore: DataStore<Preferences>

    @Inject
    lateinit var toastUtils: ToastUtils

    private var newsBean: NewsBean? = null
    /**
     * Taken from the intent, or else converted from newsBean, and then replaced on each
     * navigation.
     */
    private var simpleNewsBean: SimpleNewsBean? = null

    fun goBack() {
        // The fragment returns true when it consumed the press itself. Only otherwise is
        // stayReport called and the screen closed. Without a page the screen just closes.
        if (!::webViewFragment.isInitialized) {
            finish()
        } else if (!webViewFragment.onBackPressed()) {
            webViewFragment.stayReport()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_browser_webview)

        toolbar = findViewById(R.id.toolbar)

        shareButton = findViewById(R.id.share_button)
        shareButton.setOnClickListener(this)

        floatingReadView = findViewById(R.id.floating_read_view)
        floatingReadView.setOnClickListener {
            // Rejects null, empty, whitespace-only and the literal "null", as the bridge does, so
            // the !! below cannot fail.
            if (content.isNullOrBlank() || content == "null" || content.isNullOrEmpty()) return@setOnClickListener
            ReadDialogFragment
                .newInstance(content!!)
                .show(supportFragmentManager, null)
        }

        val back = findViewById<ImageView>(R.id.back)
        back.setOnClickListener(BrowserBackClickListener(this))

        val backButton = findViewById<TextView>(R.id.back_button)
        backButton.setOnClickListener(BrowserBackClickListener(this))

        shareTipView = findViewById(R.id.share_tip)

        // If the intent holds only a NewsBean, as in some launches, simpleNewsBean is derived from
        // it by toSimpleNewsBean.
        newsBean = intent.getParcelableExtra("newsBean")
        simpleNewsBean = intent.getParcelableExtra<SimpleNewsBean>("simpleNewsBean")
            ?: newsBean?.toSimpleNewsBean()

        // The navigation callback builds each new bean from this launch-time copy, so source and
        // isVideo always come from the page that was first opened.
        val simpleNewsBean = this.simpleNewsBean

        if (simpleNewsBean?.detailUrl != null) {
            // A null isAd counts as not an ad, so the button stays visible.
            shareButton.isVisible = simpleNewsBean?.isAd != true

            val fragmentTransaction = this.supportFragmentManager.beginTransaction()
            // A NewsBean is preferred when present. Otherwise simpleNewsBean is non-null here
            // because its detailUrl was checked above.
            webViewFragment = newsBean?.let {
                WebViewFragment.newInstance(it, null)
            } ?: WebViewFragment.newInstance(simpleNewsBean!!, null)
            fragmentTransaction.replace(R.id.fragment_container, webViewFragment)
            fragmentTransaction.commit()

            webViewFragment.setWebViewClient(DefaultWebViewClient())
            webViewFragment.setWebChromeClient(DefaultWebChromeClient())

            // The bridge holds the fragment strongly and the activity only weakly.
            webViewBridge = YLWebViewBridge(webViewFragment, this)

            webViewFragment.setOnNavigationChange {
                lifecycleScope.launch(Dispatchers.Main) {
                    // If the launch bean was null the field is left unchanged. For a matching URL
                    // such as prefix + "list?a=1", only prefix + "list" is kept, so the id,
                    // detailUrl and shareUrl all ignore the query.
                    this@BrowserWebViewActivity.simpleNewsBean = simpleNewsBean?.let { bean ->
                        // Baidu feed URLs are stripped of their query parameters
                        val url = if (it.url.contains("https://cpu.baidu.com/api/")) {
                            it.url
                                .split("?")
                                .getOrNull(0) ?: ""
                        } else it.url
                        SimpleNewsBean(
                            id = UrlUtils2.generateId(url),
                            title = it.title,
                            abstract = it.abstract,
                            source = bean.source,
                            detailUrl = url,
                            shareUrl = url,
                            images = it.icon?.let { icon -> listOf(icon) } ?: listOf(),
                            isVideo = bean.isVideo,
                        )
                    } ?: return@launch
                }
            }
        }

        if (simpleNewsBean?.isVideo == true) {
            // The warning is shown only for video pages on a connection reported as expensive.
            if (DeviceInfoUtils.isConnectionExpensive(this)) {
                toastUtils.toast.value.apply {
                    setText(R.string.oblevel_video_network_tips)
                    duration = Toast.LENGTH_LONG
                    // hookToast is applied only below API 26.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        ToastUtil.hookToast(this)
                    }
                    show()
                }
            }
        }

        // displayType 5 hides sharing and skips the one-time tip altogether.
        if (newsBean?.displayType?.value == 5) {
            shareButton.isVisible = false
        } else {
            lifecycleScope.launch(Dispatchers.Main) {
                val shareTip = withContext(Dispatchers.IO) {
                    // first() reads a single snapshot of the stored preferences.
                    dataStore.data.first()[SHARE_TIP_KEY]
                }
                if (shareTip == true) return@launch

                shareTipView.isVisible = true

                // The flag is written before the 3-second wait, so leaving early still counts as
                // shown. A failed write is only logged, and the tip will appear again next time.
                withContext(Dispatchers.IO) {
                    try {
                        dataStore.edit { settings ->
                            settings[SHARE_TIP_KEY] = true
                        }
                    } catch (e: Exception) {
                        Log.e("Care", "datastore exception", e)
                    }
                }

                withContext(Dispatchers.IO) {
                    delay(3000L)
                }

                // Runs about 3000 ms after the tip appears, unless the lifecycle scope is
                // cancelled first.
                shareTipView.isGone = true
            }
        }

        // Same order as goBack, but remove() detaches this callback before finish so that any
        // further back press gets the default handling.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (!::webViewFragment.isInitialized) {
                        finish()
                    } else if (!webViewFragment.onBackPressed()) {
                        remove()
                        webViewFragment.stayReport()
                        finish()
                    }
                }
            },
        )

        shareDialog = ShareDialog(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The bridge may already have released this view earlier, when the page reported empty
        // content.
        floatingReadView.release()
    }

    override fun onPause() {
        super.onPause()
        floatingReadView.pauseReading()
    }

    override fun onResume() {
        super.onResume()
        if (::webViewBridge.isInitialized) {
            // Registered on every resume under "OblevelWebView", the name the page script calls
            // postMessage on; this happens only when a page was created.
            webViewFragment.addJavascriptInterface(webViewBridge, "OblevelWebView")
        }
        floatingReadView.resumeReading()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val orientation = newConfig.orientation
        // Any orientation other than these two leaves the toolbar as it is.
        when (orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                toolbar.isGone = true
            }

            Configuration.ORIENTATION_PORTRAIT -> {
                toolbar.isVisible = true
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.share_button -> {
                // Prefers the fragment's shareObject for the page now shown and falls back to
                // converting simpleNewsBean. With no bean at all, the click does nothing.
                val shareWebsiteInfo = simpleNewsBean?.let {
                    (if (::webViewFragment.isInitialized) webViewFragment.shareObject else null)?.let { shareObject ->
                        ShareWebsiteInfo(
                            title = shareObject.title,
                            description = shareObject.abstract,
                            url = shareObject.url,
                            imgUrl = shareObject.icon,
                        )
                    }
                        ?: ShareUtils.convertNewsBeanToShareWebsiteInfo(
                            simpleNewsBean = it,
                        )
                } ?: return
                // Copies the info with a null imgUrl replaced by an empty string.
                shareDialog.show(
                    ShareWebsiteInfo(
                        title = shareWebsiteInfo.title,
                        description = shareWebsiteInfo.description,
                        url = shareWebsiteInfo.url,
                        imgUrl = shareWebsiteInfo.imgUrl ?: "",
                    ),
                    true,
                    true,
                )
            }
        }
    }

    object BrowserLauncher {
        /**
         * Only a SimpleNewsBean is passed, so newsBean stays null and the displayType check in
         * onCreate never hides sharing for these launches.
         */
        fun start(context: Context, simpleNewsBean: SimpleNewsBean) {
            val intent = Intent(context, BrowserWebViewActivity::class.java)
            intent.apply {
                // NEW_TASK lets callers start this from a context that is not an activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("simpleNewsBean", simpleNewsBean)
            }
            context.startActivity(intent)
        }
    }

    class YLWebViewBridge(
        private val webViewFragment: WebViewFragment,
        activity: BrowserWebViewActivity,
    ) {
        /**
         * A weak reference keeps the bridge, which is held by the page, from keeping a finished
         * activity alive.
         */
        private val activityRef = WeakReference(activity)

        @JavascriptInterface
        @Throws(JSONException::class)
        fun postMessage(json: String) {
            Log.e("BrowserWebViewActivity", "receive:$json")
            // Malformed JSON throws JSONException here, before anything is launched.
            val jsonObject = JSONObject(json)
            // optString returns an empty string when the key is missing, so only a message of
            // "content" has any effect.
            val message = jsonObject.optString("message")
            // JavaScript interface calls arrive off the main thread, so the view changes are moved
            // to Main.
            webViewFragment.lifecycleScope.launch(Dispatchers.Main) {
                if (message == "content") {
                    // A JSON null yields the text "null" here, which is why that string is treated
                    // as empty.
                    val data = jsonObject.optString("data")
                    // If the activity has already been collected, the message is dropped.
                    activityRef.get()?.apply {
                        content = data
                        val isContentEmpty = data.isBlank() || data == "null"
                        floatingReadView.isGone = isContentEmpty
                        if (isContentEmpty) {
                            floatingReadView.release()
                        }
                    }
                }
            }
        }
    }
}
