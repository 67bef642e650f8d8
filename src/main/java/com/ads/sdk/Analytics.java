package com.ads.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The cleaner's own database (clean_records.db) and its DAOs: the junk paths cleaned per package
 * (PkgJunkRecord) and the apps of the notification cleaner (AppInfo).
 */
public class Analytics {

    public static class InstanceHolder {
        public static final Analytics instance = new Analytics(ContextHolder.get());
    }

    public static Analytics getInstance() {
        return InstanceHolder.instance;
    }

    public final SQLiteDatabase database;
    public final JunkRecordDao alarmDao;
    public final AppInfoDao appInfoDao;

    public Analytics(Context context) {
        database = new OpenHelper(context).getWritableDatabase();
        alarmDao = new JunkRecordDao(context, database);
        appInfoDao = new AppInfoDao(context, database);
    }

    public JunkRecordDao getAlarmDao() {
        return alarmDao;
    }

    public AppInfoDao getAppInfoDao() {
        return appInfoDao;
    }

    public static class OpenHelper extends SQLiteOpenHelper {
        public OpenHelper(Context context) {
            super(context, "clean_records.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS tb_pkg_junk (_id INTEGER PRIMARY KEY,pkg_name TEXT,pkg_junk_path TEXT,create_time LONG)");
            db.execSQL("CREATE TABLE IF NOT EXISTS appinfo_interceptor (_id INTEGER PRIMARY KEY,app_name TEXT,app_state TEXT,firstInstallTime LONG,openSwitchTime LONG,pkg_name TEXT,pkg_version TEXT,ignore_white_list INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * The junk paths a clean removed, per package, kept for a day.
     */
    public static class JunkRecordDao extends BaseDao<PkgJunkRecord> {
        public static final String[] COLUMNS = {"_id", "pkg_name", "pkg_junk_path", "create_time"};

        public JunkRecordDao(Context context, SQLiteDatabase database) {
            super(context, database);
        }

        @Override
        public String getTableName() {
            return "tb_pkg_junk";
        }

        @Override
        public String[] getColumns() {
            return COLUMNS;
        }

        @Override
        public PkgJunkRecord fromCursor(Cursor cursor) {
            return new PkgJunkRecord(cursor);
        }

        @Override
        public void toContentValues(ContentValues values, PkgJunkRecord record) {
            values.put("pkg_name", record.getPkgName());
            values.put("pkg_junk_path", record.junkPath);
            values.put("create_time", record.getCreateTime());
        }

        public int deleteBefore(long time) {
            return database.delete(getTableName(), "create_time<?", new String[]{String.valueOf(time)});
        }
    }
}
