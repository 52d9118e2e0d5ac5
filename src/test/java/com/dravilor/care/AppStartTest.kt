package com.dravilor.care

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import androidx.recyclerview.widget.RecyclerView
import com.baidu.location.LocationClient
import com.dravilor.care.AppRun.idleUntil
import com.dravilor.care.AppRun.show
import com.dravilor.care.AppRun.texts
import com.dravilor.care.ui.browser.BrowserActivity
import com.dravilor.care.ui.browser.BrowserFragment
import com.dravilor.care.ui.browser.HomeFragment
import com.dravilor.care.ui.browser.NewsTabFragment
import com.dravilor.care.ui.setting.PermissionListActivity
import com.dravilor.care.ui.web.BrowserWebViewActivity
import com.dravilor.care.ui.web.PlainWebViewActivity
import com.dravilor.care.view.CommonDialog
import com.dravilor.care.view.HotNewsView
import com.dravilor.care.view.SearchBarView
import com.oblevel.sdk.news.data.bean.SimpleNewsBean
import com.oblevel.sdk.news.utils.SdkAppInstance
import java.io.File
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The start as Android runs it: CareApplication from the manifest, the launcher's SplashActivity
 * with the privacy agreement on a first run, then BrowserActivity with its home. Each screen is
 * printed and saved as a PNG under target/screens/ (README's start command runs this class).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppRun.startServer()

        @JvmStatic
        @AfterClass
        fun stopServer() = AppRun.stopServer()
    }

    @Test
    @Config(application = FirstStartApplication::class)
    fun firstRunAsksForTheAgreementThenOpensTheBrowserHome() {
        // The DataStore outlives each test's application in this JVM: a first run has kept no startup config.
        val store = (RuntimeEnvironment.getApplication() as CareApplication).generatedComponent() as ApplicationComponent
        runBlocking { store.dataStore.get().edit { it.remove(AppViewModel.startupConfigKey) } }
        // The server's config comes after the splash has gone on, as over a slow network.
        AppRun.server.hold("/v1/care/carestartup")
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.dravilor.care", SplashActivity::class.java.name)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        assertTrue(idleUntil { splash.supportFragmentManager.findFragmentByTag("AgreementDialogFragment") != null })
        show("1-splash", splash)
        val dialog = splash.supportFragmentManager.findFragmentByTag("AgreementDialogFragment") as AgreementDialogFragment
        show("2-agreement", splash, dialog.requireDialog().window!!.decorView)
        dialog.requireView().findViewById<View>(R.id.submit).performClick()

        val app = splash.application as CareApplication
        assertTrue(app.thirdPartyUtils.isInformationAgree)
        // The agreement starts the news module with this application.
        assertSame(app.applicationContext, SdkAppInstance.applicationContext)
        // Its priority event is queued and uploaded at once: the server holds it.
        assertTrue(idleUntil {
            AppRun.server.posted("/v1/care/carereport").any { it.toString().contains("oblevel_splash_permission_complete") }
        })
        assertTrue(idleUntil { shadowOf(splash).peekNextStartedActivity() != null })
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val browser = Robolectric.buildActivity(BrowserActivity::class.java, next).setup().get()
        assertTrue(idleUntil { browser.supportFragmentManager.fragments.any { it is HomeFragment && it.isResumed } })
        // The home shows the bundled config's websites, and the hot word and hot news it turns on.
        val home = browser.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<NewsTabFragment>().single().requireView()
        val sites = JSONObject(File("src/main/assets/startup_config.json").readText()).getJSONObject("weblink").getJSONArray("list")
        val grid = home.findViewById<RecyclerView>(R.id.recycler_view)
        val shown = (0 until grid.childCount).flatMap { texts(grid.getChildAt(it)) }
        assertTrue(shown.isNotEmpty())
        assertEquals((0 until sites.length()).map { sites.getJSONObject(it).getString("title") }, shown)
        AppRun.server.release("/v1/care/carestartup")
        assertTrue(idleUntil { home.findViewById<SearchBarView>(R.id.search_bar).text.isNotBlank() && home.findViewById<HotNewsView>(R.id.hot_news).news.isNotEmpty() })
        show("3-browser-home", browser)
        assertNotNull(AppRun.server.posted("/v1/care/carestartup"))
    }

    @Test
    fun aChangedPrivacyVersionIsAskedForAndKeptOnceAccepted() {
        val app = RuntimeEnvironment.getApplication() as CareApplication
        runBlocking { app.thirdPartyUtils.saveAgreementVersion(1) }
        AppGlobals.config = Config(2)
        val browser = Robolectric.buildActivity(BrowserActivity::class.java).setup().get()
        assertTrue(idleUntil { ShadowDialog.getLatestDialog() is CommonDialog })
        show("4-privacy-update", browser, ShadowDialog.getLatestDialog().window!!.decorView)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.submit).performClick()
        assertTrue(idleUntil { runBlocking { app.thirdPartyUtils.getAgreementVersion() } == 2 })
    }

    @Test
    fun theHomeShowsTheServersCardsAndAnAd() {
        // The location stand-in plays a device in Beijing, with the location permission given.
        System.setProperty(LocationClient.LOCATION_PROPERTY, "39.90,116.40,北京")
        val app = RuntimeEnvironment.getApplication() as CareApplication
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        try {
            val browser = AppRun.startToBrowser()
            val home = { browser.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<NewsTabFragment>().firstOrNull()?.view }
            val hot = JSONObject(File("stubs/stubserver/data/care.json").readText())
            val words = hot.getJSONArray("hotWords").let { w -> (0 until w.length()).map { w.getString(it) } }
            assertTrue(idleUntil {
                val view = home() ?: return@idleUntil false
                view.findViewById<TextView>(R.id.temperature).text.toString() == "12" &&
                    view.findViewById<TextView>(R.id.luna_date).text.isNotBlank() &&
                    view.findViewById<HotNewsView>(R.id.hot_news).news.isNotEmpty() &&
                    view.findViewById<View>(R.id.home_ad).visibility == View.VISIBLE
            })
            show("5-home-cards", browser)
            val texts = texts(home()!!)
            assertTrue(texts.any { it in words })
            assertTrue(texts.contains("北京"))

            // A hot-news tap opens the article viewer with the shown item.
            home()!!.findViewById<View>(R.id.hot_news).performClick()
            val article = shadowOf(browser).nextStartedActivity
            assertEquals(BrowserWebViewActivity::class.java.name, article.component!!.className)
            val shown = article.getParcelableExtra<SimpleNewsBean>("simpleNewsBean")!!
            assertEquals(home()!!.findViewById<HotNewsView>(R.id.hot_news).news[0].schema, shown.detailUrl)

            // The app ad's permission and privacy links open their pages.
            val ad = home()!!.findViewById<View>(R.id.home_ad)
            ad.findViewById<View>(R.id.app_permissions).performClick()
            val permissions = shadowOf(browser).nextStartedActivity
            assertEquals(PermissionListActivity::class.java.name, permissions.component!!.className)
            // The ad app asks only for INTERNET, the first of the app's permission list.
            val list = Robolectric.buildActivity(PermissionListActivity::class.java, permissions).setup().get()
            assertTrue(idleUntil { list.findViewById<TextView>(R.id.content).text.startsWith("1.Network") })
            ad.findViewById<View>(R.id.app_privacy).performClick()
            assertEquals(PlainWebViewActivity::class.java.name, shadowOf(browser).nextStartedActivity.component!!.className)

            // A website tile loads its site in the browser page.
            val tile = home()!!.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0)
            tile.findViewById<View>(R.id.background).performClick()
            val page = browser.supportFragmentManager.fragments.filterIsInstance<BrowserFragment>().first()
            assertTrue(idleUntil { shadowOf(page.webView!!).lastLoadedUrl != null })
            assertEquals(BrowserActivity.currentUrl, shadowOf(page.webView!!).lastLoadedUrl)
            assertTrue(BrowserActivity.currentUrl!!.contains("site=news"))
        } finally {
            System.clearProperty(LocationClient.LOCATION_PROPERTY)
        }
    }
}
