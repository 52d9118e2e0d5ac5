package com.dravilor.care.data.database;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Write that updateFileName hands to CoroutinesRoom.execute: the file name at 1, the row id at 2.
 */
public final class FileNameUpdateCallable implements Callable<Unit> {
    public final DownloadDaoImpl dao;
    public final String fileName;
    public final long id;

    public FileNameUpdateCallable(DownloadDaoImpl dao, String fileName, long id) {
        this.dao = dao;
        this.fileName = fileName;
        this.id = id;
    }

    @Override
    public Unit call() throws Exception {
        SupportSQLiteStatement statement = dao.__preparedStmtOfUpdateFileName.acquire();
        // A null name is bound as NULL, the same as the nullable columns elsewhere in this DAO.
        if (fileName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, fileName);
        }
        statement.bindLong(2, id);
        dao.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.__db.endTransaction();
            dao.__preparedStmtOfUpdateFileName.release(statement);
        }
    }
}
