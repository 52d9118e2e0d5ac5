package com.dravilor.care.data.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dravilor.care.data.bean.SearchHistoryEntity;

/**
 * Room insertion adapter for search_history. A null id is bound as NULL so SQLite assigns the next
 * rowid; a row with the same id is replaced (OnConflictStrategy.REPLACE).
 */
public final class SearchHistoryInsertAdapter extends EntityInsertionAdapter<SearchHistoryEntity> {
    public SearchHistoryInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `search_history` (`id`,`content`,`ts`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, SearchHistoryEntity entity) {
        if (entity.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, entity.getId());
        }
        if (entity.getContent() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getContent());
        }
        statement.bindLong(3, entity.getTs());
    }
}
