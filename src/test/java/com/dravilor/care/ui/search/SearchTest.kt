package com.dravilor.care.ui.search

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravilor.care.AppRun
import com.dravilor.care.AppRun.idleUntil
import com.dravilor.care.AppRun.show
import com.dravilor.care.R
import com.dravilor.care.ui.browser.BrowserActivity
import com.dravilor.care.ui.browser.BrowserFragment
import com.dravilor.care.ui.browser.NewsTabFragment
import com.dravilor.care.ui.search.adapter.SearchAdapter
import com.dravilor.care.ui.search.bean.SearchBeanType
import com.dravilor.care.ui.setting.PermissionListActivity
import com.dravilor.care.ui.web.PlainWebViewActivity
import com.dravilor.care.view.CommonDialog
import com.dravilor.care.view.EditToolbar
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Search from the start: the home search bar opens the search screen with its hot word, typed
 * words bring the server's suggestions, a chosen one loads its search url in the browser and is
 * kept in history; the browser's address bar opens search with the copy-link row, and clear
 * history empties it after the confirm.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchTest {
    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
        @JvmStatic @AfterClass fun stopServer() = AppRun.stopServer()
    }

    private fun rows(search: SearchActivity): RecyclerView = search.findViewById(R.id.recycler_view)

    private fun types(search: SearchActivity) =
        (rows(search).adapter as SearchAdapter).items.map { it.type }

    private fun clickRow(search: SearchActivity, type: SearchBeanType, index: Int = 0) {
        val position = (rows(search).adapter as SearchAdapter).items.withIndex()
            .filter { it.value.type == type }[index].index
        rows(search).scrollToPosition(position)
        idleUntil { rows(search).findViewHolderForAdapterPosition(position) != null }
        val row = rows(search).findViewHolderForAdapterPosition(position)!!.itemView
        (row.findViewById<View>(R.id.title_layout) ?: row).performClick()
    }

    @Test
    fun searchFromTheHomeKeepsHistoryOffersTheLinkAndClears() {
        val browser = AppRun.startToBrowser()
        val home = { browser.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<NewsTabFragment>().firstOrNull()?.view }
        val hotWord = { home()?.findViewById<com.dravilor.care.view.SearchBarView>(R.id.search_bar)?.text.orEmpty() }
        assertTrue(idleUntil { hotWord().isNotBlank() })
        val word = hotWord()

        // The bar's body opens the search screen with the hot word.
        home()!!.findViewById<View>(R.id.search_bar).findViewById<View>(R.id.display_toolbar).performClick()
        val open = shadowOf(browser).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, open.component!!.className)
        assertEquals(word, open.getStringExtra("word"))
        val search = Robolectric.buildActivity(SearchActivity::class.java, open).setup().get()
        // The search slot's ad: its permission and privacy links open their pages, its close hides it.
        val ad = search.findViewById<View>(R.id.app_ad)
        assertTrue(idleUntil { ad.findViewById<TextView>(R.id.app_name).let { it.isShown && it.text.toString() == "App search-feed-1" } })
        ad.findViewById<View>(R.id.app_permissions).performClick()
        assertEquals(PermissionListActivity::class.java.name, shadowOf(search).nextStartedActivity.component!!.className)
        ad.findViewById<View>(R.id.app_privacy).performClick()
        assertEquals(PlainWebViewActivity::class.java.name, shadowOf(search).nextStartedActivity.component!!.className)
        ad.findViewById<View>(R.id.ad_close).performClick()
        assertFalse(ad.findViewById<View>(R.id.app_name).isShown)
        val edit = search.findViewById<EditToolbar>(R.id.edit_toolbar).searchEdit
        assertEquals(word, edit.hint.toString())
        // No history yet: the hot words, then the no-history row.
        assertTrue(idleUntil { types(search).lastOrNull() == SearchBeanType.N0_HISTORY })
        assertTrue(types(search).contains(SearchBeanType.HOT_WORD))
        show("search-1-empty", search)

        // Typed words bring the server's suggestions after the typed word itself.
        edit.setText("天气")
        assertTrue(idleUntil { types(search).size > 1 && types(search).all { it == SearchBeanType.SUGGESTION } })
        val items = (rows(search).adapter as SearchAdapter).items.map { it.data }
        assertEquals(listOf("天气", "天气预报", "天气预报一周", "北京天气"), items)
        show("search-2-suggestions", search)

        // A chosen suggestion loads its search url in the browser.
        clickRow(search, SearchBeanType.SUGGESTION, 1)
        val load = shadowOf(search).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, load.component!!.className)
        val url = browser.appViewModel.buildSearchUrl("天气预报")
        assertEquals(url, load.getStringExtra("url"))
        assertTrue(search.isFinishing)
        ReflectionHelpers.callInstanceMethod<Any>(browser, "onNewIntent", ClassParameter.from(Intent::class.java, load))
        val page = browser.supportFragmentManager.fragments.filterIsInstance<BrowserFragment>().first()
        assertTrue(idleUntil { shadowOf(page.webView!!).lastLoadedUrl == url })

        // The address bar opens search with the page's url as the copy-link row, and the history.
        page.displayToolbar.performClick()
        val again = shadowOf(browser).nextStartedActivity
        assertEquals(url, again.getStringExtra("url"))
        val second = Robolectric.buildActivity(SearchActivity::class.java, again).setup().get()
        assertTrue(idleUntil { types(second).lastOrNull() == SearchBeanType.CLEAR_HISTORY })
        assertEquals(SearchBeanType.COPY_LINK, types(second).first())
        assertEquals(listOf("天气预报"), (rows(second).adapter as SearchAdapter).items
            .filter { it.type == SearchBeanType.SEARCH_HISTORY }.map { (it.data as com.dravilor.care.data.bean.SearchHistoryEntity).content })
        show("search-3-history", second)
        clickRow(second, SearchBeanType.COPY_LINK)
        val clipboard = second.getSystemService(ClipboardManager::class.java)
        assertEquals(url, clipboard.primaryClip!!.getItemAt(0).text.toString())

        // An empty query with no hint searches nothing.
        second.findViewById<View>(R.id.search_btn).performClick()
        assertNull(shadowOf(second).nextStartedActivity)

        // Clear history asks first, then leaves the no-history row.
        clickRow(second, SearchBeanType.CLEAR_HISTORY)
        val dialog = ShadowDialog.getLatestDialog() as CommonDialog
        show("search-4-clear", second, dialog.window!!.decorView)
        dialog.findViewById<View>(R.id.submit)!!.performClick()
        assertTrue(idleUntil { types(second).lastOrNull() == SearchBeanType.N0_HISTORY })
        assertTrue(SearchBeanType.SEARCH_HISTORY !in types(second))
    }
}
