/*
 * Shared Room statement storing download progress: parameter 1 is the new currentBytesCopied,
 * parameter 2 the id of the download_item row.
 */
package com.dravilor.care.data.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateBytesCopiedStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE download_item SET currentBytesCopied = ? WHERE id = ?";
    }

    public UpdateBytesCopiedStatement(RoomDatabase database) {
        super(database);
    }
}
