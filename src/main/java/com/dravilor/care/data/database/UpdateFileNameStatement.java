/*
 * Shared Room statement renaming a download: position 1 takes the new fileName, position 2 the id
 * of the download_item row.
 */
package com.dravilor.care.data.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateFileNameStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE download_item SET fileName = ?  WHERE id = ?";
    }

    public UpdateFileNameStatement(RoomDatabase database) {
        super(database);
    }
}
