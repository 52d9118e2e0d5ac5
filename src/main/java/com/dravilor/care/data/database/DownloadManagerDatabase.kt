/*
 * Room database at schema version 2 for download items, together with the step that upgrades
 * version 1 files.
 */
package com.dravilor.care.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dravilor.care.data.bean.DownloadItem

@Database(
    entities = [
        DownloadItem::class
    ],
    version = 2,
    exportSchema = true,
)
abstract class DownloadManagerDatabase : RoomDatabase() {
    abstract fun downloadItemDao(): DownloadItemDao

    companion object {

        @Volatile
        private var instance: DownloadManagerDatabase? = null
        /**
         * Adds the two nullable update-info columns that findByUrlAndMd5 reads, and existing rows
         * get NULL in both. Room runs this migration only if it is passed to the database builder.
         */
        val migration_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE download_item ADD COLUMN updateInfo_version TEXT")
                database.execSQL("ALTER TABLE download_item ADD COLUMN updateInfo_fileMd5 TEXT")
            }
        }
    }
}
