package com.oblevel.sdk.news.data.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room update adapter for limit_record. It rewrites every column of the row whose timeInterval
 * matches; placeholder 4 is the WHERE timeInterval.
 */
public final class LimitEntityUpdateAdapter extends EntityDeletionOrUpdateAdapter<LimitEntity> {
    public LimitEntityUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `limit_record` SET `timeInterval` = ?,`startTime` = ?,`count` = ? WHERE `timeInterval` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, LimitEntity entity) {
        statement.bindLong(1, entity.getTimeInterval());
        statement.bindLong(2, entity.getStartTime());
        statement.bindLong(3, entity.getCount());
        statement.bindLong(4, entity.getTimeInterval());
    }
}
