/*
 * Room database at schema version 1 with a single entity table, search history rows, reached only
 * through searchHistoryDao.
 */
package com.dravilor.care.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.dravilor.care.data.bean.SearchHistoryEntity

/**
 * 保存搜索历史的 Room 数据库。
 */
@Database(entities = [SearchHistoryEntity::class], version = 1, exportSchema = true)
abstract class CareDatabase : RoomDatabase() {
    abstract fun searchHistoryDao(): SearchHistoryDao

    companion object {
        @Volatile private var instance: CareDatabase? = null
    }
}
