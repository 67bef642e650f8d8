/*
 * Reads per-package CPU time and run time from a SQLite database behind one helper shared by all
 * instances. Each query opens a readable database, makes sure the named table exists, and reads
 * the row with the highest cpu_time for the package. It closes the cursor and the database before
 * returning. Both methods lock on the instance and on the class, so queries from any instance run
 * one at a time.
 */
package com.ads.sdk;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class AppConsStore {
    /**
     * Created once by the first constructor call under double-checked locking; contexts passed to
     * later constructor calls are ignored.
     */
    public static AppConsDbHelper dbHelper;

    public AppConsStore(Context context) {
        if (dbHelper == null) {
            synchronized (AppConsStore.class) {
                if (dbHelper == null) {
                    dbHelper = new AppConsDbHelper(context);
                }
            }
        }
    }

    /**
     * Returns one entry per listed package that has a row, in input order, and skips packages
     * without one. If an exception occurs, the entries read so far are returned.
     */
    public synchronized List<AppConsInfo> queryAppConsList(String tableName, List<String> list) {
      synchronized (AppConsStore.class) {
        List<AppConsInfo> appConsList = new ArrayList<>();
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
            dbHelper.ensureTable(db, tableName);
            // Each package gets its own query, and the cursor is closed at the end of every pass,
            // so only the latest one is left for the finally block.
            for (String pkgName : list) {
                String mSortOrder = "cpu_time DESC";
                // Sorting by cpu_time descending means moveToFirst lands on the largest value when
                // a package has several rows.
                cursor = db.query(tableName, new String[]{"pkg_name", "cpu_time", "run_time"}, "pkg_name = ?", new String[]{pkgName}, null, null, mSortOrder);
                if (cursor != null && cursor.moveToFirst()) {
                    int cpuTimeColumnIndex = cursor.getColumnIndex("cpu_time");
                    Integer cpuTime = cursor.getInt(cpuTimeColumnIndex);
                    int runTimeColumnIndex = cursor.getColumnIndex("run_time");
                    Integer runTime = cursor.getInt(runTimeColumnIndex);
                    appConsList.add(new AppConsInfo(pkgName, runTime, cpuTime));
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
            return appConsList;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // The database is closed after every call; a class-wide lock keeps one query at a time
            // on the shared helper.
            if (db != null && db.isOpen()) {
                db.close();
            }

        }


        return appConsList;
      }
    }

     /**
      * Returns null when the package has no row or when the query throws; the exception is
      * swallowed without logging.
      */
     public synchronized AppConsInfo queryAppConsInfo(String tableName, String pkgName) {
      synchronized (AppConsStore.class) {
        AppConsInfo appConsInfo = null;
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
            dbHelper.ensureTable(db, tableName);
            String mSortOrder = "cpu_time DESC";
            cursor = db.query(tableName, new String[]{"pkg_name", "cpu_time", "run_time"}, "pkg_name = ?", new String[]{pkgName}, null, null, mSortOrder);
            if (cursor != null && cursor.moveToFirst()) {
                int cpuTimeColumnIndex = cursor.getColumnIndex("cpu_time");
                Integer cpuTime = cursor.getInt(cpuTimeColumnIndex);
                int runTimeColumnIndex = cursor.getColumnIndex("run_time");
                Integer runTime = cursor.getInt(runTimeColumnIndex);
                appConsInfo = new AppConsInfo(pkgName, runTime, cpuTime);
            }
        } catch (Exception e) {
        } finally {
            CleanLogger.logInfoIfDebug("AppConsProxy", "回收 cursor queryAppConsInfo");
            if (cursor != null) {
                cursor.close();
            }
            if (db != null && db.isOpen()) {
                db.close();
            }
        }
        return appConsInfo;
      }
    }


}
