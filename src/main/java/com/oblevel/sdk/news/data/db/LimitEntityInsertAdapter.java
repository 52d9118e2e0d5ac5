package com.oblevel.sdk.news.data.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room insertion adapter for limit_record. A row whose timeInterval is already stored is left as
 * it is (OnConflictStrategy.IGNORE), so its count survives a new setup.
 */
public final class LimitEntityInsertAdapter extends EntityInsertionAdapter<LimitEntity> {
    public LimitEntityInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `limit_record` (`timeInterval`,`startTime`,`count`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, LimitEntity entity) {
        statement.bindLong(1, entity.getTimeInterval());
        statement.bindLong(2, entity.getStartTime());
        statement.bindLong(3, entity.getCount());
    }
}
