/*
 * Shared Room statement changing one download_item row's status; bind the status value at position
 * 1 and the id at position 2.
 */
package com.dravilor.care.data.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateStatusStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE download_item SET status = ? WHERE id = ?";
    }

    public UpdateStatusStatement(RoomDatabase database) {
        super(database);
    }
}
