package com.ads.sdk;

import android.support.annotation.RestrictTo;
import android.support.annotation.VisibleForTesting;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Statement that records arguments by 1-based index and later replays them onto a real statement.
 * Released instances are kept in a shared pool keyed by capacity.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class PooledStatement implements SqlProgram, SqlStatement {
    @VisibleForTesting
    public static final TreeMap<Integer, PooledStatement> POOL = new TreeMap<>();
    @VisibleForTesting
    public int argCount;
    public final int[] bindTypes;
    @VisibleForTesting
    public final byte[][] blobArgs;
    @VisibleForTesting
    public final int capacity;
    @VisibleForTesting
    public final double[] doubleArgs;
    @VisibleForTesting
    public final long[] longArgs;
    public volatile String sql;
    @VisibleForTesting
    public final String[] stringArgs;

    public PooledStatement(int capacity) {
        this.capacity = capacity;
        // Bind indexes are 1-based, so slot 0 is unused. For example, capacity 3 gives arrays of
        // length 4, using indexes 1 to 3.
        int argCount = capacity + 1;
        this.bindTypes = new int[argCount];
        this.longArgs = new long[argCount];
        this.doubleArgs = new double[argCount];
        this.stringArgs = new String[argCount];
        this.blobArgs = new byte[argCount][];
    }

    /**
     * Called only with the POOL lock held. Once the pool has more than 15 entries, it drops the
     * largest capacities until 10 remain; with 16 entries, the 6 highest keys go.
     */
    public static void trimPool() {
        int toDelete = POOL.size() - 10;
        if (POOL.size() > 15) {
            Iterator<Integer> iterator = POOL.descendingKeySet().iterator();
            while (true) {
                int toDelete2 = toDelete - 1;
                if (toDelete <= 0) {
                    return;
                }
                iterator.next();
                iterator.remove();
                toDelete = toDelete2;
            }
        }
    }

    public static PooledStatement obtain(String query, int argCount) {
        synchronized (POOL) {
            // Picks the smallest pooled capacity that is at least argCount. It may be larger than
            // needed; argCount still bounds bindTo.
            Map.Entry<Integer, PooledStatement> candidate = POOL.ceilingEntry(argCount);
            if (candidate != null) {
                POOL.remove(candidate.getKey());
                PooledStatement pooledStatement = candidate.getValue();
                pooledStatement.init(query, argCount);
                return pooledStatement;
            }
        }
        PooledStatement pooledStatement = new PooledStatement(argCount);
        pooledStatement.init(query, argCount);
        return pooledStatement;
    }

    /**
     * Earlier bindings are not cleared, so every index from 1 to argCount should be bound again
     * before bindTo.
     */
    public void init(String query, int argCount) {
        this.sql = query;
        this.argCount = argCount;
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        this.bindTypes[index] = 5;
        this.blobArgs[index] = value;
    }

    @Override
    public void bindDouble(int index, double value) {
        this.bindTypes[index] = 3;
        this.doubleArgs[index] = value;
    }

    @Override
    public void bindLong(int index, long value) {
        this.bindTypes[index] = 2;
        this.longArgs[index] = value;
    }

    @Override
    public void bindNull(int index) {
        this.bindTypes[index] = 1;
    }

    @Override
    public void bindString(int index, String value) {
        this.bindTypes[index] = 4;
        this.stringArgs[index] = value;
    }

    @Override
    public void close() {
    }

    @Override
    public String getSql() {
        return this.sql;
    }

    @Override
    public void bindTo(SqlStatement statement) {
        for (int i = 1; i <= this.argCount; i++) {
            // Type codes are 1 null, 2 long, 3 double, 4 string and 5 blob. Code 0 marks an index
            // never bound, and it is skipped.
            switch (this.bindTypes[i]) {
                case 1:
                    statement.bindNull(i);
                    break;
                case 2:
                    statement.bindLong(i, this.longArgs[i]);
                    break;
                case 3:
                    statement.bindDouble(i, this.doubleArgs[i]);
                    break;
                case 4:
                    statement.bindString(i, this.stringArgs[i]);
                    break;
                case 5:
                    statement.bindBlob(i, this.blobArgs[i]);
                    break;
            }
        }
    }

    public void release() {
        synchronized (POOL) {
            POOL.put(this.capacity, this);
            trimPool();
        }
    }
}
