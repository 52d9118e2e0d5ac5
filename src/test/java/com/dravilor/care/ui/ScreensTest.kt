package com.dravilor.care.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import com.dravilor.care.AppRun
import com.dravilor.care.CareApplication
import com.dravilor.care.AppRun.idleUntil
import com.dravilor.care.AppRun.texts
import com.dravilor.care.R
import com.dravilor.care.SplashActivity
import com.dravilor.care.shortcut.ShortcutActivity
import com.dravilor.care.ui.browser.BrowserActivity
import com.dravilor.care.ui.browser.BrowserFragment
import com.dravilor.care.ui.browser.NewsTabFragment
import com.dravilor.care.ui.setting.SettingActivity
import com.dravilor.care.ui.web.BrowserWebViewActivity
import com.dravilor.care.ui.web.PlainWebViewActivity
import com.dravilor.care.ui.web.ReadDialogFragment
import com.dravilor.care.view.HotNewsView
import com.oblevel.sdk.news.ui.share.ShareDialog
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.xmlpull.v1.XmlPullParser

/** The screens reached from the home and the launcher: article viewer, legal pages, dramas and videos, shortcuts. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
        @JvmStatic @AfterClass fun stopServer() = AppRun.stopServer()
    }

    private fun home(browser: BrowserActivity): View? = browser.supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }.filterIsInstance<NewsTabFragment>().firstOrNull()?.view

    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    private fun <T : Activity> next(prev: Activity, type: Class<T>): T {
        assertTrue(idleUntil { shadowOf(prev).peekNextStartedActivity() != null })
        val intent = shadowOf(prev).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun shows(activity: Activity, text: String) =
        idleUntil { texts(activity.window.decorView).any { it.startsWith(text) } }

    @Test
    fun aHotNewsTapOpensTheArticleWithShareAndReadAloud() {
        val browser = AppRun.startToBrowser()
        assertTrue(idleUntil { home(browser)?.findViewById<HotNewsView>(R.id.hot_news)?.news?.isNotEmpty() == true })
        val hot = home(browser)!!.findViewById<HotNewsView>(R.id.hot_news)
        hot.performClick()
        val article = next(browser, BrowserWebViewActivity::class.java)
        val webView = find(article.window.decorView, WebView::class.java)!!
        assertEquals(hot.news[0].schema, shadowOf(webView).lastLoadedUrl)
        assertTrue(article.findViewById<View>(R.id.share_tip).isVisible)

        article.findViewById<View>(R.id.share_button).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is ShareDialog && ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()

        // The page's script hands its text to the viewer's bridge, and the reader appears.
        val bridge = shadowOf(webView).getJavascriptInterface("OblevelWebView") as BrowserWebViewActivity.YLWebViewBridge
        bridge.postMessage("""{"message":"content","data":"春运首日客流平稳有序"}""")
        assertTrue(idleUntil { article.floatingReadView.isVisible })
        article.floatingReadView.performClick()
        assertTrue(idleUntil { article.supportFragmentManager.fragments.any { it is ReadDialogFragment } })
        val read = article.supportFragmentManager.fragments.filterIsInstance<ReadDialogFragment>().first()
        (read.requireDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The reader speaks the page's text (the voice stand-in reports begin and completion).
        assertTrue(idleUntil { ShadowLog.getLogsForTag("FloatingReadView").any { it.msg == "onSpeakBegin" } })
    }

    @Test
    fun eachLegalLinkOpensItsTitleAndUrl() {
        (RuntimeEnvironment.getApplication() as CareApplication).thirdPartyUtils.setAgree()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        splash.findViewById<View>(R.id.license_layout).performClick()
        val licence = next(splash, PlainWebViewActivity::class.java)
        assertEquals(licence.getString(R.string.qualification_certificate), licence.findViewById<Toolbar>(R.id.toolbar).title)
        assertEquals("https://docs.example/licenses/index.html", shadowOf(licence.binding.webView).lastLoadedUrl)

        val browser = next(splash, BrowserActivity::class.java)
        assertTrue(idleUntil { home(browser) != null })
        home(browser)!!.findViewById<View>(R.id.setting).performClick()
        val settings = next(browser, SettingActivity::class.java)
        val rows = mapOf(
            R.id.privacy_policy to (R.string.privacy_policy to "https://docs.example/activity/browser/privacy_care.html"),
            R.id.user_agreement to (R.string.user_agreement to "https://docs.example/activity/browser/agree_care.html"),
            R.id.third_party to (R.string.third_party to "https://docs.example/activity/browser/third_party_care.html"),
            R.id.qualification_certificate to (R.string.qualification_certificate to "https://docs.example/licenses/index.html"),
        )
        for ((row, page) in rows) {
            settings.findViewById<View>(row).performClick()
            val legal = next(settings, PlainWebViewActivity::class.java)
            assertEquals(settings.getString(page.first), legal.findViewById<Toolbar>(R.id.toolbar).title)
            assertEquals(page.second, shadowOf(legal.binding.webView).lastLoadedUrl)
        }
    }

    @Test
    fun theHomesDramaAndVideoEntriesShowTheirItems() {
        val browser = AppRun.startToBrowser()
        assertTrue(idleUntil { home(browser) != null })
        home(browser)!!.findViewById<View>(R.id.dy_small_video).performClick()
        assertTrue(shows(next(browser, SmallVideoActivity::class.java), "Video 1"))
        home(browser)!!.findViewById<View>(R.id.drama).performClick()
        assertTrue(shows(next(browser, DramaActivity::class.java), "Drama 1"))
        home(browser)!!.findViewById<View>(R.id.ks_small_video).performClick()
        assertTrue(shows(next(browser, KsSmallVideoActivity::class.java), "Kuaishou 90001"))
    }

    @Test
    fun eachLauncherShortcutReachesItsScreen() {
        val app = RuntimeEnvironment.getApplication()
        AppRun.startToBrowser()
        // The shortcuts' intents as the launcher builds them from res/xml/shortcuts.xml.
        val intents = mutableListOf<Intent>()
        val xml = app.resources.getXml(R.xml.shortcuts)
        while (xml.next() != XmlPullParser.END_DOCUMENT) {
            if (xml.eventType == XmlPullParser.START_TAG && xml.name == "intent") {
                val ns = "http://schemas.android.com/apk/res/android"
                intents += Intent(xml.getAttributeValue(ns, "action"))
                    .setClassName(xml.getAttributeValue(ns, "targetPackage"), xml.getAttributeValue(ns, "targetClass"))
                    .also { i -> xml.getAttributeValue(ns, "data")?.let { i.data = Uri.parse(it) } }
            }
        }
        assertEquals(4, intents.size)
        // Each shortcut finishes at once and hands on to its screen.
        val open = { i: Int -> Robolectric.buildActivity(ShortcutActivity::class.java, intents[i]).setup().get().also { assertTrue(it.isFinishing) } }
        val calendarHome = next(open(0), BrowserActivity::class.java)
        assertTrue(idleUntil { home(calendarHome)?.findViewById<View>(R.id.luna_date)?.isShown == true })
        val weatherPage = next(open(1), BrowserActivity::class.java)
        assertTrue(idleUntil {
            weatherPage.supportFragmentManager.fragments.filterIsInstance<BrowserFragment>().firstOrNull()
                ?.webView?.let { shadowOf(it).lastLoadedUrl } == intents[1].dataString
        })
        assertTrue(shows(next(open(2), SmallVideoActivity::class.java), "Video 1"))
        assertTrue(shows(next(open(3), KsSmallVideoActivity::class.java), "Kuaishou 90001"))
    }
}
