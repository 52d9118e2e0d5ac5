/*
 * Room data access for the search_history table, with every operation built on the one
 * RoomDatabase given to the constructor. The suspending calls hand a Callable to
 * CoroutinesRoom.execute and resume the caller's coroutine with its result. Writes wrap their work
 * in beginTransaction, setTransactionSuccessful and endTransaction, while getRecent runs its query
 * on the calling thread. insertOrUpdate goes through Room's withTransaction with an UpsertLambda,
 * which calls back into insertOrUpdateSearchHistory so the inherited logic runs inside one
 * transaction.
 */
package com.dravilor.care.data.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dravilor.care.data.bean.SearchHistoryEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SearchHistoryDaoImpl extends SearchHistoryDao {
    /**
     * Shared by every method and by the adapters and statements, which all compile against it.
     */
    public final RoomDatabase database;
    /**
     * Used by insert to write one entity.
     */
    public final SearchHistoryInsertAdapter insertAdapter;
    /**
     * Used by update, through handle, to rewrite an entity's existing row.
     */
    public final SearchHistoryUpdateAdapter updateAdapter;
    /**
     * Reusable DELETE statement; each acquire must be paired with a release so Room can hand it
     * out again.
     */
    public final DeleteAllStatement deleteAllStatement;

    public SearchHistoryDaoImpl(CareDatabase database) {
        this.database = database;
        this.insertAdapter = new SearchHistoryInsertAdapter(database);
        this.updateAdapter = new SearchHistoryUpdateAdapter(database);
        new DeleteByContentStatement(database);
        this.deleteAllStatement = new DeleteAllStatement(database);
    }

    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        // The true flag asks Room to run the Callable on its transaction executor.
        return CoroutinesRoom.execute(this.database, true, (Callable) new Callable() {
            @Override
            public Object call() throws Exception {
                SearchHistoryDaoImpl _this = SearchHistoryDaoImpl.this;
                SupportSQLiteStatement _stmt = _this.deleteAllStatement.acquire();
                RoomDatabase _db = _this.database;
                // The transaction opens after acquiring, and the finally ends it and then releases
                // the statement, so an exception still closes the transaction and frees the
                // statement.
                _db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    // Without this call endTransaction rolls the delete back.
                    _db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    _db.endTransaction();
                    SharedSQLiteStatement sharedSQLiteStatement = _this.deleteAllStatement;
                    sharedSQLiteStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public final Object findByContent(String content, Continuation<? super SearchHistoryEntity> continuation) {
        // Acquired from Room's query pool with one argument slot; released in the finally once the
        // cursor is closed.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM search_history WHERE content = ?", 1);
        // A null content binds NULL, and since content = NULL is never true in SQL, that lookup
        // finds nothing and resumes with null.
        if (content == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, content);
        }
        // Lets coroutine cancellation interrupt the running query.
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // false: a read that needs no transaction.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<SearchHistoryEntity>() {
            @Override
            public SearchHistoryEntity call() throws Exception {
                SearchHistoryEntity _result = null;
                Cursor _cursor = DBUtil.query(SearchHistoryDaoImpl.this.database, query, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
                    // Only the first matching row is read; with no match the method resumes with
                    // null.
                    if (_cursor.moveToFirst()) {
                        // id and content may be NULL in the row and then become null fields; ts is
                        // read as a plain long.
                        Long _tmpId = null;
                        if (!_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = Long.valueOf(_cursor.getLong(_cursorIndexOfId));
                        }
                        String _tmpContent = null;
                        if (!_cursor.isNull(_cursorIndexOfContent)) {
                            _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        }
                        long _tmpTs = _cursor.getLong(_cursorIndexOfTs);
                        _result = new SearchHistoryEntity(_tmpId, _tmpContent, _tmpTs);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public final ArrayList getRecent(int limit) {
        // At most the limit newest entries by ts come back.
        final RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM search_history ORDER BY ts DESC LIMIT ?", 1);
        // Example: limit 5 over 12 rows returns the 5 largest ts values, newest first; in SQLite a
        // negative limit means no upper bound.
        roomSQLiteQuery.bindLong(1, limit);
        // Blocking read: Room throws here if the caller is inside a suspending transaction without
        // being on its thread.
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, roomSQLiteQuery, false, null);
        try {
            int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int indexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            int indexOfTs = CursorUtil.getColumnIndexOrThrow(cursor, "ts");
            // Sized from the row count so the list does not grow while filling.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new SearchHistoryEntity(cursor.isNull(indexOfId) ? null : Long.valueOf(cursor.getLong(indexOfId)), cursor.isNull(indexOfContent) ? null : cursor.getString(indexOfContent), cursor.getLong(indexOfTs)));
            }
            cursor.close();
            roomSQLiteQuery.release();
            return arrayList;
        } catch (Throwable th) {
            cursor.close();
            roomSQLiteQuery.release();
            throw th;
        }
    }

    @Override
    public final Object insertOrUpdate(SearchHistoryEntity searchHistoryEntity, Continuation<? super Unit> continuation) {
        // withTransaction runs the UpsertLambda inside one transaction, so the lookup and the
        // write that follows commit or roll back together.
        RoomDatabase roomDatabase = this.database;
        return RoomDatabaseKt.withTransaction(roomDatabase, new UpsertLambda(this, searchHistoryEntity), continuation);
    }

    /**
     * Runs SearchHistoryDao's own insertOrUpdate body (the lookup, then the insert or update) for
     * UpsertLambda; the override above only wraps it in the transaction.
     */
    public final Object insertOrUpdateSearchHistory(SearchHistoryEntity entity, Continuation<? super Unit> continuation) {
        return super.insertOrUpdate(entity, continuation);
    }

    @Override
    public final Object insert(final SearchHistoryEntity searchHistoryEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, (Callable) new Callable() {
            @Override
            public Object call() throws Exception {
                SearchHistoryDaoImpl _this = SearchHistoryDaoImpl.this;
                RoomDatabase _db = _this.database;
                // Insert and update each run their adapter in their own transaction, committed
                // only if the adapter returns without throwing.
                _db.beginTransaction();
                try {
                    _this.insertAdapter.insert(searchHistoryEntity);
                    _db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    _db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object update(final SearchHistoryEntity searchHistoryEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, (Callable) new Callable() {
            @Override
            public Object call() throws Exception {
                SearchHistoryDaoImpl _this = SearchHistoryDaoImpl.this;
                RoomDatabase _db = _this.database;
                _db.beginTransaction();
                try {
                    // handle binds the entity and executes the adapter's UPDATE.
                    _this.updateAdapter.handle(searchHistoryEntity);
                    _db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    _db.endTransaction();
                }
            }
        }, continuation);
    }
}
