package com.dravilor.care.update

import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import com.dravilor.care.AppRun
import com.dravilor.care.AppRun.idleUntil
import com.dravilor.care.R
import com.dravilor.care.ui.browser.NewsTabFragment
import com.dravilor.care.ui.setting.SettingActivity
import com.dravilor.update.view.UpdateDialog
import com.liulishuo.okdownload.OkDownloadProvider
import com.oblevel.sdk.news.utils.ServerSetting
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/**
 * Self-update: the start asks the server's carerenew; a newer version there brings the update dialog,
 * whose confirmation downloads the file with a progress notification, checks its MD5 and starts
 * the install.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    companion object {
        /**
         * The app builds its backend client with the application, before each test's body, so
         * the tests that change the server's data point it, for the whole class, at a server on a
         * copy of the data folder, which each test starts from afresh and may change before the
         * start asks carerenew.
         */
        private val data: Path = Files.createTempDirectory("care-data")
        private lateinit var server: StubServer

        @JvmStatic @BeforeClass fun startServer() {
            AppRun.startServer()
            server = StubServer.start(0, data)
            System.setProperty(ServerSetting.PROPERTY, server.baseUrl())
        }

        @JvmStatic @AfterClass fun stopServer() {
            server.stop()
            AppRun.stopServer()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun device() {
        data.toFile().deleteRecursively()
        File("stubs/stubserver/data").copyRecursively(data.toFile())
        // Android creates the manifest's okdownload provider with the app; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(OkDownloadProvider::class.java)
        // The device's storage has room for the download.
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 1000, 1000, 1000)
        // FileProvider keeps each authority's roots statically, but every test has its own folders.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    /** Changes the server's update record: [field]'s value becomes [value] (JSON text). */
    private fun changeUpdateRecord(field: String, value: String) {
        val care = data.resolve("care.json").toFile()
        care.writeText(care.readText().replace(Regex("(\"update\"[^}]*\"$field\"\\s*:\\s*)(\"[^\"]*\"|\\d+)"), "\$1" + value))
    }

    private fun confirmUpdateDialog(): UpdateDialog {
        assertTrue(idleUntil { ShadowDialog.getLatestDialog() is UpdateDialog })
        val dialog = ShadowDialog.getLatestDialog() as UpdateDialog
        assertEquals("V 1.0.1", dialog.findViewById<TextView>(R.id.title)!!.text.toString())
        dialog.findViewById<View>(R.id.submit)!!.performClick()
        return dialog
    }

    private fun nextInstall(): Intent? {
        var started: Intent? = null
        idleUntil { shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.also { started = it } != null }
        return started
    }

    @Test
    fun aNewerVersionFromTheStartIsDownloadedCheckedAndInstalled() {
        val browser = AppRun.startToBrowser()
        val dialog = confirmUpdateDialog()
        assertFalse(dialog.isShowing)
        val install = nextInstall()!!
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("content", install.data!!.scheme)
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(0)
        assertEquals(app.getString(com.dravilor.update.R.string.update_success), shadowOf(notification).contentTitle)
        assertTrue(server.posted("/v1/care/carerenew") != null)
        browser.finish()
    }

    @Test
    fun aFileWhoseMd5DiffersFromTheRecordInstallsNothing() {
        AppRun.startToBrowser()
        // The answer named the file's MD5; the file changes on the server before it is fetched.
        assertTrue(idleUntil { ShadowDialog.getLatestDialog() is UpdateDialog })
        Files.list(data.resolve("files")).filter { it.toString().endsWith(".apk") }
            .forEach { Files.write(it, "a changed file".toByteArray()) }
        confirmUpdateDialog()
        val refused = app.getString(com.dravilor.update.R.string.updateself_install_error)
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == refused })
        assertFalse(shadowOf(app).nextStartedActivity?.action == Intent.ACTION_VIEW)
    }

    @Test
    fun aForcedUpdateShowsItsProgress() {
        changeUpdateRecord("type", "\"force\"")
        val browser = AppRun.startToBrowser()
        confirmUpdateDialog()
        val notifications = (browser.ylUpdateManager).updateNotificationManager
        assertTrue(notifications.progressDialog!!.isShowing)
        assertTrue(nextInstall() != null)
        assertEquals(100, notifications.progressDialog!!.progressBar.progress)
    }

    @Test
    fun settingsWithNoNewerVersionSayTheAppIsUpToDate() {
        // The record's version is the app's own.
        changeUpdateRecord("versionCode", "1")
        val browser = AppRun.startToBrowser()
        // The home's settings entry, then its check for updates.
        val home = { browser.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<NewsTabFragment>().firstOrNull()?.view }
        assertTrue(idleUntil { home() != null })
        home()!!.findViewById<View>(R.id.setting)!!.performClick()
        val settings = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(browser).nextStartedActivity).setup().get()
        settings.findViewById<View>(R.id.check_update)!!.performClick()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.update_already_msg) })
        assertFalse(ShadowDialog.getLatestDialog() is UpdateDialog)
    }
}
