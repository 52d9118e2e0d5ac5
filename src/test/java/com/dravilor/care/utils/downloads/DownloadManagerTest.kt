package com.dravilor.care.utils.downloads

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.app.NotificationManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import app.update.UpdateController
import app.update.UpdateNotificationManager
import com.dravilor.care.R
import com.dravilor.care.utils.ToastUtils
import com.dravilor.care.AppGlobals
import com.dravilor.care.data.bean.DownloadItem
import com.dravilor.care.data.bean.DownloadStatus
import com.dravilor.care.data.repository.DownloadManagerRepository
import com.dravilor.update.UpdateBean
import com.liulishuo.okdownload.OkDownloadProvider
import di.DatabaseModule
import java.io.File
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadManagerTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var server: StubServer
    private lateinit var repository: DownloadManagerRepository
    private lateinit var downloadManager: DownloadManager
    private val apkName = "86fde7d30240b3d2ae742540689f1c37_1.0.1.apk"

    @Before
    fun setUp() {
        AppGlobals.appContext = app
        // Android creates the library's provider from the manifest; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(OkDownloadProvider::class.java)
        // The device's storage has room for the downloads.
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 1000, 1000, 1000)
        // FileProvider caches each authority's roots statically, but every test has its own folders.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
        server = StubServer.start(0, Paths.get("stubs/stubserver/data"))
        repository = DownloadManagerRepository(DatabaseModule().provideDownloadManagerDatabase(app))
        downloadManager = DownloadManager(app, repository, UpdateNotificationManager(app))
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Runs the main looper until the item reaches the status, or fails after 20 s. okdownload calls
     * back on the main thread; running it every few milliseconds hands the callbacks on one by one,
     * as a device does, instead of in one batch.
     */
    private fun awaitStatus(id: Long, status: DownloadStatus, also: (DownloadItem) -> Boolean = { true }): DownloadItem {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val item = runBlocking { repository.getDownloadItem(id) }
            if (item?.status == status && also(item)) return item
            Thread.sleep(2)
        }
        throw AssertionError("download $id never reached $status: " + runBlocking { repository.getDownloadItem(id) })
    }

    private fun nextStartedActivity(): Intent? {
        val end = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(2)
        }
        return null
    }

    @Test
    fun aForcedUpdateIsConfirmedFetchedCheckedAndInstalled() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val notifications = UpdateNotificationManager(app)
        val controller = UpdateController(app, ToastUtils(app), DownloadManager(app, repository, notifications), notifications)
        val url = server.baseUrl() + "files/" + apkName
        controller.showUpdateDialog(activity, UpdateBean(0, "1.0.1", url, apkName.substringBefore('_'), "Fixes", "force"))
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("V 1.0.1", dialog.findViewById<TextView>(R.id.title).text)
        dialog.findViewById<View>(R.id.submit).performClick()
        assertFalse(dialog.isShowing)
        // The progress notification needs the grant, so confirming asks for it first.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        shadowOf(activity).nextStartedActivity
        assertTrue(notifications.progressDialog!!.isShowing)

        val install = nextStartedActivity()!!
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals(100, notifications.progressDialog!!.progressBar.progress)
        assertEquals(View.VISIBLE, notifications.progressDialog!!.contentView.visibility)
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(0)
        assertEquals(app.getString(com.dravilor.update.R.string.update_success), shadowOf(notification).contentTitle)
    }

    @Test
    fun anUpdateWhoseMd5DiffersInstallsNothing() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val notifications = UpdateNotificationManager(app)
        val controller = UpdateController(app, ToastUtils(app), DownloadManager(app, repository, notifications), notifications)
        val url = server.baseUrl() + "files/" + apkName
        val md5 = "0123456789abcdef0123456789abcdef"
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        controller.showUpdateDialog(activity, UpdateBean(0, "1.0.1", url, md5, "Fixes", "1"))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.submit).performClick()
        assertNull(notifications.progressDialog)
        val end = System.currentTimeMillis() + 20_000
        while (runBlocking { repository.getDownloadItemByUrlAndMd5(url, md5) }?.status != DownloadStatus.COMPLETED) {
            assertTrue(System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(2)
        }
        assertNull(nextStartedActivity())
    }

    @Test
    fun aPageDownloadIsStoredListedAndDeleted() {
        val name = "promo.png"
        val item = DownloadItem(
            id = 42L, status = DownloadStatus.ACTIVE, url = server.baseUrl() + "files/" + name,
            fileName = name, storeFileName = ".downloadFile.cache", createTime = System.currentTimeMillis()
        )
        downloadManager.download(item, null) {}
        val dir = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        // The row turns COMPLETED just before the temporary file takes its name.
        val done = awaitStatus(item.id, DownloadStatus.COMPLETED) { File(dir, it.fileName!!).exists() }
        val file = File(dir, done.fileName!!)
        assertEquals(File("stubs/stubserver/data/files/$name").length(), file.length())
        runBlocking { downloadManager.cancel(arrayListOf(item.id)) }
        assertFalse(file.exists())
        assertNull(runBlocking { repository.getDownloadItem(item.id) })
    }
}
