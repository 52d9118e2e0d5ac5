/*
 * Shared Room statement removing every search_history row; SearchHistoryDaoImpl.deleteAll
 * acquires, runs and releases it inside a transaction.
 */
package com.dravilor.care.data.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM search_history";
    }

    public DeleteAllStatement(RoomDatabase database) {
        super(database);
    }
}
