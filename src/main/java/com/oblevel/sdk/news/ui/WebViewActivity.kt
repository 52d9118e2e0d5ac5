/*
 * Shows a news item's detail page in a WebViewFragment below a toolbar, and lets the user share
 * that item. onCreate reads a NewsBean from the "bean" intent extra. Only when the bean has a
 * detailUrl does it set up the toolbar, decide whether the share item is shown, and attach the
 * fragment. Sharing prefers the fragment's shareObject over the bean's own fields. It goes through
 * ShareDialog when SdkAppInstance.shareConfig is set, and through ShareUtils.shareUrl otherwise.
 */
package com.oblevel.sdk.news.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.tencent.tauth.Tencent
import com.oblevel.sdk.news.R
import com.oblevel.sdk.news.data.bean.NewsBean
import com.oblevel.sdk.news.data.bean.SimpleNewsBean
import com.oblevel.sdk.news.ui.share.ShareDialog
import com.oblevel.sdk.news.ui.share.ShareUtils
import com.oblevel.sdk.news.utils.DeviceInfoUtils
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.ToastUtil
import com.oblevel.sdk.news.utils.setStatusBarFollowNightMode

class WebViewActivity : AppCompatActivity() {
    private lateinit var mToolbar: Toolbar
    private var mUrl: String? = null
    private var newsBean: NewsBean? = null
    /**
     * Assigned only in setupWebViewFragment, which runs only when the bean carried a detailUrl, so
     * onBackPressed checks isInitialized before using it.
     */
    private lateinit var mWebViewFragment: WebViewFragment
    /**
     * Read by onCreateOptionsMenu each time the menu is built, so change it through showShareMenu,
     * which forces a rebuild.
     */
    private var mShowShareMenu = true
    private lateinit var mShareDialog: ShareDialog

    private fun initView() {
        setToolbar()
    }

    private fun injectJs(webView: WebView) {
        val js = "document.body.style.backgroundColor = 'black';" +
                "document.body.style.color = '#ccc';"
        webView.evaluateJavascript(js, null)
    }

    private fun setToolbar() {
        mToolbar = findViewById(R.id.toolbar)
        setSupportActionBar(mToolbar)
        this.supportActionBar?.setDisplayShowTitleEnabled(false)
        // Navigation presses call the fragment's stayReport and then finish the activity.
        mToolbar.setNavigationOnClickListener {
            mWebViewFragment.stayReport()
            finish()
        }
        // Menu taps go to onToolbarMenuItem, which consumes every item by returning true, whether
        // or not it is the share item.
        mToolbar.setOnMenuItemClickListener(::onToolbarMenuItem)
        this.setStatusBarFollowNightMode()
    }

    private fun onToolbarMenuItem(item: MenuItem): Boolean {
        if (item.itemId == R.id.share) {
            runOnUiThread {
                shareCurrentNews()
            }
        }
        return true
    }

    private fun shareCurrentNews() {
        // With no NewsBean there is nothing to share, so the method returns early. A fragment
        // shareObject replaces the bean's title, abstract, url and icon but keeps its id and
        // source. The url fills both link fields, and a null icon gives an empty image list.
        var bean = newsBean?.toSimpleNewsBean() ?: return
        val shareObject = mWebViewFragment.shareObject
        if (shareObject != null) {
            bean = SimpleNewsBean(
                bean.id,
                shareObject.title,
                shareObject.`abstract`,
                bean.source,
                shareObject.url,
                shareObject.url,
                shareObject.icon?.run { listOf(this) } ?: emptyList()
            )
        }
        // With no shareConfig the bean goes straight to ShareUtils.shareUrl; otherwise the dialog
        // built in onCreate shows it.
        if (SdkAppInstance.shareConfig == null) {
            ShareUtils.shareUrl(this, bean)
        } else {
            mShareDialog.show(bean)
        }
    }

    private fun setupWebViewFragment() {
        supportFragmentManager.beginTransaction().apply {
            // The non-null assertion holds because onCreate calls this only after mUrl, read from
            // newsBean, was found non-null.
            mWebViewFragment = WebViewFragment.newInstance(newsBean!!, null)
            replace(R.id.fragment_container, mWebViewFragment)
        }.commit()
    }

    private fun showShareMenu(show: Boolean) {
        mShowShareMenu = show;
        // invalidateOptionsMenu makes onCreateOptionsMenu run again, so the share item picks up
        // the new flag.
        invalidateOptionsMenu();
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes activity results to the Tencent SDK together with the QQ share listener, so the
        // outcome of a QQ share started here is delivered.
        Tencent.onActivityResultData(requestCode, resultCode, data, ShareUtils.getQQShareListener(applicationContext));
    }

    override fun onBackPressed() {
        // The fragment gets the first chance to handle back; if it returns true, the activity
        // stays open.
        if (::mWebViewFragment.isInitialized && mWebViewFragment.onBackPressed()) return
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape hides the toolbar and portrait shows it; any other orientation leaves it as it
        // was.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                mToolbar.visibility = View.GONE
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                mToolbar.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.oblevel_sdk_activity_webview)
        mShareDialog = ShareDialog(this)
        newsBean = intent.getParcelableExtra("bean")
        mUrl = newsBean?.detailUrl
        // If the bean or its detailUrl is missing, no toolbar, menu flag or fragment is set up and
        // only the inflated layout remains.
        if (mUrl != null) {
            initView()
            // Ads get no share item; a null isAd counts as not an ad, so the item stays visible.
            showShareMenu(newsBean?.isAd != true)
            setupWebViewFragment()
        }
        // The metered-network warning for videos is checked whether or not the page was set up.
        if (newsBean?.isVideo == true && DeviceInfoUtils.isConnectionExpensive(this)) {
            ToastUtil.showLongToast(this, R.string.oblevel_video_network_tips)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.oblevel_sdk_webview_menu, menu)
        val share = menu?.findItem(R.id.share)
        // Visibility follows mShowShareMenu, so each rebuild applies the latest value.
        share?.isVisible = mShowShareMenu
        return super.onCreateOptionsMenu(menu)
    }
}
