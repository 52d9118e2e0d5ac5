/*
 * Shared Room statement deleting the search_history rows whose content equals parameter 1; Room
 * compiles it once and hands it out through acquire and release.
 */
package com.dravilor.care.data.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByContentStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM search_history WHERE content = ?";
    }

    public DeleteByContentStatement(RoomDatabase database) {
        super(database);
    }
}
