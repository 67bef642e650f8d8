package com.ads.sdk;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteQuery;

/**
 * An Android {@link SQLiteDatabase} as a {@link SqlDatabase}: a query's arguments are bound to
 * the framework's statement when its cursor is made.
 */
public class DatabaseWrapper implements SqlDatabase {

    public final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public Cursor query(final SqlProgram query) {
        return database.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery sqLiteQuery) {
                query.bindTo(new ProgramStatement(sqLiteQuery));
                return new SQLiteCursor(driver, editTable, sqLiteQuery);
            }
        }, query.getSql(), new String[0], null);
    }

    public void close() {
        database.close();
    }

    /** Binds to a framework statement. */
    public static final class ProgramStatement implements SqlStatement {
        public final SQLiteProgram program;

        public ProgramStatement(SQLiteProgram program) {
            this.program = program;
        }

        @Override
        public void bindNull(int index) {
            program.bindNull(index);
        }

        @Override
        public void bindLong(int index, long value) {
            program.bindLong(index, value);
        }

        @Override
        public void bindDouble(int index, double value) {
            program.bindDouble(index, value);
        }

        @Override
        public void bindString(int index, String value) {
            program.bindString(index, value);
        }

        @Override
        public void bindBlob(int index, byte[] value) {
            program.bindBlob(index, value);
        }

        @Override
        public void close() {
            program.close();
        }
    }
}
