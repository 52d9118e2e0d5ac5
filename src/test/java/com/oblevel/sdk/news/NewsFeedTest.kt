package com.oblevel.sdk.news

import android.app.Application
import com.dravilor.care.AppRun
import com.oblevel.sdk.news.data.bean.SohuNewsBean
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.utils.NewsSourceUtils
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.SdkConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsFeedTest {
    @Before
    fun start() {
        AppRun.startServer()
        OblevelNewsSdk.init(RuntimeEnvironment.getApplication(), "test-app", "test-key")
    }

    @After
    fun stop() {
        AppRun.stopServer()
    }

    @Test
    fun theFeedShowsTheConfiguredTabsPagesTheirNewsAndReportsADislike() = runBlocking {
        // The config request ends on the main thread, which this test drives.
        OblevelNewsSdk.requestSdkConfig()
        var waited = 0
        while (SdkAppInstance.sdkConfig?.getConfigStatus != SdkConfig.GetConfigStatus.SUCCESS && waited++ < 100) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        val tabs = SdkConfig.getTabConfig("news")!!.first!!
        assertEquals(listOf("推荐", "科技", "本地", "财经"), tabs.map { it.title })
        val first: TabBean = tabs[0]

        val config = SdkAppInstance.sdkConfig!!.sohuNewsConfig
        val page1 = NewsSourceUtils.getSohuNewsListOrNull(first.channelType, first.title, first.channel, 0, 0, 2, 0, config).first!!
        val page2 = NewsSourceUtils.getSohuNewsListOrNull(first.channelType, first.title, first.channel, 2, 1, 2, 2, config).first!!
        assertEquals(2, page1.newsList.size)
        assertTrue(page2.newsList.isNotEmpty())
        assertTrue(page1.newsList.none { news -> page2.newsList.any { it.id == news.id } })

        val news = page1.newsList[0] as SohuNewsBean
        news.onDislike(listOf(0))
        waited = 0
        while (AppRun.server.posted("/third/cooperation/zhuoyi/a.gif").isEmpty() && waited++ < 50) delay(100)
        val report = AppRun.server.posted("/third/cooperation/zhuoyi/a.gif").single().asJsonObject
        assertEquals("dislike", report.get("_act").asString)
        assertEquals(news.dislikeReasonList[0], report.get("dislikereason").asString)
    }
}
