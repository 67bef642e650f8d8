/*
 * Stores and reads whitelist rows (package name, name, md5) in the VirusWhite table of the
 * VirusWhite.db database. Callers get a writable database from openDatabase and pass it to each
 * delete, insert or query method. Rows are matched by their md5 column, and insertRecord looks
 * that value up first so it does not add a second row with the same md5.
 */
package com.ads.sdk;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyrelor.word.MyApp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 白名单数据访问对象
 */
public class WhiteListDao {
    static {
        // 数据库存放位置:data/data/包名/files/antivirus.db
        String dbFilePath = "data" + File.separator + "data" + File.separator
                + "com.qz.old.phone.bell" + File.separator + "files" + File.separator + "antivirus.db";
    }

    public static SQLiteDatabase openDatabase() {
        // Each call builds a new helper with schema version 1; nothing in this class closes the
        // returned database.
        WhiteListOpenHelper older = new WhiteListOpenHelper(MyApp.appContext, "VirusWhite.db", null, 1);
        SQLiteDatabase db = older.getWritableDatabase();
        return db;
    }

    /**
     * 根据md5删除
     */
    public static int deleteByMd5(SQLiteDatabase db, String md5) {
        // Returns the number of rows removed, 0 when no row has this md5.
        int delete = db.delete("VirusWhite", "md5 = ?", new String[]{md5});
        return delete;
    }

    /**
     * 添加记录
     */
    public static long insertRecord(SQLiteDatabase db, AdInfoBean bean) {
        // The bean's path is written as md5 and its label as packagename, so the duplicate check
        // also uses path.
        AdInfo existing = queryByMd5(db, bean.path);
        if (existing == null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("packagename", bean.label);
            contentValues.put("name", bean.name);
            contentValues.put("md5", bean.path);
            // SQLite returns the new row id, or -1 when the insert fails.
            long result = db.insert("VirusWhite", null, contentValues);
            return result;
        } else {
            // 0 signals that a row with this md5 already exists.
            return 0;
        }
    }

    /**
     * 查询所有记录
     */
    public static List<AdInfo> queryAll(SQLiteDatabase database) {
        Cursor cursor = database.query("VirusWhite", new String[]{"packagename", "name", "md5"}, null, null, null, null, null);
        ArrayList<AdInfo> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            String packagename = cursor.getString(0);
            String name = cursor.getString(1);
            String md5 = cursor.getString(2);
            AdInfo bean = new AdInfo();
            // Columns map onto AdInfo as packagename to subtitle, name to name and md5 to content.
            bean.subtitle = packagename;
            bean.name = name;
            bean.content = md5;
            list.add(bean);
        }
        cursor.close();
        return list;
    }

    /**
     * 根据md5查询
     */
    public static AdInfo queryByMd5(SQLiteDatabase database, String md5) {
        Cursor cursor = database.query("VirusWhite", new String[]{"packagename", "name", "md5"}, "md5 = ?", new String[]{md5}, null, null, null);
        AdInfo bean = null;
        // Only the first matching row is read; null is returned when none matches.
        if (cursor.moveToNext()) {
            String packagename = cursor.getString(0);
            String name = cursor.getString(1);
            String md5Value = cursor.getString(2);
            bean = new AdInfo();
            bean.subtitle = packagename;
            bean.name = name;
            bean.content = md5Value;


        }
        cursor.close();
        return bean;
    }
}
