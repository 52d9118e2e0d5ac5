package com.dravilor.care.data.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dravilor.care.data.bean.SearchHistoryEntity;

/**
 * Room update adapter for search_history. It rewrites every column of the row whose id matches;
 * placeholder 4 is the WHERE id.
 */
public final class SearchHistoryUpdateAdapter extends EntityDeletionOrUpdateAdapter<SearchHistoryEntity> {
    public SearchHistoryUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `search_history` SET `id` = ?,`content` = ?,`ts` = ? WHERE `id` = ?";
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
        // A null id binds NULL here, and "id = NULL" matches no row, so nothing changes.
        if (entity.getId() == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, entity.getId());
        }
    }
}
