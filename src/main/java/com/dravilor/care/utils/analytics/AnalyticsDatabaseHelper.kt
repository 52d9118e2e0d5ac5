package com.dravilor.care.utils.analytics

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The local queue of analytics events: one row an event, its JSON in `data`, uploaded by
 * priority and deleted once the server has them.
 */
class AnalyticsDatabaseHelper(context: Context) :
    SQLiteOpenHelper(context, "analytics.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE analytics_event (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "data TEXT NOT NULL, priority INTEGER NOT NULL DEFAULT 0)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
}
