package com.ads.sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

/**
 * Opens the virus screens' ignore list: the VirusWhite table of files/antivirus.db, the copy of the
 * asset that MyApp makes at start (the path WhiteListDao names). The name the caller gives is the
 * ignore list's own name; the rows live in that file. When the copy is not there yet, the file is
 * made with the table.
 */
public class WhiteListOpenHelper extends SQLiteOpenHelper {

    public WhiteListOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, new File(context.getFilesDir(), "antivirus.db").getPath(), factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS VirusWhite (_id INTEGER PRIMARY KEY AUTOINCREMENT, packagename TEXT, name TEXT, md5 TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
