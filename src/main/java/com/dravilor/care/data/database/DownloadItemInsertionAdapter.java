package com.dravilor.care.data.database;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.result.DownloadStatusConverter;

import com.dravilor.care.data.bean.DownloadItem;
import com.dravilor.care.data.bean.DownloadStatus;

/**
 * Room insertion adapter for download_item. It binds all fields of a DownloadItem into the INSERT
 * from createQuery; a row with the same id is replaced (OnConflictStrategy.REPLACE).
 */
public final class DownloadItemInsertionAdapter extends EntityInsertionAdapter {
    /**
     * As in DownloadItemUpdateAdapter, this holds the DAO. Only its statusConverter is read.
     */
    public final DownloadDaoImpl database;

    public DownloadItemInsertionAdapter(DownloadDaoImpl dao, DownloadManagerDatabase database) {
        super(database);
        this.database = dao;
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        DownloadItem item = (DownloadItem) value;
        // Placeholder numbers must follow the column order in createQuery, so adding a column
        // shifts every later index.
        statement.bindLong(1, item.getId());
        DownloadStatusConverter converter = this.database.statusConverter;
        DownloadStatus status = item.getStatus();
        // Throws if the DAO has no converter; toInt is static and would not otherwise touch it.
        converter.getClass();
        statement.bindLong(2, DownloadStatusConverter.toInt(status));
        if (item.getUrl() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, item.getUrl());
        }
        if (item.getFileName() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, item.getFileName());
        }
        if (item.getStoreFileName() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, item.getStoreFileName());
        }
        if (item.getContentType() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, item.getContentType());
        }
        statement.bindLong(7, item.getCurrentBytesCopied());
        // contentLength is nullable and is unboxed only after this check. Binding it directly
        // would throw on null.
        if (item.getContentLength() == null) {
            statement.bindNull(8);
        } else {
            statement.bindLong(8, item.getContentLength());
        }
        if (item.getUserAgent() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, item.getUserAgent());
        }
        if (item.getDestinationDirectory() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, item.getDestinationDirectory());
        }
        statement.bindLong(11, item.getCreateTime());
        statement.bindLong(12, item.getUserPauseOrNot());
        DownloadItem.AppInfo appInfo = item.getAppInfo();
        // A null appInfo writes NULL to all four embedded columns, versionCode included.
        if (appInfo != null) {
            if (appInfo.getAppName() == null) {
                statement.bindNull(13);
            } else {
                statement.bindString(13, appInfo.getAppName());
            }
            if (appInfo.getPackageName() == null) {
                statement.bindNull(14);
            } else {
                statement.bindString(14, appInfo.getPackageName());
            }
            if (appInfo.getVersionName() == null) {
                statement.bindNull(15);
            } else {
                statement.bindString(15, appInfo.getVersionName());
            }
            statement.bindLong(16, appInfo.getVersionCode());
        } else {
            statement.bindNull(13);
            statement.bindNull(14);
            statement.bindNull(15);
            statement.bindNull(16);
        }
        DownloadItem.UpdateInfo updateInfo = item.getUpdateInfo();
        if (updateInfo != null) {
            if (updateInfo.getVersion() == null) {
                statement.bindNull(17);
            } else {
                statement.bindString(17, updateInfo.getVersion());
            }
            if (updateInfo.getFileMd5() == null) {
                statement.bindNull(18);
            } else {
                statement.bindString(18, updateInfo.getFileMd5());
            }
        } else {
            statement.bindNull(17);
            statement.bindNull(18);
        }
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `download_item` (`id`,`status`,`url`,`fileName`,`storeFileName`,`contentType`,`currentBytesCopied`,`contentLength`,`userAgent`,`destinationDirectory`,`createTime`,`userPauseOrNot`,`appInfo_appName`,`appInfo_packageName`,`appInfo_versionName`,`appInfo_versionCode`,`updateInfo_version`,`updateInfo_fileMd5`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
