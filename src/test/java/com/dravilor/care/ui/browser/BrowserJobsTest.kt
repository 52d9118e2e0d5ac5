package com.dravilor.care.ui.browser

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Process
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import com.dravilor.care.AppRun
import com.dravilor.care.AppRun.idleUntil
import com.dravilor.care.CareApplication
import com.dravilor.care.R
import com.dravilor.care.SplashActivity
import com.dravilor.care.ui.DramaActivity
import com.dravilor.care.ui.search.SearchActivity
import com.dravilor.care.view.ExitConfirmDialog
import com.iflytek.cloud.SpeechRecognizer
import com.liulishuo.okdownload.OkDownloadProvider
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowWebView

/**
 * The browser page from the start. Robolectric's WebView loads nothing, so the page's part is
 * played as WebView plays it: its client's callbacks, its history, its hit test and the page's
 * script calling the app's JavaScript bridge.
 */
@RunWith(RobolectricTestRunner::class)
class BrowserJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppRun.startServer()

        @JvmStatic
        @AfterClass
        fun stopServer() = AppRun.stopServer()
    }

    /** The splash with the agreement given, started by [launch], goes on to the browser. */
    private fun startFrom(launch: Intent?): ActivityController<BrowserActivity> {
        (RuntimeEnvironment.getApplication() as CareApplication).thirdPartyUtils.setAgree()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        assertTrue(idleUntil { shadowOf(splash).peekNextStartedActivity() != null })
        return Robolectric.buildActivity(BrowserActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
    }

    private fun page(browser: BrowserActivity) =
        browser.supportFragmentManager.fragments.filterIsInstance<BrowserFragment>().first()

    /** The page shown once the WebView has taken [url]; later loads run the client as on a device. */
    private fun pageWith(browser: BrowserActivity, url: String): WebView {
        assertTrue(idleUntil { page(browser).webView?.let { shadowOf(it).lastLoadedUrl == url } == true })
        return page(browser).webView!!
    }

    private fun touch(view: View, action: Int) =
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))

    @Test
    fun aTypedUrlLoadsAndTheBarsGoBackForwardReloadAndHome() {
        val controller = startFrom(null)
        val browser = controller.get()
        // The home's search bar opens search, where a url is typed and searched.
        val home = browser.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<NewsTabFragment>().first()
        home.requireView().findViewById<View>(R.id.search_bar).findViewById<View>(R.id.display_toolbar).performClick()
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(browser).nextStartedActivity).setup().get()
        search.findViewById<EditText>(R.id.search_edit).setText("example.com/one")
        search.findViewById<View>(R.id.search_btn).performClick()
        controller.newIntent(shadowOf(search).nextStartedActivity)
        val one = "http://example.com/one"
        val web = pageWith(browser, one)
        // The WebView keeps the page in its history; from now on pages load and call the client.
        shadowOf(web).pushEntryToHistory(one)
        shadowOf(web).performSuccessfulPageLoadClientCallbacks()
        idleUntil { page(browser).displayToolbar.findViewById<View>(R.id.search_close).isShown }

        // A link on the page stays in the WebView, which goes on to it.
        val two = "https://example.com/two"
        assertFalse(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, two))
        web.loadUrl(two)
        shadowOf(web).pushEntryToHistory(two)
        idleUntil { page(browser).displayToolbar.findViewById<View>(R.id.search_close).isShown }

        val bar = page(browser).bottomNavigationBar
        bar.findViewById<View>(R.id.back_button).performClick()
        assertEquals(one, web.url)
        bar.findViewById<View>(R.id.forward_button).performClick()
        assertEquals(two, web.url)
        page(browser).displayToolbar.findViewById<View>(R.id.search_close).performClick()
        assertEquals(1, shadowOf(web).reloadInvocations)

        // The address bar opens search with the page's url.
        page(browser).displayToolbar.performClick()
        val toSearch = shadowOf(browser).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, toSearch.component!!.className)
        assertEquals(two, toSearch.getStringExtra("url"))

        bar.findViewById<View>(R.id.home_button).performClick()
        assertEquals(0, browser.binding.viewPager.currentItem)
        assertEquals("about:blank", web.url)
    }

    @Test
    fun aViewIntentFromOutsideOpensItsUrlAndAnAppPathItsScreen() {
        val url = "https://example.com/shared"
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClassName("com.dravilor.care", SplashActivity::class.java.name)
        val browser = startFrom(view).get()
        pageWith(browser, url)

        val path = Intent(Intent.ACTION_VIEW, Uri.parse("care://app/drama")).setClassName("com.dravilor.care", SplashActivity::class.java.name)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, path).setup().get()
        assertTrue(idleUntil { shadowOf(splash).peekNextStartedActivity() != null })
        assertEquals(DramaActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun backOnTheHomeAsksBeforeExitingAndKeepsDontRemindAgain() {
        val browser = AppRun.startToBrowser()
        browser.onBackPressed()
        val exitDialogs = { ShadowDialog.getShownDialogs().filterIsInstance<ExitConfirmDialog>() }
        assertTrue(idleUntil { exitDialogs().isNotEmpty() })
        val dialog = exitDialogs().single()
        dialog.findViewById<View>(R.id.no_hint_layout).performClick()
        dialog.findViewById<View>(R.id.exit).performClick()
        assertTrue(idleUntil { browser.isFinishing })
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))

        // The next time back on the home exits without asking.
        ShadowProcess.clearKilledProcesses()
        val again = AppRun.startToBrowser()
        again.onBackPressed()
        assertTrue(idleUntil { again.isFinishing })
        assertEquals(1, exitDialogs().size)
    }

    @Test
    fun aLinkToAnotherAppAsksFirst() {
        val controller = startFrom(null)
        val browser = controller.get()
        browser.loadUrl2("https://example.com/call")
        val web = pageWith(browser, "https://example.com/call")
        val call = Intent(Intent.ACTION_VIEW, Uri.parse("tel:10086"))
        // A dialer is installed that takes tel: links.
        val dialer = android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "com.android.dialer"; name = "Dialer" }
        }
        shadowOf(browser.packageManager).addResolveInfoForIntent(call, dialer)
        shadowOf(browser.packageManager).addResolveInfoForIntent(Intent(call).addCategory(Intent.CATEGORY_BROWSABLE), dialer)
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "tel:10086"))
        assertTrue(shadowOf(browser).peekNextStartedActivity() == null)
        val dialog = page(browser).commonDialog!!
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.submit)!!.performClick()
        assertEquals(Uri.parse("tel:10086"), shadowOf(browser).nextStartedActivity.data)
    }

    @Test
    fun heldVoiceSearchOnTheHomeSearchesTheWordsHeard() {
        val app = RuntimeEnvironment.getApplication() as CareApplication
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        System.setProperty(SpeechRecognizer.WORDS_PROPERTY, "天气预报")
        try {
            val browser = AppRun.startToBrowser()
            val home = browser.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
            val button = home.requireView().findViewById<View>(R.id.bottom_navigation_bar).findViewById<View>(R.id.search_button)
            touch(button, MotionEvent.ACTION_DOWN)
            val voice = home.requireView().findViewById<View>(R.id.voice_search_view)
            assertTrue(idleUntil { voice.isShown })
            touch(button, MotionEvent.ACTION_UP)
            pageWith(browser, browser.appViewModel.buildSearchUrl("天气预报"))
            assertFalse(voice.isShown)
        } finally {
            System.clearProperty(SpeechRecognizer.WORDS_PROPERTY)
        }
    }

    @Test
    fun aLongPressedImageIsSavedThroughTheDownloadPath() {
        // Android creates the manifest's okdownload provider with the application; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(OkDownloadProvider::class.java, "com.dravilor.care.com.liulishuo.okdownload")
        val app = RuntimeEnvironment.getApplication()
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 1000, 1000, 1000)
        val browser = AppRun.startToBrowser()
        browser.loadUrl2("https://example.com/pictures")
        val web = pageWith(browser, "https://example.com/pictures")
        val image = AppRun.server.baseUrl() + "files/news.png"
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, image))
        shadowOf(web).onLongClickListener.onLongClick(web)
        page(browser).popupWindow!!.contentView.findViewById<View>(R.id.item_longclicked_saveImage).performClick()
        val dir = browser.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS)!!
        val size = java.io.File("stubs/stubserver/data/files/news.png").length()
        assertTrue(idleUntil { dir.listFiles().orEmpty().any { it.name.startsWith("unknown-") && it.length() == size } })
    }

    @Test
    fun thePostedContentIsReadAloud() {
        val browser = AppRun.startToBrowser()
        browser.loadUrl2("https://example.com/article")
        val web = pageWith(browser, "https://example.com/article")
        val bridge = shadowOf(web).getJavascriptInterface("OblevelWebView") as BrowserFragment.YLWebViewBridge
        // The injected script posts the page's text.
        bridge.postMessage("""{"message":"content","data":"今天天气很好。"}""")
        val reader = page(browser).floatingReadView
        assertTrue(idleUntil { reader.visibility == View.VISIBLE })
        reader.performClick()
        assertTrue(idleUntil { reader.findViewById<View>(R.id.ring).rotation > 0f })
    }
}
