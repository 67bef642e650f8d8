package com.ads.sdk;

/**
 * A query with its arguments, bound when the database runs it.
 */
public interface SqlProgram {

    String getSql();

    void bindTo(SqlStatement statement);
}
