package com.ads.sdk;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The almanac database (table HuangLi, one row per Gregorian date "yyyy-MM-dd"), shipped as the
 * asset huangli.db and copied to the app's databases folder on first use. Queries run through
 * {@link #query}; {@link #almanacDao()} reads rows by date.
 */
public class AlmanacDatabase {

    public static final String NAME = "huangli.db";
    public static AlmanacDatabase instance;

    public final DatabaseWrapper database;
    public AlmanacDao dao;

    public AlmanacDatabase(SQLiteDatabase database) {
        this.database = new DatabaseWrapper(database);
    }

    public static synchronized AlmanacDatabase getInstance(Context context) {
        if (instance == null) {
            File file = context.getDatabasePath(NAME);
            if (!file.exists()) {
                copyAsset(context, file);
            }
            instance = new AlmanacDatabase(SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY));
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
