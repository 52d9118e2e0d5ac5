/*
 * Clears user data on the IO dispatcher. It removes search history through the repository's
 * database, and WebView cookies, web storage, form data and HTTP auth data. A companion function
 * empties the disk image cache kept under cacheDir.
 */
package com.dravilor.care.utils

import android.app.Application
import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebViewDatabase
import coil.disk.DiskCache
import com.dravilor.care.data.repository.CareRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.Path.Companion.toOkioPath

class DataClearUtils(
    val application: Application,
    val careRepository: CareRepository
) {

    suspend fun clearSearchHistory() {
        // Runs on the IO dispatcher so the database delete stays off the caller's thread.
        withContext(Dispatchers.IO) {
            careRepository.careDatabase.searchHistoryDao().deleteAll()
        }
    }

    suspend fun clearWebCookieStorage() {
        withContext(Dispatchers.IO) {
            with(CookieManager.getInstance()) {
                // With a null callback, the removal result is not reported back.
                removeAllCookies(null)
            }
            with(WebStorage.getInstance()) {
                deleteAllData()
            }
            with(WebViewDatabase.getInstance(application)) {
                clearFormData()
                clearHttpAuthUsernamePassword()
            }
        }
    }

    companion object {
        suspend fun clearCoilCache(context: Context) {
            withContext(Dispatchers.IO) {
                DiskCache.Builder()
                    .apply {
                        // Builds a new DiskCache over cacheDir/image_cache, so clear() empties
                        // that directory without needing an existing cache instance.
                        directory(context.cacheDir.resolve("image_cache").toOkioPath())
                    }
                    .build()
                    .clear()
            }
        }
    }
}
