/*
 * Room database whose only table is limit_record, reached through limitDao and kept as a single
 * instance held in the companion object.
 */
package com.oblevel.sdk.news.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [LimitEntity::class],
    version = 1,
    exportSchema = false
)
abstract class OblevelLimitDatabase : RoomDatabase() {

    abstract fun limitDao(): LimitDao

    companion object {

        private const val DATABASE_NAME = "oblevel-limit"

        @Volatile
        private var instance: OblevelLimitDatabase? = null

        /**
         * The volatile read skips the lock once the instance exists, and the second check inside
         * synchronized stops two threads from each building a database.
         */
        fun getInstance(context: Context): OblevelLimitDatabase =
            instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also { instance = it }
            }

        private fun buildDatabase(context: Context) = Room.databaseBuilder(
            context,
            OblevelLimitDatabase::class.java, DATABASE_NAME
        ).build()
    }
}
