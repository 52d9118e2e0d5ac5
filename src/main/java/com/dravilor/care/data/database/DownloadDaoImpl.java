/*
 * A Room data-access object for the download_item table that turns rows into DownloadItem objects
 * and writes DownloadItem changes back. All reads and writes go through the one RoomDatabase and
 * run as suspending work via CoroutinesRoom.execute, except observeAll, which returns a Flow that
 * re-runs its query when the table changes. The single-row lookups, the id-list lookup and the
 * observer read the same eighteen columns in the same way, including the rule that rebuilds the
 * embedded AppInfo and UpdateInfo objects. Writes either use the insert/update adapters or bind an
 * id and one value into a shared prepared statement. Each write is wrapped in its own transaction.
 */
package com.dravilor.care.data.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.result.DownloadStatusConverter;

import com.dravilor.care.data.bean.DownloadItem;
import com.dravilor.care.data.bean.DownloadStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Each operation returns Object rather than the declared result because CoroutinesRoom.execute may
 * hand back a coroutine suspension marker instead of the finished value; the real result reaches
 * the caller through the Continuation.
 */
public final class DownloadDaoImpl extends DownloadItemDao {
    public final DownloadStatusConverter statusConverter = DownloadStatusConverter.INSTANCE;
    /**
     * The one database every adapter, statement, query and transaction in this DAO works against;
     * it is set once in the constructor and never replaced.
     */
    public final RoomDatabase __db;
    /**
     * The two adapters are built with this DAO as well as the database, while the five update
     * statements below are built from the database alone and are reused across calls through
     * acquire and release.
     */
    public final DownloadItemInsertionAdapter __insertionAdapterOfDownloadItem;
    public final DownloadItemUpdateAdapter __updateAdapterOfDownloadItem;
    public final UpdateStatusStatement __preparedStmtOfUpdateStatus;
    public final UpdatePauseStatement __preparedStmtOfUpdatePause;
    public final UpdateContentLengthStatement __preparedStmtOfUpdateContentLength;
    public final UpdateBytesCopiedStatement __preparedStmtOfUpdateCurrentBytes;
    public final UpdateFileNameStatement __preparedStmtOfUpdateFileName;

    /**
     * The parameter is typed as DownloadManagerDatabase but is stored as a plain RoomDatabase, so
     * nothing below depends on anything beyond the RoomDatabase API.
     */
    public DownloadDaoImpl(DownloadManagerDatabase downloadManagerDatabase) {
        this.__db = downloadManagerDatabase;
        this.__insertionAdapterOfDownloadItem = new DownloadItemInsertionAdapter(this, downloadManagerDatabase);
        this.__updateAdapterOfDownloadItem = new DownloadItemUpdateAdapter(this, downloadManagerDatabase);
        this.__preparedStmtOfUpdateStatus = new UpdateStatusStatement(downloadManagerDatabase);
        this.__preparedStmtOfUpdatePause = new UpdatePauseStatement(downloadManagerDatabase);
        this.__preparedStmtOfUpdateContentLength = new UpdateContentLengthStatement(downloadManagerDatabase);
        this.__preparedStmtOfUpdateCurrentBytes = new UpdateBytesCopiedStatement(downloadManagerDatabase);
        this.__preparedStmtOfUpdateFileName = new UpdateFileNameStatement(downloadManagerDatabase);
    }

