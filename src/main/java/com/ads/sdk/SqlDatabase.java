package com.ads.sdk;

import android.database.Cursor;

/**
 * A database that runs {@link SqlProgram} queries.
 */
public interface SqlDatabase {

    Cursor query(SqlProgram query);
}
