package com.dravilor.care.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The implementation Room.databaseBuilder looks up by name (DownloadManagerDatabase + "_Impl"):
 * it creates download_item at version 2 and hands out one DownloadDaoImpl. The embedded appInfo_
 * and updateInfo_ columns are nullable, as a null AppInfo or UpdateInfo stores NULL in each.
 */
public final class DownloadManagerDatabase_Impl extends DownloadManagerDatabase {
    private volatile DownloadItemDao _downloadItemDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `download_item` (`id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `url` TEXT NOT NULL, `fileName` TEXT, `storeFileName` TEXT NOT NULL, `contentType` TEXT, `currentBytesCopied` INTEGER NOT NULL, `contentLength` INTEGER, `userAgent` TEXT, `destinationDirectory` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `userPauseOrNot` INTEGER NOT NULL, `appInfo_appName` TEXT, `appInfo_packageName` TEXT, `appInfo_versionName` TEXT, `appInfo_versionCode` INTEGER, `updateInfo_version` TEXT, `updateInfo_fileMd5` TEXT, PRIMARY KEY(`id`))");
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5a797ca28aa3049f8203b3bb9c80dcb6')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `download_item`");
                List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback cb : callbacks) {
                        cb.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback cb : callbacks) {
                        cb.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback cb : callbacks) {
                        cb.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            /**
             * Checks the table against the entity after a migration (or a first open of a file Room
             * did not create), as Room's generated code does.
             */
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap<String, TableInfo.Column> columns = new HashMap<>(18);
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("storeFileName", new TableInfo.Column("storeFileName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("currentBytesCopied", new TableInfo.Column("currentBytesCopied", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("contentLength", new TableInfo.Column("contentLength", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("userAgent", new TableInfo.Column("userAgent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("destinationDirectory", new TableInfo.Column("destinationDirectory", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("userPauseOrNot", new TableInfo.Column("userPauseOrNot", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("appInfo_appName", new TableInfo.Column("appInfo_appName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("appInfo_packageName", new TableInfo.Column("appInfo_packageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("appInfo_versionName", new TableInfo.Column("appInfo_versionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("appInfo_versionCode", new TableInfo.Column("appInfo_versionCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("updateInfo_version", new TableInfo.Column("updateInfo_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("updateInfo_fileMd5", new TableInfo.Column("updateInfo_fileMd5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo expected = new TableInfo("download_item", columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo found = TableInfo.read(db, "download_item");
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "download_item(com.dravilor.care.data.bean.DownloadItem).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5a797ca28aa3049f8203b3bb9c80dcb6", "5a797ca28aa3049f8203b3bb9c80dcb6");
        SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(callback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "download_item");
    }

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `download_item`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public DownloadItemDao downloadItemDao() {
        if (_downloadItemDao != null) {
            return _downloadItemDao;
        }
        synchronized (this) {
            if (_downloadItemDao == null) {
                _downloadItemDao = new DownloadDaoImpl(this);
            }
            return _downloadItemDao;
        }
    }
}
