package com.ads.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Opens a SQLite database for its owner, creating or migrating it through the owner's callback.
 */
public interface RequestFactoryHolder {

    void setWriteAheadLogging(boolean enabled);

    SqlDatabase getWritableDb();

    /** Makes the helper for a database from its parameters. */
    interface Factory {
        RequestFactoryHolder create(FactoryParams params);
    }

    /** What a helper is made from: the context, the database file name and the owner's callback. */
    final class FactoryParams {
        public final Context context;
        public final String name;
        public final OpenHelperCallback callback;

        public FactoryParams(Context context, String name, OpenHelperCallback callback) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }
    }

    /**
     * The owner's side of opening: the schema version, creation, migration, and what to do with a
     * corrupt file (logged by default).
     */
    abstract class OpenHelperCallback {
        public final int version;

        public OpenHelperCallback(int version) {
            this.version = version;
        }

        public void onConfigure(SqlDatabase db) {
        }

        public abstract void onCreate(SqlDatabase db);

        public abstract void onUpgrade(SqlDatabase db, int oldVersion, int newVersion);

        public void onDowngrade(SqlDatabase db, int oldVersion, int newVersion) {
            throw new IllegalStateException("Can't downgrade database from version " + oldVersion
                    + " to " + newVersion);
        }

        public void onOpen(SqlDatabase db) {
        }

        public void onCorruption(SqlDatabase db) {
            Log.e("RequestFactoryHolder", "Corruption reported by sqlite on database: " + db);
        }
    }
}
