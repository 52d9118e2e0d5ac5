package com.dravilor.care.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import com.dravilor.care.AgreedStartApplication
import com.dravilor.care.AppRun
import com.dravilor.care.AppRun.idleUntil
import com.dravilor.care.AppRun.texts
import com.dravilor.care.CareApplication
import com.dravilor.care.R
import com.dravilor.care.SplashActivity
import com.dravilor.care.shortcut.ShortcutActivity
import com.dravilor.care.ui.web.BrowserWebViewActivity
import com.dravilor.care.utils.KeyValueStore
import com.google.android.material.tabs.TabLayout
import com.oblevel.sdk.news.data.bean.NewsBean
import com.oblevel.sdk.news.utils.SdkAppInstance
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.oblevel.sdk.news.R as NewsR

/**
 * What the app hands the news module (analytics, article viewer, ad network), and the small-video
 * shortcuts on a cold start.
 */
@RunWith(RobolectricTestRunner::class)
class NewsJoinsTest {
    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
        @JvmStatic @AfterClass fun stopServer() = AppRun.stopServer()
    }

    private fun row(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }

    @Test
    fun theAppsVideoFeedShowsItsAdReportsItsEventsAndOpensItemsInTheArticleViewer() {
        val browser = AppRun.startToBrowser()
        val app = browser.application
        assertTrue(idleUntil { browser.findViewById<View>(R.id.ks_small_video) != null })
        browser.findViewById<View>(R.id.ks_small_video).performClick()
        val videos = Robolectric.buildActivity(KsSmallVideoActivity::class.java, shadowOf(browser).nextStartedActivity).setup().get()
        assertTrue(idleUntil { videos.window.decorView.allViews.filterIsInstance<TabLayout>().any() })
        val tabs = videos.window.decorView.allViews.filterIsInstance<TabLayout>().first()
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.view }.first { "视频" in texts(it) }.performClick()
        val list = { videos.window.decorView.allViews.filterIsInstance<RecyclerView>().firstOrNull { "航拍雪后古城" in texts(it) } }
        // The server's config puts a Gromore ad at the feed's second place.
        assertTrue(idleUntil { list()?.let { "Ad video-feed-1" in texts(it) } == true })
        // The module's tab change reaches the app's analytics and its upload to carereport.
        assertTrue(idleUntil { AppRun.server.posted("/v1/care/carereport").any { "oblevel_tab_change" in it.toString() } })

        row(list()!!, "Ad video-feed-1").findViewById<View>(NewsR.id.close_item).performClick()
        val reasons = shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(NewsR.id.dislike_recycler_view)
        reasons.measure(0, 0)
        reasons.layout(0, 0, 480, 400)
        reasons.allViews.filterIsInstance<TextView>().first().performClick()
        assertTrue(idleUntil { "Ad video-feed-1" !in texts(list()!!) })

        row(list()!!, "航拍雪后古城").performClick()
        val article = shadowOf(app).nextStartedActivity
        assertEquals(BrowserWebViewActivity::class.java.name, article.component!!.className)
        assertEquals("航拍雪后古城", article.getParcelableExtra<NewsBean>("newsBean")!!.title)
    }

    @Test
    @Config(application = AgreedStartApplication::class)
    fun smallVideoShortcutsOpenOnAColdStartAfterAnEarlierAgreementAndGoToTheSplashWithout() {
        val app = RuntimeEnvironment.getApplication() as CareApplication
        val shortcut = { path: String ->
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("care://app/$path")).setClass(app, ShortcutActivity::class.java)
            Robolectric.buildActivity(ShortcutActivity::class.java, intent).setup()
            shadowOf(app).nextStartedActivity
        }
        // No splash ran: the application started the news module for this start.
        val small = Robolectric.buildActivity(SmallVideoActivity::class.java, shortcut("small_video")).setup().get()
        assertSame(app.applicationContext, SdkAppInstance.applicationContext)
        assertTrue(idleUntil { texts(small.window.decorView).any { it.startsWith("Video 1") } })
        val ks = Robolectric.buildActivity(KsSmallVideoActivity::class.java, shortcut("ks_small_video")).setup().get()
        assertTrue(idleUntil { texts(ks.window.decorView).any { it.startsWith("Kuaishou 90001") } })

        KeyValueStore.mmkv.encode("information_agree", false)
        assertEquals(SplashActivity::class.java.name, shortcut("small_video").component!!.className)
    }
}
