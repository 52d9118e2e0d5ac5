/*
 * Shared Room statement setting a download_item row's contentLength; bind the length at position 1
 * and the row id at position 2.
 */
package com.dravilor.care.data.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateContentLengthStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE download_item SET contentLength = ? WHERE id = ?";
    }

    public UpdateContentLengthStatement(RoomDatabase database) {
        super(database);
    }
}
