/*
 * Room queries on the download_item table. Whole items are read as a live Flow or by id, id set,
 * or url plus md5, and written with a replacing insert or an update. Length, name, progress,
 * status and pause flag are each changed one column at a time by id, without loading the row.
 * Lists come newest createTime first.
 */
package com.dravilor.care.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.dravilor.care.data.bean.DownloadItem
import kotlinx.coroutines.flow.Flow

@Dao
abstract class DownloadItemDao{
    /**
     * Room re-runs this query and emits a new list whenever download_item changes, so collectors
     * see inserts and updates without polling.
     */
    @Query("SELECT * FROM download_item ORDER BY createTime DESC")
    abstract fun observeAll(): Flow<List<DownloadItem>>

    @Query("SELECT * FROM download_item WHERE id = :id Limit 1")
    abstract suspend fun findById(id: Long): DownloadItem?

    @Query("SELECT * FROM download_item WHERE id IN (:ids) ORDER BY createTime DESC")
    abstract suspend fun findByIds(ids: Collection<Long>): List<DownloadItem>

    /**
     * A null md5 becomes = NULL in SQL, which matches no row, so the result is then null.
     */
    @Query("SELECT * FROM download_item WHERE url = :url AND updateInfo_fileMd5 = :md5 Limit 1")
    abstract suspend fun findByUrlAndMd5( url: String,md5: String?):DownloadItem?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(item: DownloadItem)

    /**
     * Matches the row by primary key; if no such row exists nothing is written.
     */
    @Update
    abstract suspend fun update( item: DownloadItem)

    @Query("UPDATE download_item SET contentLength = :contentLength WHERE id = :id")
    abstract suspend fun updateContentLength(id: Long, contentLength: Long)

    @Query("DELETE FROM download_item WHERE id IN (:ids)")
    abstract suspend fun deleteByIds(ids: Collection<Long>)

    /**
     * Takes fileName before id, unlike the other single-column updates.
     */
    @Query("UPDATE download_item SET fileName = :fileName  WHERE id = :id")
    abstract suspend fun updateFileName(fileName: String, id: Long)

    @Query("UPDATE download_item SET currentBytesCopied = :size WHERE id = :id")
    abstract suspend fun updateCurrentBytesCopied(id: Long, size: Long)

    @Query("UPDATE download_item SET status = :status WHERE id = :id")
    abstract suspend fun updateStatus(id: Long, status: Int)

    @Query("UPDATE download_item SET userPauseOrNot = :userPauseOrNot WHERE id = :id")
    abstract suspend fun updateUserPauseOrNot(id: Long, userPauseOrNot: Int)
}
