package com.oblevel.sdk.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.allViews
import androidx.fragment.app.FragmentFactory
import androidx.recyclerview.widget.RecyclerView
import com.dravilor.care.AppRun
import com.dravilor.care.AppRun.idleUntil
import com.dravilor.care.AppRun.texts
import com.oblevel.sdk.news.data.bean.NewsBean
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.ui.NewsFragment
import com.oblevel.sdk.news.ui.SubNewsFragment
import com.google.android.material.tabs.TabLayout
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

/**
 * The "news" feed as a caller of the library shows it after the app's start (ThirdPartyUtils has
 * initialised the SDK and requested newslistconfig): NewsFragment.newInstance("news") in the
 * caller's activity, with the Gromore ads that the app enables. The host's own drama and video
 * feeds are in ScreensTest, and a tap on an item in NewsJoinsTest.
 */
@RunWith(RobolectricTestRunner::class)
class NewsFeedTest {
    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
        @JvmStatic @AfterClass fun stopServer() = AppRun.stopServer()
    }

    private lateinit var activity: AppCompatActivity

    private fun startNewsFeed(): RecyclerView {
        AppRun.startToBrowser()
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, NewsFragment.newInstance("news")).commitNow()
        assertTrue(idleUntil { texts(activity.window.decorView).contains("春运首日客流平稳有序") })
        return activity.window.decorView.allViews.filterIsInstance<RecyclerView>()
            .first { it.id == R.id.sub_recyclerView && texts(it).contains("春运首日客流平稳有序") }
    }

    /** The list row that shows this text. */
    private fun row(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(text) }

    @Test
    fun theNewsFeedShowsItsTabsPagesAndChannelsWithAnAd() {
        val list = startNewsFeed()
        val shown = texts(activity.window.decorView)
        assertTrue(shown.containsAll(listOf("推荐", "科技", "本地", "财经")))
        // The config puts a Gromore ad at the third place of the page.
        assertTrue(idleUntil { texts(list).contains("Ad news-feed-1") })

        // Scrolling to the end loads the next page, whose last item is shown too.
        assertTrue(idleUntil {
            list.scrollBy(0, 2000)
            texts(list).contains("年货市场供应充足")
        })

        // The 本地 tab is another source's channel, Sohu's second feed.
        val tabs = activity.window.decorView.allViews.filterIsInstance<TabLayout>().first()
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.view }.first { texts(it).contains("本地") }.performClick()
        assertTrue(idleUntil { texts(activity.window.decorView).contains("社区便民服务点上新") })
        // An item's block entry names its channel.
        val local = activity.window.decorView.allViews.filterIsInstance<RecyclerView>().first { texts(it).contains("社区便民服务点上新") }
        row(local, "社区便民服务点上新").findViewById<View>(R.id.close_item).performClick()
        val hide = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.hide_recycler_view)
        hide.measure(0, 0)
        hide.layout(0, 0, 480, 200)
        assertEquals(listOf("Hide the 本地 channel"), hide.allViews.filterIsInstance<TextView>().map { it.text.toString() }.toList())

        // The "discover" feed holds a Baidu content tab and a web tab whose page is on the server.
        activity.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, NewsFragment.newInstance("discover")).commitNow()
        fun open(name: String) {
            assertTrue(idleUntil { texts(activity.window.decorView).contains(name) })
            val bar = activity.window.decorView.allViews.filterIsInstance<TabLayout>().first()
            (0 until bar.tabCount).map { bar.getTabAt(it)!!.view }.first { texts(it).contains(name) }.performClick()
        }
        open("百度")
        assertTrue(idleUntil { texts(activity.window.decorView).containsAll(listOf("Content 1022-1", "Content 1022-5")) })
        open("网页")
        assertTrue(idleUntil {
            activity.window.decorView.allViews.filterIsInstance<WebView>()
                .any { shadowOf(it).lastLoadedUrl == AppRun.server.baseUrl() + "files/article.html" }
        })
    }

    @Test
    fun aDislikedItemLeavesTheFeedAndIsReported() {
        val list = startNewsFeed()
        row(list, "多地迎来降温降雨天气").findViewById<View>(R.id.close_item).performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        val reasons = popup.findViewById<RecyclerView>(R.id.dislike_recycler_view)
        reasons.measure(0, 0)
        reasons.layout(0, 0, 480, 400)
        // After the popup's default reason come the item's own, first "不感兴趣".
        reasons.allViews.filterIsInstance<TextView>().first { it.text == "不感兴趣" }.performClick()
        assertTrue(idleUntil { !texts(list).contains("多地迎来降温降雨天气") })
        val dislikes = { AppRun.server.posted("/third/cooperation/zhuoyi/a.gif").map { it.asJsonObject }.filter { it.get("_act").asString == "dislike" } }
        assertTrue(idleUntil { dislikes().isNotEmpty() })
        assertEquals("不感兴趣", dislikes().single().get("dislikereason").asString)
    }

    @Test
    fun aTopicTabGetsTheFragmentOfTheCallersFactory() {
        // The caller's factory (NewsFragment.setCustomFragmentFactory) builds topic tabs under
        // SubNewsFragment's class name.
        val topic = object : SubNewsFragment() {
            override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = View(context)
        }
        val factory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String) =
                if (className == SubNewsFragment::class.java.name) topic else super.instantiate(classLoader, className)
        }
        val tab = TabBean("话题", "topic", channelType = TabBean.ChannelType.NEWS, perCount = 10, newsSource = NewsBean.NewsSource.TOPIC)
        assertSame(topic, SubNewsFragment.newInstance(RuntimeEnvironment.getApplication(), tab, "news", false, false, 0, factory))
    }
}
