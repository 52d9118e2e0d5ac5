package com.oblevel.sdk.news.data.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for limit_record. Every method blocks its caller, so callers run it off the main
 * thread.
 */
public final class LimitDao_Impl extends LimitDao {
    private final RoomDatabase __db;
    private final LimitEntityInsertAdapter __insertionAdapterOfLimitEntity;
    private final LimitEntityUpdateAdapter __updateAdapterOfLimitEntity;

    public LimitDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfLimitEntity = new LimitEntityInsertAdapter(database);
        this.__updateAdapterOfLimitEntity = new LimitEntityUpdateAdapter(database);
    }

    @Override
    public void insertLimits(List<LimitEntity> limits) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfLimitEntity.insert(limits);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<LimitEntity> getLimits(List<Integer> timeIntervals) {
        // One placeholder per interval, so the statement text depends on the list size.
        StringBuilder sql = StringUtil.newStringBuilder();
        sql.append("SELECT * FROM limit_record WHERE timeInterval IN (");
        StringUtil.appendPlaceholders(sql, timeIntervals.size());
        sql.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql.toString(), timeIntervals.size());
        int index = 1;
        for (Integer interval : timeIntervals) {
            if (interval == null) {
                query.bindNull(index);
            } else {
                query.bindLong(index, interval);
            }
            index++;
        }
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            int indexOfTimeInterval = CursorUtil.getColumnIndexOrThrow(cursor, "timeInterval");
            int indexOfStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
            int indexOfCount = CursorUtil.getColumnIndexOrThrow(cursor, "count");
            List<LimitEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(new LimitEntity(cursor.getInt(indexOfTimeInterval), cursor.getLong(indexOfStartTime), cursor.getInt(indexOfCount)));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void updateLimits(List<LimitEntity> limits) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfLimitEntity.handleMultiple(limits);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
