package com.ads.sdk;

import android.content.Context;
import android.database.Cursor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The almanac database (table HuangLi, one row per Gregorian date "yyyy-MM-dd"), shipped as the
 * asset huangli.db and copied to the app's databases folder on first use, then opened through the
 * tree's {@link FrameworkOpenHelper} at schema version 1. Queries run through {@link #query};
 * {@link #almanacDao()} reads rows by date.
 */
public class AlmanacDatabase {

    public static final String NAME = "huangli.db";
    public static final int VERSION = 1;
    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS HuangLi (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
            + "gregoriandate TEXT, lunardate TEXT, lunar_festival TEXT, festival TEXT, fitness TEXT, taboo TEXT, "
            + "shenwei TEXT, taishen TEXT, chongsha TEXT, suisha TEXT, wuxingjiazi TEXT, wuxingnayear TEXT, "
            + "wuxingnamonth TEXT, xingsu TEXT, pengzu TEXT, jianshen TEXT, tiangandizhiyear TEXT, "
            + "tiangandizhimonth TEXT, tiangandizhiday TEXT, lmonthname TEXT, shengxiao TEXT, lubarmonth TEXT, "
            + "lunarday TEXT, jieqi TEXT)";
    public static AlmanacDatabase instance;

    public final SqlDatabase database;
    public AlmanacDao dao;

    public AlmanacDatabase(SqlDatabase database) {
        this.database = database;
    }

    public static synchronized AlmanacDatabase getInstance(Context context) {
        if (instance == null) {
            File file = context.getDatabasePath(NAME);
            if (!file.exists()) {
                copyAsset(context, file);
            }
            FrameworkOpenHelper helper = new FrameworkOpenHelper(context, NAME, new RequestFactoryHolder.OpenHelperCallback(VERSION) {
                @Override
                public void onCreate(SqlDatabase db) {
                    // A new, empty file: the schema of the shipped table.
                    ((DatabaseWrapper) db).database.execSQL(CREATE_TABLE);
                }

                @Override
                public void onUpgrade(SqlDatabase db, int oldVersion, int newVersion) {
                    // Version 1 is the only schema.
                }
            });
            instance = new AlmanacDatabase(helper.getWritableDb());
        }
        return instance;
    }

    public static void copyAsset(Context context, File file) {
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(NAME); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot copy " + NAME, e);
        }
    }

    public Cursor query(SqlProgram query) {
        return database.query(query);
    }

    public synchronized AlmanacDao almanacDao() {
        if (dao == null) {
            dao = new HuangLiDaoImpl(this);
        }
        return dao;
    }
}
