package com.ads.sdk;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.support.annotation.RequiresApi;

/**
 * Adapts SQLiteOpenHelper to RequestFactoryHolder and hands every callback one shared
 * DatabaseWrapper.
 */
public class FrameworkOpenHelper implements RequestFactoryHolder {
    public final DbHelper helper;

    public static class DbHelper extends SQLiteOpenHelper {
        public boolean migrated;
        public final RequestFactoryHolder.OpenHelperCallback callback;
        public final DatabaseWrapper[] wrappers;

        /**
         * dbRef is a one-element holder shared with the corruption handler, so the handler sees
         * the wrapper created later. Corruption before any wrapper exists is not reported.
         */
        public DbHelper(final Context context, String name, final DatabaseWrapper[] dbRef, final OpenHelperCallback openHelperCallback) {
            super(context, name, null, openHelperCallback.version, new DatabaseErrorHandler() {
                @Override
                public void onCorruption(SQLiteDatabase dbObj) {
                    DatabaseWrapper db = dbRef[0];
                    if (db != null) {
                        openHelperCallback.onCorruption(db);
                    }
                }
            });
            this.callback = openHelperCallback;
            this.wrappers = dbRef;
        }

        /**
         * If the open ran an upgrade or downgrade, it closes and reopens so onOpen runs on the
         * migrated schema. The second open finds the current version, which ends the recursion.
         */
        public synchronized SqlDatabase getWritableConnection() {
            this.migrated = false;
            SQLiteDatabase db = super.getWritableDatabase();
            if (this.migrated) {
                close();
                return getWritableConnection();
            }
            return wrapDb(db);
        }

        @Override
        public synchronized void close() {
            super.close();
            // Clearing the wrapper makes the next open wrap the new SQLiteDatabase.
            this.wrappers[0] = null;
        }

        @Override
        public void onConfigure(SQLiteDatabase db) {
            this.callback.onConfigure(wrapDb(db));
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            this.callback.onCreate(wrapDb(sqLiteDatabase));
        }

        @Override
        public void onDowngrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
            this.migrated = true;
            this.callback.onDowngrade(wrapDb(sqLiteDatabase), i, i1);
        }

        @Override
        public void onOpen(SQLiteDatabase sqLiteDatabase) {
            // onOpen is skipped on an open that migrated, because it runs on the reopen.
            if (!this.migrated) {
                this.callback.onOpen(wrapDb(sqLiteDatabase));
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
            this.migrated = true;
            this.callback.onUpgrade(wrapDb(sqLiteDatabase), i, i1);
        }

        /**
         * Only the first database seen is wrapped. Later calls return the same wrapper until
         * close() clears it.
         */
        public DatabaseWrapper wrapDb(SQLiteDatabase sqLiteDatabase) {
            if (this.wrappers[0] == null) {
                DatabaseWrapper wrapper = new DatabaseWrapper(sqLiteDatabase);
                this.wrappers[0] = wrapper;
            }
            return this.wrappers[0];
        }
    }

    public FrameworkOpenHelper(Context context, String name, OpenHelperCallback callback) {
        this.helper = createHelper(context, name, callback);
    }

    public final DbHelper createHelper(Context context, String name, OpenHelperCallback callback) {
        return new DbHelper(context, name, new DatabaseWrapper[1], callback);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setWriteAheadLogging(boolean enabled) {
        this.helper.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public SqlDatabase getWritableDb() {
        return this.helper.getWritableConnection();
    }
}
