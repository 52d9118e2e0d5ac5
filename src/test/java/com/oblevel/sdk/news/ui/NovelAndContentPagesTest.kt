package com.oblevel.sdk.news.ui

import com.dravilor.care.AppRun
import com.dravilor.care.AppRun.idleUntil
import com.dravilor.care.AppRun.show
import com.dravilor.care.AppRun.texts
import com.oblevel.sdk.news.OblevelNewsSdk
import com.oblevel.sdk.news.data.BaiduDataSource
import com.oblevel.sdk.news.data.bean.NovelBean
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
import org.robolectric.annotation.GraphicsMode

/**
 * The news module's novel and Kuaishou content pages, which nothing in the host opens: after the
 * app's start (which initialises the SDKs), their public entries are called as a host would.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NovelAndContentPagesTest {
    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
        @JvmStatic @AfterClass fun stopServer() = AppRun.stopServer()
    }

    @Test
    fun baiduNovelPageShowsItsBooksAndAnOpenedBookComesBackInHistoryAndOnTheShelf() {
        AppRun.startToBrowser()
        OblevelNewsSdk.openBaiduNovelPage()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(BaiduNovelActivity::class.java, intent).setup().get()
        assertTrue(idleUntil { "Novel 1" in texts(page.window.decorView) })
        show("novel-page", page)

        var recommended: List<NovelBean>? = null
        BaiduDataSource.getBookInfoListByRecommend(page, { recommended = it }, 3)
        assertEquals(listOf("Novel 1", "Novel 2", "Novel 3"), recommended!!.map { it.name })
        BaiduDataSource.openReaderFromRecommend(page, recommended!![1].id)
        var history: List<NovelBean>? = null
        BaiduDataSource.getBookInfoListByHistory(page, { history = it })
        var shelf: List<NovelBean>? = null
        BaiduDataSource.getBookInfoListByShelf(page, { shelf = it })
        assertEquals("Novel 2", history!!.first().name)
        assertEquals("Novel 2", shelf!!.first().name)
    }

    @Test
    fun kuaishouContentPageShowsItsPosition() {
        val browser = AppRun.startToBrowser()
        KsContentActivity.start(browser, 4242L)
        val intent = shadowOf(browser).nextStartedActivity
        assertEquals(KsContentActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(KsContentActivity::class.java, intent).setup().get()
        assertTrue(idleUntil { "Kuaishou 4242" in texts(page.window.decorView) })
        show("ks-content-page", page)
    }
}
