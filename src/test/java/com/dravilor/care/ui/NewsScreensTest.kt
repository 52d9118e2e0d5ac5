package com.dravilor.care.ui

import android.Manifest
import android.app.DownloadManager
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.allViews
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dravilor.care.AppRun
import com.dravilor.care.AppRun.idleUntil
import com.dravilor.care.AppRun.texts
import com.dravilor.care.R
import com.dravilor.care.ui.browser.BrowserActivity
import com.dravilor.care.ui.browser.NewsTabFragment
import com.dravilor.care.ui.web.BrowserWebViewActivity
import com.dravilor.care.view.HotNewsView
import com.oblevel.sdk.news.OblevelNewsSdk
import com.oblevel.sdk.news.provider.LocationProvider
import com.oblevel.sdk.news.provider.ResultCallback
import com.oblevel.sdk.news.ui.NewsFragment
import com.oblevel.sdk.news.ui.WebViewFragment
import com.oblevel.sdk.news.ui.channel.EditChannelActivity
import com.oblevel.sdk.news.ui.channel.EditChannelDialogFragment
import com.oblevel.sdk.news.ui.city.ChooseCityActivity
import com.oblevel.sdk.news.ui.share.ShareDialog
import com.oblevel.sdk.news.utils.ChannelConfigUtils
import com.oblevel.sdk.news.utils.CityPreferencesUtil
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.SdkConfig
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.oblevel.sdk.news.R as NewsR

