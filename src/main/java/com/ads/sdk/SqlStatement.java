package com.ads.sdk;

/**
 * The bind side of an SQL statement: values for its ? arguments, 1-based.
 */
public interface SqlStatement {

    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindString(int index, String value);

    void bindBlob(int index, byte[] value);

    void close();
}
