/*
 * Reads the last part of a log dump file into a JSON array of lines, and keeps a duplicatelog
 * SQLite table that records which download paths have been seen. recordDuplicate first asks
 * isDuplicate whether the path is already stored. It inserts a row through insertDuplicateLog only
 * when the path is new, then trims the table by insert_time. The native express video callbacks
 * are implemented with empty bodies.
 */
package app.config;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ralnevan.insight.runtime.ConfigManager;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONArray;

import model.DownloadDao;

public final class DuplicateLogHelper implements NativeExpressMediaListener{
    public static HandlerThread handlerThread;

    /**
     * Builds a file from the configured dump count and level plus name via o.f.a, and returns the
     * lines of the file's last 500 KiB; returns null when the path is empty or when an IOException
     * or other Throwable occurs.
     */
    public static JSONArray readLogcatLines(final long delayMillis, final String name) {

        JSONArray lines;

        ConfigManager config;
        BufferedReader reader;
        File logFile;
        reader = null;
        config = com.ralnevan.insight.g_2.g;
        final int dumpCount = config.getLogcatDumpCount();
        final int level = config.getLogcatLevel();
        try {
            final File logcat = com.ralnevan.insight.o.f.a(dumpCount, level, name);
            String absolutePath = logcat.getAbsolutePath();
            // Sleeps only when delayMillis is positive; zero or a negative value reads at once.
            if (delayMillis > 0) {
                SystemClock.sleep(delayMillis);
            }
            if (TextUtils.isEmpty(absolutePath)) {
                return null;
            }
            try {
                lines = new JSONArray();
                reader = new BufferedReader(new FileReader(absolutePath));
                logFile = new File(absolutePath);
                //log file is too large, skip the former part
                final long skipCount = 500 * 1024;
                if (logFile.length() > skipCount) {
                    reader.skip(logFile.length() - skipCount);
                }
                while (true) {
                    final String readLine = reader.readLine();
                    if (readLine != null) {
                        lines.put(readLine);
                    } else {
                        // End of input: the array holds every line after the skipped part, and
                        // after a skip the first entry can begin mid-line.
                        return lines;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs on every exit from the inner try, including the return of lines, and reader
                // is still null if opening the file failed.
                com.ralnevan.insight.o.i.c(reader);
            }
            return null;
        } catch (Throwable e) {
            int ignored = com.ralnevan.insight.b_2.a;
            com.ralnevan.insight.c.a("NPTH_CATCH", e);
            return null;
        }
    }

    public void recordDuplicate(SQLiteDatabase database, DownloadDao bean) {
        // Skipping paths already present keeps one row per path, as long as rows are added only
        // through this method.
        if (this.isDuplicate(database, bean.path)) {

            return;
        }
        this.insertDuplicateLog(database, bean);
        try {
            /**
             * 注释： 表里只保留最新的500条数据
             */
            database.execSQL(
                    "delete from duplicatelog where _id in (select _id from duplicatelog order by insert_time desc limit 1000 offset 500)");
        } catch (final Exception exc) {

            com.ralnevan.insight.o.l_2.h(exc);

        }
    }

    /**
     * Returns true only when the database is non-null, the path is non-empty and a row with that
     * path exists; a query failure leaves count at 0, so the result is false.
     */
    public boolean isDuplicate(final SQLiteDatabase sqLiteDatabase, final String path) {
        boolean duplicate = false;
        if (sqLiteDatabase != null && !TextUtils.isEmpty(path)) {
            int count = 0;
            try {
                final String table = "duplicatelog";
                String[] columns=null;
                String selection= "path=?";
                String[] selectionArgs=new String[]{path};
                String groupBy=null;
                String having=null;
                String orderBy=null;
                // Null columns selects every column; only the row count is used.
                Cursor cursor = sqLiteDatabase.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
                count = cursor.getCount();
                cursor.close();
            } catch (Throwable e) {
                com.ralnevan.insight.o.l_2.h(e);
            }
            if (count > 0) {
                duplicate = true;
            }
        }

        return duplicate;
    }

    /**
     * The cast to DownloadDao sits inside the try, so a bean of another type is caught and passed
     * to l_2.h instead of propagating.
     */
    public void insertDuplicateLog(
            final SQLiteDatabase sqLiteDatabase, final Object bean) {
        if (sqLiteDatabase != null) {
            try {
                DownloadDao dao = (DownloadDao) bean;
                ContentValues contentValues = new ContentValues();
                contentValues.put("path", dao.path);
                // insert_time is the column the trim query in recordDuplicate orders by to decide
                // which rows to keep.
                contentValues.put("insert_time", Long.valueOf(dao.insertTime));
                sqLiteDatabase.insert("duplicatelog", null, contentValues);
            } catch (Throwable e) {
                com.ralnevan.insight.o.l_2.h(e);
            }
        }
    }

    /**
     * All of the video callbacks below ignore their events.
     */
    @Override
    public  
    void onVideoInit(NativeExpressADView view) {

    }

    @Override
    public  
    void onVideoLoading(NativeExpressADView view) {

    }

    @Override
    public  
    void onVideoReady(NativeExpressADView view,long duration) {

    }

    @Override
    public  
    void onVideoStart(NativeExpressADView view) {

    }

    @Override
    public  
    void onVideoPause(NativeExpressADView view) {

    }

    @Override
    public  
    void onVideoComplete(NativeExpressADView view) {

    }

    @Override
    public  
    void onVideoError(NativeExpressADView view, AdError error) {

    }

    @Override
    public  
    void onVideoPageOpen(NativeExpressADView view) {

    }

    @Override
    public  
    void onVideoPageClose(NativeExpressADView view) {

    }

    @Override
    public  
    void onVideoCached(NativeExpressADView view) {

    }

}