    @Override
    public final Object deleteByIds(final Collection<Long> ids, Continuation<? super Unit> continuation) {
        // Passing true for the transaction flag makes Room run the callable on its transaction
        // dispatcher; the method's own beginTransaction and endTransaction then do the actual
        // commit or rollback.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement text is built on every call because the number of placeholders
                // equals ids.size(). Unlike findByIds, the collection is read inside call(), that
                // is, only when the database work runs, so it must not change before then.
                StringBuilder sql = StringUtil.newStringBuilder();
                // Example: ids {5, 9, 12} give "DELETE FROM download_item WHERE id IN (?,?,?)",
                // with 5, 9 and 12 bound at indexes 1, 2 and 3 in the collection's iteration
                // order.
                sql.append("DELETE FROM download_item WHERE id IN (");
                // With an empty collection the text becomes "id IN ()", which SQLite accepts; it
                // matches no row, so nothing is deleted.
                StringUtil.appendPlaceholders(sql, ids.size());
                String sqlText = sql.append(")").toString();
                // The statement is compiled fresh rather than taken from a shared pool because its
                // placeholder count changes with each call.
                SupportSQLiteStatement statement = DownloadDaoImpl.this.__db.compileStatement(sqlText);
                // SQLite bind indexes start at 1, not 0, so the counter starts at 1 and advances
                // once for each id.
                int index = 1;
                for (Long id : ids) {
                    statement.bindLong(index, id);
                    index++;
                }
                // The delete runs between beginTransaction and endTransaction; if
                // executeUpdateDelete throws, setTransactionSuccessful is skipped and
                // endTransaction in the finally rolls the change back.
                DownloadDaoImpl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    DownloadDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DownloadDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Resolves to the row with the given id, or to null when no such row exists.
     */
    @Override
    public final Object findById(long itemId, Continuation<? super DownloadItem> continuation) {
        // The query is taken from Room's pool and bound here, when the method is called, not later
        // when the callable runs; it goes back to the pool in the finally block below.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM download_item WHERE id = ? Limit 1", 1);
        query.bindLong(1, itemId);
        // The cancellation signal goes to CoroutinesRoom.execute so that a cancelled coroutine can
        // stop the read; the false flag runs the read outside a transaction.
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<DownloadItem>() {
            @Override
            public DownloadItem call() throws Exception {
                // The false and null arguments mean the cursor is not copied into memory and no
                // cancellation signal is given to this particular query.
                Cursor cursorQuery = DBUtil.query(DownloadDaoImpl.this.__db, query, false, null);
                DownloadItem downloadItem;
                try {
                    // Each column index is looked up by name, and getColumnIndexOrThrow throws if
                    // the table lacks that column, so a renamed column fails at once instead of
                    // reading the wrong field.
                    int indexOfId = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                    int indexOfStatus = CursorUtil.getColumnIndexOrThrow(cursorQuery, "status");
                    int indexOfUrl = CursorUtil.getColumnIndexOrThrow(cursorQuery, "url");
                    int indexOfFileName = CursorUtil.getColumnIndexOrThrow(cursorQuery, "fileName");
                    int indexOfStoreFileName = CursorUtil.getColumnIndexOrThrow(cursorQuery, "storeFileName");
                    int indexOfContentType = CursorUtil.getColumnIndexOrThrow(cursorQuery, "contentType");
                    int indexOfCurrentBytesCopied = CursorUtil.getColumnIndexOrThrow(cursorQuery, "currentBytesCopied");
                    int indexOfContentLength = CursorUtil.getColumnIndexOrThrow(cursorQuery, "contentLength");
                    int indexOfUserAgent = CursorUtil.getColumnIndexOrThrow(cursorQuery, "userAgent");
                    int indexOfDestinationDirectory = CursorUtil.getColumnIndexOrThrow(cursorQuery, "destinationDirectory");
                    int indexOfCreateTime = CursorUtil.getColumnIndexOrThrow(cursorQuery, "createTime");
                    int indexOfUserPauseOrNot = CursorUtil.getColumnIndexOrThrow(cursorQuery, "userPauseOrNot");
                    int indexOfAppName = CursorUtil.getColumnIndexOrThrow(cursorQuery, "appInfo_appName");
                    int indexOfPackageName = CursorUtil.getColumnIndexOrThrow(cursorQuery, "appInfo_packageName");
                    int indexOfVersionName = CursorUtil.getColumnIndexOrThrow(cursorQuery, "appInfo_versionName");
                    int indexOfVersionCode = CursorUtil.getColumnIndexOrThrow(cursorQuery, "appInfo_versionCode");
                    int indexOfUpdateVersion = CursorUtil.getColumnIndexOrThrow(cursorQuery, "updateInfo_version");
                    int indexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "updateInfo_fileMd5");
                    // Because of Limit 1 there is at most one row; moveToFirst returns false on an
                    // empty result, which leads to the null branch below.
                    if (cursorQuery.moveToFirst()) {
                        long id = cursorQuery.getLong(indexOfId);
                        int statusValue = cursorQuery.getInt(indexOfStatus);
                        // The status column stores an int, and fromInteger maps that int back to a
                        // DownloadStatus; the static call does not go through the statusConverter
                        // field.
                        DownloadStatus status = DownloadStatusConverter.fromInteger(statusValue);
                        String url = cursorQuery.isNull(indexOfUrl) ? null : cursorQuery.getString(indexOfUrl);
                        String fileName = cursorQuery.isNull(indexOfFileName) ? null : cursorQuery.getString(indexOfFileName);
                        String storeFileName = cursorQuery.isNull(indexOfStoreFileName) ? null : cursorQuery.getString(indexOfStoreFileName);
                        String contentType = cursorQuery.isNull(indexOfContentType) ? null : cursorQuery.getString(indexOfContentType);
                        long currentBytesCopied = cursorQuery.getLong(indexOfCurrentBytesCopied);
                        // contentLength is a nullable Long, so a NULL column stays null and an
                        // unknown length can be told apart from a length of 0; currentBytesCopied
                        // and createTime are primitives and have no such case.
                        Long contentLength = cursorQuery.isNull(indexOfContentLength) ? null : Long.valueOf(cursorQuery.getLong(indexOfContentLength));
                        String userAgent = cursorQuery.isNull(indexOfUserAgent) ? null : cursorQuery.getString(indexOfUserAgent);
                        String destinationDirectory = cursorQuery.isNull(indexOfDestinationDirectory) ? null : cursorQuery.getString(indexOfDestinationDirectory);
                        long createTime = cursorQuery.getLong(indexOfCreateTime);
                        int userPauseOrNot = cursorQuery.getInt(indexOfUserPauseOrNot);
                        DownloadItem.AppInfo appInfo;
                        // The embedded AppInfo becomes null only when all four of its columns are
                        // NULL. If even one column is set, an AppInfo is built, and its absent
                        // strings are left as individual nulls.
                        if (cursorQuery.isNull(indexOfAppName) && cursorQuery.isNull(indexOfPackageName) && cursorQuery.isNull(indexOfVersionName) && cursorQuery.isNull(indexOfVersionCode)) {
                            appInfo = null;
                        } else {
                            String appName = cursorQuery.isNull(indexOfAppName) ? null : cursorQuery.getString(indexOfAppName);
                            String packageName = cursorQuery.isNull(indexOfPackageName) ? null : cursorQuery.getString(indexOfPackageName);
                            String versionName = cursorQuery.isNull(indexOfVersionName) ? null : cursorQuery.getString(indexOfVersionName);
                            // versionCode is read as a primitive int with no null check, unlike
                            // the three string fields just above it.
                            int versionCode = cursorQuery.getInt(indexOfVersionCode);
                            appInfo = new DownloadItem.AppInfo(appName, packageName, versionName, versionCode);
                        }
                        DownloadItem.UpdateInfo updateInfo;
                        // UpdateInfo follows the same rule as AppInfo: it is null only when both
                        // updateInfo_version and updateInfo_fileMd5 are NULL.
                        if (cursorQuery.isNull(indexOfUpdateVersion) && cursorQuery.isNull(indexOfFileMd5)) {
                            updateInfo = null;
                        } else {
                            String version = cursorQuery.isNull(indexOfUpdateVersion) ? null : cursorQuery.getString(indexOfUpdateVersion);
                            String fileMd5 = cursorQuery.isNull(indexOfFileMd5) ? null : cursorQuery.getString(indexOfFileMd5);
                            updateInfo = new DownloadItem.UpdateInfo(version, fileMd5);
                        }
                        // The constructor arguments follow the column order read above; reordering
                        // either side would silently put values into the wrong fields.
                        downloadItem = new DownloadItem(id, status, url, fileName, storeFileName, contentType, currentBytesCopied, contentLength, userAgent, destinationDirectory, createTime, userPauseOrNot, appInfo, updateInfo);
                    } else {
                        downloadItem = null;
                    }
                } finally {
                    // Closing the cursor and releasing the pooled query happen in the finally, so
                    // both happen even when a column lookup or a conversion throws.
                    cursorQuery.close();
                    query.release();
                }
                return downloadItem;
            }
        }, continuation);
    }

    /**
     * Looks up a row by the pair of url and stored file MD5, and resolves to null when no row
     * matches both values.
     */
    @Override
    public final Object findByUrlAndMd5(String itemUrl, String itemFileMd5, Continuation<? super DownloadItem> continuation) {
        // The query is bound eagerly, just as in findById, and the two ? placeholders are bound at
        // indexes 1 and 2 in that order.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM download_item WHERE url = ? AND updateInfo_fileMd5 = ? Limit 1", 2);
        // A null argument is bound as SQL NULL. Since "url = NULL" is never true in SQL, a null
        // url or MD5 matches no row, and the call returns null.
        if (itemUrl == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, itemUrl);
        }
        if (itemFileMd5 == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, itemFileMd5);
        }
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // The row-mapping code below matches findById line for line, so any change to the column
        // set must be made in both places, and in findByIds and observeAll too.
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<DownloadItem>() {
            @Override
            public DownloadItem call() throws Exception {
                Cursor cursorQuery = DBUtil.query(DownloadDaoImpl.this.__db, query, false, null);
                DownloadItem downloadItem;
                try {
                    int indexOfId = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                    int indexOfStatus = CursorUtil.getColumnIndexOrThrow(cursorQuery, "status");
                    int indexOfUrl = CursorUtil.getColumnIndexOrThrow(cursorQuery, "url");
                    int indexOfFileName = CursorUtil.getColumnIndexOrThrow(cursorQuery, "fileName");
                    int indexOfStoreFileName = CursorUtil.getColumnIndexOrThrow(cursorQuery, "storeFileName");
                    int indexOfContentType = CursorUtil.getColumnIndexOrThrow(cursorQuery, "contentType");
                    int indexOfCurrentBytesCopied = CursorUtil.getColumnIndexOrThrow(cursorQuery, "currentBytesCopied");
                    int indexOfContentLength = CursorUtil.getColumnIndexOrThrow(cursorQuery, "contentLength");
                    int indexOfUserAgent = CursorUtil.getColumnIndexOrThrow(cursorQuery, "userAgent");
                    int indexOfDestinationDirectory = CursorUtil.getColumnIndexOrThrow(cursorQuery, "destinationDirectory");
                    int indexOfCreateTime = CursorUtil.getColumnIndexOrThrow(cursorQuery, "createTime");
                    int indexOfUserPauseOrNot = CursorUtil.getColumnIndexOrThrow(cursorQuery, "userPauseOrNot");
                    int indexOfAppName = CursorUtil.getColumnIndexOrThrow(cursorQuery, "appInfo_appName");
                    int indexOfPackageName = CursorUtil.getColumnIndexOrThrow(cursorQuery, "appInfo_packageName");
                    int indexOfVersionName = CursorUtil.getColumnIndexOrThrow(cursorQuery, "appInfo_versionName");
                    int indexOfVersionCode = CursorUtil.getColumnIndexOrThrow(cursorQuery, "appInfo_versionCode");
                    int indexOfUpdateVersion = CursorUtil.getColumnIndexOrThrow(cursorQuery, "updateInfo_version");
                    int indexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "updateInfo_fileMd5");
                    // If several rows match the url and MD5, Limit 1 keeps only one of them, and
                    // with no ORDER BY the query does not fix which one.
                    if (cursorQuery.moveToFirst()) {
                        long id = cursorQuery.getLong(indexOfId);
                        int statusValue = cursorQuery.getInt(indexOfStatus);
                        DownloadStatus status = DownloadStatusConverter.fromInteger(statusValue);
                        String url = cursorQuery.isNull(indexOfUrl) ? null : cursorQuery.getString(indexOfUrl);
                        String fileName = cursorQuery.isNull(indexOfFileName) ? null : cursorQuery.getString(indexOfFileName);
                        String storeFileName = cursorQuery.isNull(indexOfStoreFileName) ? null : cursorQuery.getString(indexOfStoreFileName);
                        String contentType = cursorQuery.isNull(indexOfContentType) ? null : cursorQuery.getString(indexOfContentType);
                        long currentBytesCopied = cursorQuery.getLong(indexOfCurrentBytesCopied);
                        Long contentLength = cursorQuery.isNull(indexOfContentLength) ? null : Long.valueOf(cursorQuery.getLong(indexOfContentLength));
                        String userAgent = cursorQuery.isNull(indexOfUserAgent) ? null : cursorQuery.getString(indexOfUserAgent);
                        String destinationDirectory = cursorQuery.isNull(indexOfDestinationDirectory) ? null : cursorQuery.getString(indexOfDestinationDirectory);
                        long createTime = cursorQuery.getLong(indexOfCreateTime);
                        int userPauseOrNot = cursorQuery.getInt(indexOfUserPauseOrNot);
                        DownloadItem.AppInfo appInfo;
                        // A partly filled AppInfo still gives a non-null object, by the same
                        // all-NULL rule as findById.
                        if (cursorQuery.isNull(indexOfAppName) && cursorQuery.isNull(indexOfPackageName) && cursorQuery.isNull(indexOfVersionName) && cursorQuery.isNull(indexOfVersionCode)) {
                            appInfo = null;
                        } else {
                            String appName = cursorQuery.isNull(indexOfAppName) ? null : cursorQuery.getString(indexOfAppName);
                            String packageName = cursorQuery.isNull(indexOfPackageName) ? null : cursorQuery.getString(indexOfPackageName);
                            String versionName = cursorQuery.isNull(indexOfVersionName) ? null : cursorQuery.getString(indexOfVersionName);
                            int versionCode = cursorQuery.getInt(indexOfVersionCode);
                            appInfo = new DownloadItem.AppInfo(appName, packageName, versionName, versionCode);
                        }
                        DownloadItem.UpdateInfo updateInfo;
                        if (cursorQuery.isNull(indexOfUpdateVersion) && cursorQuery.isNull(indexOfFileMd5)) {
                            updateInfo = null;
                        } else {
                            String version = cursorQuery.isNull(indexOfUpdateVersion) ? null : cursorQuery.getString(indexOfUpdateVersion);
                            String fileMd5 = cursorQuery.isNull(indexOfFileMd5) ? null : cursorQuery.getString(indexOfFileMd5);
                            updateInfo = new DownloadItem.UpdateInfo(version, fileMd5);
                        }
                        downloadItem = new DownloadItem(id, status, url, fileName, storeFileName, contentType, currentBytesCopied, contentLength, userAgent, destinationDirectory, createTime, userPauseOrNot, appInfo, updateInfo);
                    } else {
                        // No matching row gives null rather than an exception, so callers must
                        // handle a null result.
                        downloadItem = null;
                    }
                } finally {
                    cursorQuery.close();
                    query.release();
                }
                return downloadItem;
            }
        }, continuation);
    }

    /**
     * Resolves to every row whose id is in the collection, newest createTime first; ids with no
     * matching row are skipped, so the list can be shorter than the input.
     */
    @Override
    public final Object findByIds(Collection<Long> ids, Continuation<? super List<DownloadItem>> continuation) {
        // Unlike deleteByIds, the SQL text is built and the ids are bound here, before the
        // callable is queued.
        StringBuilder sql = StringUtil.newStringBuilder();
        sql.append("SELECT * FROM download_item WHERE id IN (");
        int size = ids.size();
        // Example: three ids give "SELECT * FROM download_item WHERE id IN (?,?,?) ORDER BY
        // createTime DESC", and size 3 is passed to acquire as the argument count.
        StringUtil.appendPlaceholders(sql, size);
        // The size given to acquire must equal the number of placeholders; a mismatch would leave
        // binding indexes out of step with the query.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql.append(") ORDER BY createTime DESC").toString(), size);
        // A duplicate id is bound twice, but IN still matches its row only once, so duplicates do
        // not repeat entries in the result.
        int index = 1;
        for (Long id : ids) {
            query.bindLong(index, id);
            index++;
        }
        // Read-only work, so the false flag keeps it outside a transaction, and the signal lets
        // cancellation of the caller's coroutine stop it.
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<List<DownloadItem>>() {
            @Override
            public List<DownloadItem> call() throws Exception {
                // The cursor rows arrive already sorted by createTime DESC; for example, a row
                // created at 200 comes before one created at 100, and the loop keeps that order.
                Cursor cursorQuery = DBUtil.query(DownloadDaoImpl.this.__db, query, false, null);
                ArrayList<DownloadItem> arrayList;
                try {
                    int indexOfId = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                    int indexOfStatus = CursorUtil.getColumnIndexOrThrow(cursorQuery, "status");
                    int indexOfUrl = CursorUtil.getColumnIndexOrThrow(cursorQuery, "url");
                    int indexOfFileName = CursorUtil.getColumnIndexOrThrow(cursorQuery, "fileName");
                    int indexOfStoreFileName = CursorUtil.getColumnIndexOrThrow(cursorQuery, "storeFileName");
                    int indexOfContentType = CursorUtil.getColumnIndexOrThrow(cursorQuery, "contentType");
                    int indexOfCurrentBytesCopied = CursorUtil.getColumnIndexOrThrow(cursorQuery, "currentBytesCopied");
                    int indexOfContentLength = CursorUtil.getColumnIndexOrThrow(cursorQuery, "contentLength");
                    int indexOfUserAgent = CursorUtil.getColumnIndexOrThrow(cursorQuery, "userAgent");
                    int indexOfDestinationDirectory = CursorUtil.getColumnIndexOrThrow(cursorQuery, "destinationDirectory");
                    int indexOfCreateTime = CursorUtil.getColumnIndexOrThrow(cursorQuery, "createTime");
                    int indexOfUserPauseOrNot = CursorUtil.getColumnIndexOrThrow(cursorQuery, "userPauseOrNot");
                    int indexOfAppName = CursorUtil.getColumnIndexOrThrow(cursorQuery, "appInfo_appName");
                    int indexOfPackageName = CursorUtil.getColumnIndexOrThrow(cursorQuery, "appInfo_packageName");
                    int indexOfVersionName = CursorUtil.getColumnIndexOrThrow(cursorQuery, "appInfo_versionName");
                    int indexOfVersionCode = CursorUtil.getColumnIndexOrThrow(cursorQuery, "appInfo_versionCode");
                    int indexOfUpdateVersion = CursorUtil.getColumnIndexOrThrow(cursorQuery, "updateInfo_version");
                    int indexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "updateInfo_fileMd5");
                    // The list is sized to the cursor's row count up front; an empty cursor gives
                    // an empty list, never null.
                    arrayList = new ArrayList<>(cursorQuery.getCount());
                    // moveToNext starts before the first row, so the first call lands on row 0 and
                    // the loop ends after the last row.
                    while (cursorQuery.moveToNext()) {
                        long id = cursorQuery.getLong(indexOfId);
                        int statusValue = cursorQuery.getInt(indexOfStatus);
                        DownloadStatus status = DownloadStatusConverter.fromInteger(statusValue);
                        String url = cursorQuery.isNull(indexOfUrl) ? null : cursorQuery.getString(indexOfUrl);
                        String fileName = cursorQuery.isNull(indexOfFileName) ? null : cursorQuery.getString(indexOfFileName);
                        String storeFileName = cursorQuery.isNull(indexOfStoreFileName) ? null : cursorQuery.getString(indexOfStoreFileName);
                        String contentType = cursorQuery.isNull(indexOfContentType) ? null : cursorQuery.getString(indexOfContentType);
                        long currentBytesCopied = cursorQuery.getLong(indexOfCurrentBytesCopied);
                        Long contentLength = cursorQuery.isNull(indexOfContentLength) ? null : Long.valueOf(cursorQuery.getLong(indexOfContentLength));
                        String userAgent = cursorQuery.isNull(indexOfUserAgent) ? null : cursorQuery.getString(indexOfUserAgent);
                        String destinationDirectory = cursorQuery.isNull(indexOfDestinationDirectory) ? null : cursorQuery.getString(indexOfDestinationDirectory);
                        long createTime = cursorQuery.getLong(indexOfCreateTime);
                        int userPauseOrNot = cursorQuery.getInt(indexOfUserPauseOrNot);
                        DownloadItem.AppInfo appInfo;
                        // Same all-four-NULL rule for AppInfo as in findById, written with if/else
                        // blocks instead of conditional expressions.
                        if (cursorQuery.isNull(indexOfAppName) && cursorQuery.isNull(indexOfPackageName) && cursorQuery.isNull(indexOfVersionName) && cursorQuery.isNull(indexOfVersionCode)) {
                            appInfo = null;
                        } else {
                            String appName;
                            if (cursorQuery.isNull(indexOfAppName)) {
                                appName = null;
                            } else {
                                appName = cursorQuery.getString(indexOfAppName);
                            }
                            String packageName;
                            if (cursorQuery.isNull(indexOfPackageName)) {
                                packageName = null;
                            } else {
                                packageName = cursorQuery.getString(indexOfPackageName);
                            }
                            String versionName;
                            if (cursorQuery.isNull(indexOfVersionName)) {
                                versionName = null;
                            } else {
                                versionName = cursorQuery.getString(indexOfVersionName);
                            }
                            int versionCode = cursorQuery.getInt(indexOfVersionCode);
                            appInfo = new DownloadItem.AppInfo(appName, packageName, versionName, versionCode);
                        }
                        DownloadItem.UpdateInfo updateInfo;
                        // UpdateInfo is null only when both of its columns are NULL.
                        if (cursorQuery.isNull(indexOfUpdateVersion) && cursorQuery.isNull(indexOfFileMd5)) {
                            updateInfo = null;
                        } else {
                            String version = cursorQuery.isNull(indexOfUpdateVersion) ? null : cursorQuery.getString(indexOfUpdateVersion);
                            String fileMd5 = cursorQuery.isNull(indexOfFileMd5) ? null : cursorQuery.getString(indexOfFileMd5);
                            updateInfo = new DownloadItem.UpdateInfo(version, fileMd5);
                        }
                        // Each row is mapped into a new DownloadItem, so the list never shares
                        // objects between rows.
                        arrayList.add(new DownloadItem(id, status, url, fileName, storeFileName, contentType, currentBytesCopied, contentLength, userAgent, destinationDirectory, createTime, userPauseOrNot, appInfo, updateInfo));
                    }
                } finally {
                    // The pooled query is released here, after a single run, because this query is
                    // not reused.
                    cursorQuery.close();
                    query.release();
                }
                return arrayList;
            }
        }, continuation);
    }

    /**
     * Returns a cold Flow that emits the full table, newest first, and emits again whenever Room
     * reports a change to download_item.
     */
    @Override
    public final Flow<List<DownloadItem>> observeAll() {
        // The query has no arguments, so it is built and acquired once here and then reused for
        // every emission.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM download_item ORDER BY createTime DESC", 0);
        // These are the tables Room watches; a write to download_item through this database makes
        // the flow run call() again and emit a fresh list.
        String[] tableNames = {"download_item"};
        // The false flag keeps each re-query outside a transaction.
        return CoroutinesRoom.createFlow(this.__db, false, tableNames, new Callable<List<DownloadItem>>() {
            // The query is reused for every emission, so it is only released once the callable is collected
            @Override
            public final void finalize() {
                query.release();
            }

            @Override
            public List<DownloadItem> call() throws Exception {
                // A new cursor is opened on each emission from the same pooled query, so the rows
                // always reflect the table as it is at that moment.
                Cursor cursorQuery = DBUtil.query(DownloadDaoImpl.this.__db, query, false, null);
                ArrayList<DownloadItem> arrayList;
                try {
                    int indexOfId = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                    int indexOfStatus = CursorUtil.getColumnIndexOrThrow(cursorQuery, "status");
                    int indexOfUrl = CursorUtil.getColumnIndexOrThrow(cursorQuery, "url");
                    int indexOfFileName = CursorUtil.getColumnIndexOrThrow(cursorQuery, "fileName");
                    int indexOfStoreFileName = CursorUtil.getColumnIndexOrThrow(cursorQuery, "storeFileName");
                    int indexOfContentType = CursorUtil.getColumnIndexOrThrow(cursorQuery, "contentType");
                    int indexOfCurrentBytesCopied = CursorUtil.getColumnIndexOrThrow(cursorQuery, "currentBytesCopied");
                    int indexOfContentLength = CursorUtil.getColumnIndexOrThrow(cursorQuery, "contentLength");
                    int indexOfUserAgent = CursorUtil.getColumnIndexOrThrow(cursorQuery, "userAgent");
                    int indexOfDestinationDirectory = CursorUtil.getColumnIndexOrThrow(cursorQuery, "destinationDirectory");
                    int indexOfCreateTime = CursorUtil.getColumnIndexOrThrow(cursorQuery, "createTime");
                    int indexOfUserPauseOrNot = CursorUtil.getColumnIndexOrThrow(cursorQuery, "userPauseOrNot");
                    int indexOfAppName = CursorUtil.getColumnIndexOrThrow(cursorQuery, "appInfo_appName");
                    int indexOfPackageName = CursorUtil.getColumnIndexOrThrow(cursorQuery, "appInfo_packageName");
                    int indexOfVersionName = CursorUtil.getColumnIndexOrThrow(cursorQuery, "appInfo_versionName");
                    int indexOfVersionCode = CursorUtil.getColumnIndexOrThrow(cursorQuery, "appInfo_versionCode");
                    int indexOfUpdateVersion = CursorUtil.getColumnIndexOrThrow(cursorQuery, "updateInfo_version");
                    int indexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "updateInfo_fileMd5");
                    // An empty table emits an empty list, not null.
                    arrayList = new ArrayList<>(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        long id = cursorQuery.getLong(indexOfId);
                        int statusValue = cursorQuery.getInt(indexOfStatus);
                        DownloadStatus status = DownloadStatusConverter.fromInteger(statusValue);
                        String url = cursorQuery.isNull(indexOfUrl) ? null : cursorQuery.getString(indexOfUrl);
                        String fileName = cursorQuery.isNull(indexOfFileName) ? null : cursorQuery.getString(indexOfFileName);
                        String storeFileName = cursorQuery.isNull(indexOfStoreFileName) ? null : cursorQuery.getString(indexOfStoreFileName);
                        String contentType = cursorQuery.isNull(indexOfContentType) ? null : cursorQuery.getString(indexOfContentType);
                        long currentBytesCopied = cursorQuery.getLong(indexOfCurrentBytesCopied);
                        Long contentLength = cursorQuery.isNull(indexOfContentLength) ? null : Long.valueOf(cursorQuery.getLong(indexOfContentLength));
                        String userAgent = cursorQuery.isNull(indexOfUserAgent) ? null : cursorQuery.getString(indexOfUserAgent);
                        String destinationDirectory = cursorQuery.isNull(indexOfDestinationDirectory) ? null : cursorQuery.getString(indexOfDestinationDirectory);
                        long createTime = cursorQuery.getLong(indexOfCreateTime);
                        int userPauseOrNot = cursorQuery.getInt(indexOfUserPauseOrNot);
                        DownloadItem.AppInfo appInfo;
                        if (cursorQuery.isNull(indexOfAppName) && cursorQuery.isNull(indexOfPackageName) && cursorQuery.isNull(indexOfVersionName) && cursorQuery.isNull(indexOfVersionCode)) {
                            appInfo = null;
                        } else {
                            String appName;
                            if (cursorQuery.isNull(indexOfAppName)) {
                                appName = null;
                            } else {
                                appName = cursorQuery.getString(indexOfAppName);
                            }
                            String packageName;
                            if (cursorQuery.isNull(indexOfPackageName)) {
                                packageName = null;
                            } else {
                                packageName = cursorQuery.getString(indexOfPackageName);
                            }
                            String versionName;
                            if (cursorQuery.isNull(indexOfVersionName)) {
                                versionName = null;
                            } else {
                                versionName = cursorQuery.getString(indexOfVersionName);
                            }
                            int versionCode = cursorQuery.getInt(indexOfVersionCode);
                            appInfo = new DownloadItem.AppInfo(appName, packageName, versionName, versionCode);
                        }
                        DownloadItem.UpdateInfo updateInfo;
                        if (cursorQuery.isNull(indexOfUpdateVersion) && cursorQuery.isNull(indexOfFileMd5)) {
                            updateInfo = null;
                        } else {
                            String version = cursorQuery.isNull(indexOfUpdateVersion) ? null : cursorQuery.getString(indexOfUpdateVersion);
                            String fileMd5 = cursorQuery.isNull(indexOfFileMd5) ? null : cursorQuery.getString(indexOfFileMd5);
                            updateInfo = new DownloadItem.UpdateInfo(version, fileMd5);
                        }
                        arrayList.add(new DownloadItem(id, status, url, fileName, storeFileName, contentType, currentBytesCopied, contentLength, userAgent, destinationDirectory, createTime, userPauseOrNot, appInfo, updateInfo));
                    }
                } finally {
                    // Only the cursor is closed here; the query must stay acquired for later
                    // emissions.
                    cursorQuery.close();
                }
                return arrayList;
            }
        });
    }

    /**
     * Stores one DownloadItem through the insertion adapter. What happens on an id conflict
     * depends on that adapter's SQL, which is not set in this method.
     */
    @Override
    public final Object insert(final DownloadItem downloadItem, Continuation<? super Unit> continuation) {
        // The adapter's insert and the commit share one transaction, so a failure in the insert
        // leaves the table unchanged.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                DownloadDaoImpl.this.__db.beginTransaction();
                try {
                    // The adapter binds the item's fields into its own statement; this method only
                    // frames that call in a transaction.
                    DownloadDaoImpl.this.__insertionAdapterOfDownloadItem.insert(downloadItem);
                    DownloadDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction commits only if setTransactionSuccessful was reached, and
                    // otherwise rolls back.
                    DownloadDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Writes the whole DownloadItem back through the update adapter inside one transaction; the
     * adapter decides which row it matches.
     */
    @Override
    public final Object update(final DownloadItem downloadItem, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                DownloadDaoImpl.this.__db.beginTransaction();
                try {
                    // handle returns an affected-row count, which is discarded here, so updating a
                    // row that does not exist completes without any error.
                    DownloadDaoImpl.this.__updateAdapterOfDownloadItem.handle(downloadItem);
                    DownloadDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DownloadDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Binding order must match the prepared statement's placeholders: the new value at index 1 and
     * the row id at index 2. updateContentLength, updateStatus and updateUserPauseOrNot use the
     * same order.
     */
    @Override
    public final Object updateCurrentBytesCopied(final long id, final long value, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired inside the callable, on the database thread,
                // and handed back in the finally below.
                SupportSQLiteStatement statement = DownloadDaoImpl.this.__preparedStmtOfUpdateCurrentBytes.acquire();
                statement.bindLong(1, value);
                statement.bindLong(2, id);
                DownloadDaoImpl.this.__db.beginTransaction();
                try {
                    // An id that matches no row updates nothing, and the call still completes with
                    // Unit.
                    statement.executeUpdateDelete();
                    DownloadDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DownloadDaoImpl.this.__db.endTransaction();
                    // The statement is released after endTransaction, and in the finally, so it
                    // goes back for reuse even if the update throws.
                    DownloadDaoImpl.this.__preparedStmtOfUpdateCurrentBytes.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Unlike the other single-field updates, the name comes before the id here, and the binding
     * and transaction are left to FileNameUpdateCallable rather than to an inline callable.
     */
    @Override
    public final Object updateFileName(String fileName, long id, Continuation continuation) {
        // The callable is given this DAO, the new name and the row id; how it binds them is
        // decided inside that class, not here.
        FileNameUpdateCallable callable = new FileNameUpdateCallable(this, fileName, id);
        // As with the other writes, true runs the callable on Room's transaction dispatcher.
        return CoroutinesRoom.execute(__db, true, callable, continuation);
    }

    /**
     * Sets contentLength for one row; it takes a primitive long, so this method cannot write NULL
     * back into the nullable column.
     */
    @Override
    public final Object updateContentLength(final long id, final long value, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Uses the content-length statement from the pool and binds in the order value
                // first, then id.
                SupportSQLiteStatement statement = DownloadDaoImpl.this.__preparedStmtOfUpdateContentLength.acquire();
                statement.bindLong(1, value);
                statement.bindLong(2, id);
                DownloadDaoImpl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    DownloadDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DownloadDaoImpl.this.__db.endTransaction();
                    // Released in the finally after the transaction ends, in the same way as the
                    // other update statements.
                    DownloadDaoImpl.this.__preparedStmtOfUpdateContentLength.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Takes the status as a raw int, the same stored form that fromInteger converts back when
     * reading, so converting from a DownloadStatus is up to the caller.
     */
    @Override
    public final Object updateStatus(final long id, final int status, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = DownloadDaoImpl.this.__preparedStmtOfUpdateStatus.acquire();
                // bindLong widens the int status to a long for SQLite's integer binding; for
                // example, status 3 is stored as the integer 3.
                statement.bindLong(1, status);
                statement.bindLong(2, id);
                DownloadDaoImpl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    DownloadDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DownloadDaoImpl.this.__db.endTransaction();
                    DownloadDaoImpl.this.__preparedStmtOfUpdateStatus.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Stores the pause flag for one row as the given int, the same value that the readers load
     * back into userPauseOrNot.
     */
    @Override
    public final Object updateUserPauseOrNot(final long id, final int pause, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = DownloadDaoImpl.this.__preparedStmtOfUpdatePause.acquire();
                // The int flag is widened to a long and bound at index 1, with the row id at index
                // 2.
                statement.bindLong(1, pause);
                statement.bindLong(2, id);
                DownloadDaoImpl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    DownloadDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DownloadDaoImpl.this.__db.endTransaction();
                    // Releasing in the finally returns the pause statement for reuse whether the
                    // update committed or rolled back.
                    DownloadDaoImpl.this.__preparedStmtOfUpdatePause.release(statement);
                }
            }
        }, continuation);
    }
}
