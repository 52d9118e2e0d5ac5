/*
 * Shared Room statement writing userPauseOrNot for one download_item row; bind the new value
 * first, then the row id.
 */
package com.dravilor.care.data.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdatePauseStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE download_item SET userPauseOrNot = ? WHERE id = ?";
    }

    public UpdatePauseStatement(RoomDatabase database) {
        super(database);
    }
}
