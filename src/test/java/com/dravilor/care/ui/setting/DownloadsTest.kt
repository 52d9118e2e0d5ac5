package com.dravilor.care.ui.setting

import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.dravilor.care.AppRun
import com.dravilor.care.AppRun.idleUntil
import com.dravilor.care.R
import com.dravilor.care.utils.KeyValueStore
import com.dravilor.care.ui.browser.BrowserActivity
import com.dravilor.care.ui.browser.BrowserFragment
import com.dravilor.care.view.CommonDialog
import com.dravilor.care.view.DownloadDialog
import com.liulishuo.okdownload.OkDownloadProvider
import java.io.File
import org.junit.After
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast

/**
 * Downloads from the start: a page in the browser offers a file, the dialog confirms it, the file is
 * fetched from the server into the app's download folder, and the download manager lists, opens and
 * deletes it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DownloadsTest {
    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
        @JvmStatic @AfterClass fun stopServer() = AppRun.stopServer()
    }

    /** The agreement startToBrowser gives stays in the process-wide store; a later first-run test expects none. */
    @After fun forgetAgreement() {
        KeyValueStore.mmkv.encode("information_agree", false)
    }

    private val app = RuntimeEnvironment.getApplication()
    private val dir = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!

    /** Offers the file as WebView does (a server file unless url is given), confirms the dialog and opens the manager it starts. */
    private fun offer(browser: BrowserActivity, name: String, url: String = AppRun.server.baseUrl() + "files/" + name): DownloadManagerActivity {
        val page = browser.supportFragmentManager.fragments.filterIsInstance<BrowserFragment>().first()
        val downloads = shadowOf(page.webView!!).downloadListener
        val size = File("stubs/stubserver/data/files/$name").length()
        downloads.onDownloadStart(url, "Mozilla/5.0", null, "image/png", size)
        val dialog = ShadowDialog.getLatestDialog() as DownloadDialog
        assertEquals(app.getString(R.string.file_name, name), dialog.fileName.text)
        dialog.findViewById<View>(R.id.submit)!!.performClick()
        assertFalse(dialog.isShowing)
        return Robolectric.buildActivity(DownloadManagerActivity::class.java, shadowOf(browser).nextStartedActivity).setup().get()
    }

    private fun rows(manager: DownloadManagerActivity): List<View> =
        manager.findViewById<RecyclerView>(R.id.download_data).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    private fun finishedRow(manager: DownloadManagerActivity, name: String): View? = rows(manager).firstOrNull {
        it.findViewById<TextView>(R.id.title).text == name &&
            it.findViewById<TextView>(R.id.state).text == app.getString(R.string.download_open)
    }

    private fun startToPage(): BrowserActivity {
        // Android creates the manifest's okdownload provider with the application; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(OkDownloadProvider::class.java, "com.dravilor.care.com.liulishuo.okdownload")
        // The device's storage has room for the downloads.
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 1000, 1000, 1000)
        // FileProvider caches each authority's roots statically, but every test has its own folders.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
        val browser = AppRun.startToBrowser()
        browser.loadUrl2(AppRun.server.baseUrl() + "files/article.html")
        val page = browser.supportFragmentManager.fragments.filterIsInstance<BrowserFragment>().first()
        assertTrue(idleUntil { page.webView != null })
        return browser
    }

    @Test
    fun aPageDownloadIsConfirmedFetchedListedOpenedAndDeleted() {
        val browser = startToPage()
        val first = offer(browser, "promo.png")
        assertTrue(idleUntil { File(dir, "promo.png").exists() && finishedRow(first, "promo.png") != null })
        assertEquals(File("stubs/stubserver/data/files/promo.png").length(), File(dir, "promo.png").length())

        // A second download is listed beside the first.
        val manager = offer(browser, "news.png")
        assertTrue(idleUntil { finishedRow(manager, "news.png") != null && finishedRow(manager, "promo.png") != null })
        AppRun.show("downloads-list", manager)

        // Open hands the file to an image viewer (the app's type table gives images as image/*).
        finishedRow(manager, "promo.png")!!.findViewById<View>(R.id.state).performClick()
        val open = shadowOf(manager).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("image/*", open.type)
        assertEquals("com.dravilor.care.ylupdate", open.data!!.authority)
        assertEquals("promo.png", open.data!!.lastPathSegment)
        assertTrue(open.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)

        // Manage, check the row and delete: the file and its row go. A row checked before leaving
        // manage mode is not deleted with it.
        val manage = {
            manager.findViewById<View>(R.id.download_manage).performClick()
            idleUntil { rows(manager).all { it.findViewById<View>(R.id.check_state).visibility == View.VISIBLE } }
        }
        manage()
        rows(manager).first { it.findViewById<TextView>(R.id.title).text == "news.png" }.performClick()
        manager.findViewById<View>(R.id.download_manage).performClick()
        manage()
        rows(manager).first { it.findViewById<TextView>(R.id.title).text == "promo.png" }.performClick()
        manager.findViewById<View>(R.id.download_delete).performClick()
        assertTrue(idleUntil { !File(dir, "promo.png").exists() && rows(manager).size == 1 })
        assertEquals("news.png", rows(manager).single().findViewById<TextView>(R.id.title).text)
        assertTrue(File(dir, "news.png").exists())
    }

    @Test
    fun aLinkThatCannotBeFetchedIsRefusedAndAFailedOneIsRetriedAfterTheMobileDataPrompt() {
        val browser = startToPage()
        offer(browser, "promo.png", "ftp://127.0.0.1/files/promo.png")
        assertEquals(app.getString(R.string.download_not_support), ShadowToast.getTextOfLatestToast())

        // A file of some gigabytes is offered with its size in G.
        val page = browser.supportFragmentManager.fragments.filterIsInstance<BrowserFragment>().first()
        shadowOf(page.webView!!).downloadListener.onDownloadStart(AppRun.server.baseUrl() + "files/film.mp4", "Mozilla/5.0", null, "video/mp4", 3L shl 30)
        assertEquals(app.getString(R.string.file_size, "3.00G"), (ShadowDialog.getLatestDialog() as DownloadDialog).fileSize.text)

        // The server has no such file: the row fails and offers a retry, which on mobile data asks first.
        val manager = offer(browser, "missing.png")
        val retry = { rows(manager).singleOrNull()?.findViewById<TextView>(R.id.state)?.takeIf { it.text == app.getString(R.string.download_retry) } }
        assertTrue(idleUntil { retry() != null })
        retry()!!.performClick()
        val prompt = ShadowDialog.getLatestDialog() as CommonDialog
        assertEquals(app.getString(R.string.dialog_network_title), prompt.findViewById<TextView>(R.id.title)!!.text)
        prompt.findViewById<View>(R.id.submit)!!.performClick()
        assertFalse(prompt.isShowing)
        assertTrue(idleUntil { retry() != null })
    }

    @Test
    fun aRunningDownloadIsPausedFromItsRowAndResumedToTheEnd() {
        val browser = startToPage()
        // The server sends this file slowly, so the row shows it running.
        val manager = offer(browser, "promo.png", AppRun.server.baseUrl() + "files/promo.png?slow")
        val state = { rows(manager).singleOrNull()?.findViewById<TextView>(R.id.state) }
        assertTrue(idleUntil { state()?.text == app.getString(R.string.download_stop) })
        state()!!.performClick()
        assertTrue(idleUntil { state()?.text == app.getString(R.string.download_go_on) })
        AppRun.show("downloads-paused", manager)
        state()!!.performClick()
        assertTrue(idleUntil { finishedRow(manager, "promo.png") != null })
        assertEquals(File("stubs/stubserver/data/files/promo.png").length(), File(dir, "promo.png").length())
    }
}
