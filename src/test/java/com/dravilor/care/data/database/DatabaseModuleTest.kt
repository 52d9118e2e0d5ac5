package com.dravilor.care.data.database

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import com.dravilor.care.data.bean.DownloadItem
import com.dravilor.care.data.bean.createDownloadItem
import com.dravilor.care.data.bean.DownloadStatus
import com.dravilor.care.data.bean.SearchHistoryEntity
import com.dravilor.care.data.repository.DownloadManagerRepository
import com.dravilor.update.UpdateBean
import di.DatabaseModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseModuleTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun searchHistoryKeepsOneRowPerContentNewestFirst() = runBlocking(Dispatchers.IO) {
        val dao = DatabaseModule().provideCareDatabase(app).searchHistoryDao()
        dao.insertOrUpdate(SearchHistoryEntity(content = "天气", ts = 1))
        dao.insertOrUpdate(SearchHistoryEntity(content = "新闻", ts = 2))
        dao.insertOrUpdate(SearchHistoryEntity(content = "天气", ts = 3))
        val recent = dao.getRecent(10)
        assertEquals(listOf("天气" to 3L, "新闻" to 2L), recent.map { it.content to it.ts })
        assertEquals(1L, recent[0].id)
        dao.deleteAll()
        assertTrue(dao.getRecent(10).isEmpty())
    }

    @Test
    fun downloadItemsRoundTripThroughTheRepository() = runBlocking {
        val repository = DownloadManagerRepository(DatabaseModule().provideDownloadManagerDatabase(app))
        val item = UpdateBean(0, "1.0.1", "http://files.example/a.apk", "abc", "msg", "1").createDownloadItem()
        repository.insertDownloadItem(item)
        repository.updateDownloadItemStatus(item.id, DownloadStatus.COMPLETED)
        repository.updateDownloadItemFileName("renamed.apk", item.id)
        val stored = repository.getDownloadItemByUrlAndMd5(item.url, "abc")!!
        assertEquals(DownloadStatus.COMPLETED, stored.status)
        assertEquals("renamed.apk", stored.fileName)
        assertEquals(DownloadItem.UpdateInfo("1.0.1", "abc"), stored.updateInfo)
        repository.deleteDownloadList(listOf(item.id))
        assertNull(repository.getDownloadItem(item.id))
    }

    @Test
    fun versionOneDownloadsGainTheUpdateColumns() = runBlocking {
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("download_manager.db").apply { parentFile!!.mkdirs() }, null).use {
            it.execSQL("CREATE TABLE download_item (id INTEGER NOT NULL, status INTEGER NOT NULL, url TEXT NOT NULL, fileName TEXT, storeFileName TEXT NOT NULL, contentType TEXT, currentBytesCopied INTEGER NOT NULL, contentLength INTEGER, userAgent TEXT, destinationDirectory TEXT NOT NULL, createTime INTEGER NOT NULL, userPauseOrNot INTEGER NOT NULL, appInfo_appName TEXT, appInfo_packageName TEXT, appInfo_versionName TEXT, appInfo_versionCode INTEGER, PRIMARY KEY(id))")
            it.execSQL("INSERT INTO download_item VALUES (7, 1, 'http://files.example/b.zip', 'b.zip', 'b.zip', NULL, 5, 10, NULL, 'Download', 1, 1, NULL, NULL, NULL, NULL)")
            it.version = 1
        }
        val item = DownloadManagerRepository(DatabaseModule().provideDownloadManagerDatabase(app)).getDownloadItem(7)!!
        assertEquals(DownloadStatus.PAUSED, item.status)
        assertNull(item.updateInfo)
        assertNull(item.appInfo)
    }
}
