/*
 * Serializes every read and write of download records behind a single-threaded coroutine
 * dispatcher and a mutex. Each suspend method switches to that dispatcher with withContext, takes
 * the mutex, makes one DAO call on the supplied database and returns its result to the caller's
 * coroutine. Callers therefore suspend rather than block while they wait, and no two DAO calls
 * from this repository overlap. Status values are turned from the DownloadStatus enum into integer
 * codes before they reach the DAO.
 */
package com.dravilor.care.data.repository

import com.dravilor.care.data.bean.DownloadItem
import com.dravilor.care.data.bean.DownloadStatus
import com.dravilor.care.data.database.DownloadManagerDatabase
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class DownloadManagerRepository(val downloadManagerDatabase: DownloadManagerDatabase) {

    // All database work runs on one dedicated thread and is additionally serialized by the mutex.
    private val scope by lazy { CoroutineScope(Executors.newSingleThreadExecutor().asCoroutineDispatcher()) }

    /**
     * Kotlin's Mutex is not reentrant, so code running inside withLock must not call another
     * method of this repository, or it would wait on itself forever.
     */
    private val mutex by lazy { Mutex() }

    suspend fun getDownloadItem(id: Long): DownloadItem? = withContext(scope.coroutineContext) {
        mutex.withLock {
            downloadManagerDatabase.downloadItemDao().findById(id)
        }
    }

    suspend fun getDownloadItemList(ids: ArrayList<Long>): List<DownloadItem> = withContext(scope.coroutineContext) {
        mutex.withLock {
            downloadManagerDatabase.downloadItemDao().findByIds(ids)
        }
    }

    suspend fun insertDownloadItem(downloadItem: DownloadItem): Unit = withContext(scope.coroutineContext) {
        mutex.withLock {
            downloadManagerDatabase.downloadItemDao().insert(downloadItem)
        }
    }

    suspend fun deleteDownloadList(ids: Collection<Long>): Unit = withContext(scope.coroutineContext) {
        mutex.withLock {
            downloadManagerDatabase.downloadItemDao().deleteByIds(ids)
        }
    }

    suspend fun updateDownloadItemContentLength(id: Long, contentLength: Long): Unit = withContext(scope.coroutineContext) {
        mutex.withLock {
            downloadManagerDatabase.downloadItemDao().updateContentLength(id, contentLength)
        }
    }

    /**
     * Unlike the other update methods, this one takes the file name before the id, so callers must
     * pass the arguments in this order.
     */
    suspend fun updateDownloadItemFileName(fileName: String, id: Long): Unit = withContext(scope.coroutineContext) {
        mutex.withLock {
            downloadManagerDatabase.downloadItemDao().updateFileName(fileName, id)
        }
    }

    suspend fun updateDownloadItemSize(id: Long, size: Long): Unit = withContext(scope.coroutineContext) {
        mutex.withLock {
            downloadManagerDatabase.downloadItemDao().updateCurrentBytesCopied(id, size)
        }
    }

    suspend fun updateDownloadItemUserPauseOrNot(id: Long, userPauseOrNot: Int): Unit = withContext(scope.coroutineContext) {
        mutex.withLock {
            downloadManagerDatabase.downloadItemDao().updateUserPauseOrNot(id, userPauseOrNot)
        }
    }

    suspend fun updateDownloadItem(downloadItem: DownloadItem): Unit = withContext(scope.coroutineContext) {
        mutex.withLock {
            downloadManagerDatabase.downloadItemDao().update(downloadItem)
        }
    }

    suspend fun updateDownloadItemStatus(id: Long, status: DownloadStatus): Unit = withContext(scope.coroutineContext) {
        mutex.withLock {
            // The when is exhaustive over the enum, so a new DownloadStatus constant will not
            // compile until it gets a code here; for example, PAUSED is stored as 1 and COMPLETED
            // as 4.
            val intStatus = when (status) {
                DownloadStatus.ACTIVE -> 0
                DownloadStatus.PAUSED -> 1
                DownloadStatus.CANCELLED -> 2
                DownloadStatus.FAILED -> 3
                DownloadStatus.COMPLETED -> 4
            }
            downloadManagerDatabase.downloadItemDao().updateStatus(id, intStatus)
        }
    }

    /**
     * Both the url and the md5 go to the DAO lookup, and the result is nullable, so a caller must
     * handle the case where no record is returned.
     */
    suspend fun getDownloadItemByUrlAndMd5(url: String, md5: String): DownloadItem? = withContext(scope.coroutineContext) {
        mutex.withLock {
            downloadManagerDatabase.downloadItemDao().findByUrlAndMd5(url, md5)
        }
    }

}