/** The news module's screens: channel editing, the city picker, the article page and share. */
@RunWith(RobolectricTestRunner::class)
class NewsScreensTest {
    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
        @JvmStatic @AfterClass fun stopServer() = AppRun.stopServer()
    }

    /** The row of a list whose texts include [text]. */
    private fun row(list: RecyclerView, text: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it) }

    /** The app hosts no "news" feed itself; a caller of the library hosts it like this once the SDK is set up. */
    private fun hostNews(browser: BrowserActivity): NewsFragment {
        val news = NewsFragment.newInstance("news")
        browser.supportFragmentManager.beginTransaction().add(android.R.id.content, news).commitNow()
        return news
    }

    private fun tabs(news: NewsFragment): List<String> {
        val adapter = news.view?.findViewById<ViewPager>(NewsR.id.view_pager)?.adapter ?: return emptyList()
        return (0 until adapter.count).map { adapter.getPageTitle(it).toString() }
    }

    @Test
    fun editedChannelsShowInTheirNewOrderAfterTheNextStart() {
        val browser = AppRun.startToBrowser()
        var news = hostNews(browser)
        assertTrue(idleUntil { tabs(news) == listOf("推荐", "科技", "本地", "财经") })
        news.requireView().findViewById<View>(NewsR.id.edit_channel).performClick()
        var list: RecyclerView? = null
        assertTrue(idleUntil {
            val dialog = news.childFragmentManager.findFragmentByTag(EditChannelDialogFragment.TAG)
            list = dialog?.view?.findViewById(NewsR.id.recycler_view)
            list?.childCount == 4
        })
        val rows = list!!
        // A drag of 科技 to the end: the touch helper hands the move and the drop to the dialog.
        val helper = (0 until rows.itemDecorationCount).map { rows.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        val dragged = rows.findViewHolderForAdapterPosition(1)!!
        assertTrue(callback.onMove(rows, dragged, rows.findViewHolderForAdapterPosition(3)!!))
        callback.clearView(rows, dragged)
        assertTrue(idleUntil { (0 until 4).map { texts(rows.findViewHolderForAdapterPosition(it)!!.itemView).first() } == listOf("推荐", "本地", "财经", "科技") })
        // 本地 unticked, then saved.
        row(rows, "本地")!!.performClick()
        rows.rootView.findViewById<View>(NewsR.id.save).performClick()
        assertTrue(idleUntil { tabs(news) == listOf("推荐", "财经", "科技") })

        // The next start asks the server again, whose list is in the old order, and hosts a new feed.
        browser.supportFragmentManager.beginTransaction().remove(news).commitNow()
        val before = SdkAppInstance.sdkConfig
        OblevelNewsSdk.requestSdkConfig()
        assertTrue(idleUntil { SdkAppInstance.sdkConfig !== before && SdkAppInstance.sdkConfig?.getConfigStatus == SdkConfig.GetConfigStatus.SUCCESS })
        news = hostNews(browser)
        assertTrue(idleUntil { tabs(news) == listOf("推荐", "财经", "科技") })
    }

    @Test
    fun theOlderChannelEditorSavesADraggedOrder() {
        val before = SdkAppInstance.sdkConfig
        val browser = AppRun.startToBrowser()
        assertTrue(idleUntil { SdkAppInstance.sdkConfig !== before && SdkAppInstance.sdkConfig?.getConfigStatus == SdkConfig.GetConfigStatus.SUCCESS })
        val titles = SdkConfig.getTabConfig("news")!!.first!!.map { it.title }
        // Nothing in the app starts this screen; a caller of the library starts it with the tab type.
        val editor = Robolectric.buildActivity(EditChannelActivity::class.java, Intent(browser, EditChannelActivity::class.java).putExtra("type", "news")).setup()
        val rows = editor.get().findViewById<RecyclerView>(NewsR.id.recycler_view)
        assertTrue(idleUntil { rows.childCount == titles.size })
        // A drag of the second channel to the end, through the attached touch helper.
        val helper = (0 until rows.itemDecorationCount).map { rows.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        val dragged = rows.findViewHolderForAdapterPosition(1)!!
        callback.onMove(rows, dragged, rows.findViewHolderForAdapterPosition(titles.size - 1)!!)
        callback.clearView(rows, dragged)
        editor.get().findViewById<View>(NewsR.id.change_commit).performClick()
        val moved = titles - titles[1] + titles[1]
        assertTrue(editor.get().isFinishing)
        assertEquals(moved, SdkConfig.getTabConfig("news")!!.first!!.map { it.title })
        val saved = SdkAppInstance.moshi.adapter(SdkConfig.AppChannelConfig::class.java)
            .fromJson(ChannelConfigUtils.readConfigFromFile(browser)!!)!!.channelConfigMap!!["news"]!!
        assertEquals(moved, saved.list.map { it.title })
    }

    @Test
    fun aChosenCityIsKeptAndShownWhenThePickerOpensAgain() {
        val browser = AppRun.startToBrowser()
        shadowOf(browser.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Nothing in the app starts the picker or gives the SDK a location provider; a host of the library does both.
        OblevelNewsSdk.setLocationProvider(object : LocationProvider {
            override fun getLocationInfo(callback: ResultCallback) = callback.onResult("杭州市")
        })
        val picker = Robolectric.buildActivity(ChooseCityActivity::class.java, Intent(browser, ChooseCityActivity::class.java)).setup()
        val list = picker.get().findViewById<RecyclerView>(NewsR.id.city_recycler_view)
        // The located city, without its unit, heads the list.
        assertTrue(idleUntil { row(list, "杭州") == list.getChildAt(0) })
        row(list, "北京")!!.performClick()
        assertTrue(picker.get().isFinishing)
        picker.pause().stop().destroy()
        assertTrue(idleUntil { SdkAppInstance.appViewModel.locationInfo.value?.city == "北京" })
        assertEquals("北京", CityPreferencesUtil.currentCity)

        val again = Robolectric.buildActivity(ChooseCityActivity::class.java, Intent(browser, ChooseCityActivity::class.java)).setup().get()
        assertEquals(again.getString(NewsR.string.oblevel_choose_city_title, "北京"), again.findViewById<TextView>(NewsR.id.toolbar_title).text.toString())
    }

    @Test
    fun anArticlePageSharesWhatItsPageReportsAndReportsItsStay() {
        val browser = AppRun.startToBrowser()
        val news = hostNews(browser)
        var item: View? = null
        assertTrue(idleUntil {
            item = news.view?.allViews?.filterIsInstance<RecyclerView>()?.firstNotNullOfOrNull { row(it, "春运首日客流平稳有序") }
            item != null
        })
        item!!.performClick()
        // The app's click provider opens its article viewer, which hosts the module's page.
        val intent = shadowOf(browser).nextStartedActivity
        assertEquals(BrowserWebViewActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(BrowserWebViewActivity::class.java, intent).setup()
        val webView = page.get().window.decorView.allViews.filterIsInstance<WebView>().single()
        assertTrue(shadowOf(webView).lastLoadedUrl!!.contains("sohu=1001"))

        // The page's script tells the bridge where it now is; share hands that on.
        val bridge = shadowOf(webView).getJavascriptInterface("OblevelSdkWebView") as WebViewFragment.OblevelSdkWebViewBridge
        bridge.postMessage("""{"message":"navigationChange","data":{"url":"https://news.example/next","title":"下一篇","desc":"摘要"}}""")
        page.get().findViewById<View>(R.id.share_button).performClick()
        val apps = (ShadowDialog.getLatestDialog() as ShareDialog).findViewById<RecyclerView>(NewsR.id.share_app)!!
        assertTrue(idleUntil { apps.childCount == 2 })
        row(apps, page.get().getString(NewsR.string.oblevel_share_copy))!!.performClick()
        assertEquals("https://news.example/next", page.get().getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())

        // A file link in the page is downloaded only once the host allows it.
        val download = { shadowOf(webView).downloadListener.onDownloadStart("${AppRun.server.baseUrl()}files/app.apk", "ua", "attachment; filename=app.apk", "application/vnd.android.package-archive", 10) }
        val downloads = shadowOf(page.get().getSystemService(DownloadManager::class.java))
        download()
        assertEquals(0, downloads.requestCount)
        OblevelNewsSdk.setCanWebViewDownload(true)
        download()
        assertEquals(1, downloads.requestCount)
        OblevelNewsSdk.setCanWebViewDownload(false)

        // Leaving the page after a second reports the time read, in seconds (the module reads the real clock).
        Thread.sleep(1000)
        page.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(page.get().isFinishing)
        page.pause().stop().destroy()
        assertTrue(idleUntil {
            AppRun.server.posted("/v1/common/newsaction").any { it.asJsonObject.get("action")?.asString == "read" }
        })
        val read = AppRun.server.posted("/v1/common/newsaction").first { it.asJsonObject.get("action")?.asString == "read" }.asJsonObject
        assertTrue(read.get("news").asString.contains("sohu=1001"))
        assertTrue(read.get("timeCost").asLong >= 1)
    }

    @Test
    fun shareFromTheArticleViewerOffersItsTargetsAndCopiesTheLink() {
        val browser = AppRun.startToBrowser()
        val home = { browser.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<NewsTabFragment>().firstOrNull()?.view }
        assertTrue(idleUntil { home()?.findViewById<HotNewsView>(R.id.hot_news)?.news?.isNotEmpty() == true })
        val hot = home()!!.findViewById<HotNewsView>(R.id.hot_news)
        hot.performClick()
        val article = Robolectric.buildActivity(BrowserWebViewActivity::class.java, shadowOf(browser).nextStartedActivity).setup().get()
        article.findViewById<View>(R.id.share_button).performClick()
        val dialog = ShadowDialog.getLatestDialog() as ShareDialog
        val apps = dialog.findViewById<RecyclerView>(NewsR.id.share_app)!!
        // No WeChat or QQ app ids are given to the SDK, so copy link and the system sheet are offered.
        assertTrue(idleUntil { apps.childCount == 2 })
        assertEquals(
            listOf(article.getString(NewsR.string.oblevel_share_copy), article.getString(NewsR.string.oblevel_share_others)),
            (0 until 2).flatMap { texts(apps.getChildAt(it)) }
        )
        row(apps, article.getString(NewsR.string.oblevel_share_copy))!!.performClick()
        val clip = article.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        assertEquals(hot.news[0].schema, clip)
        assertTrue(!dialog.isShowing)
    }
}
