package com.ads.sdk;

import java.lang.ref.Reference;
import java.net.Socket;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Keeps idle connections for reuse by later calls to the same address. A background task closes
 * connections idle for longer than the keep-alive time, and the oldest ones beyond the idle limit.
 */
public final class ConnectionPool {
    public static final Executor executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L,
            TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "HttpClient2 ConnectionPool");
            thread.setDaemon(true);
            return thread;
        }
    });

    public final int maxIdleConnections;
    public final long keepAliveDurationNs;
    public final Deque<RealConnection> connections = new ArrayDeque<>();
    public final ListenerRegistry2 routeDatabase = new ListenerRegistry2();
    public boolean cleanupRunning;

    public final Runnable cleanupRunnable = new Runnable() {
        @Override
        public void run() {
            while (true) {
                long waitNanos = cleanup(System.nanoTime());
                if (waitNanos == -1) return;
                if (waitNanos > 0) {
                    long waitMillis = waitNanos / 1000000L;
                    waitNanos -= (waitMillis * 1000000L);
                    synchronized (ConnectionPool.this) {
                        try {
                            ConnectionPool.this.wait(waitMillis, (int) waitNanos);
                        } catch (InterruptedException ignored) {
                        }
                    }
                }
            }
        }
    };

    /** Up to 5 idle connections, each kept for 5 minutes. */
    public ConnectionPool() {
        this(5, 5, TimeUnit.MINUTES);
    }

    public ConnectionPool(int maxIdleConnections, long keepAliveDuration, TimeUnit timeUnit) {
        this.maxIdleConnections = maxIdleConnections;
        this.keepAliveDurationNs = timeUnit.toNanos(keepAliveDuration);
        if (keepAliveDuration <= 0) {
            throw new IllegalArgumentException("keepAliveDuration <= 0: " + keepAliveDuration);
        }
    }

    /**
     * Hands a pooled connection that can carry a request to the address (through the route, when
     * given) to the allocator, and returns it; null when there is none.
     */
    public RealConnection get(Address address, ConnectionAllocator streamAllocation, Route route) {
        assert (Thread.holdsLock(this));
        for (RealConnection connection : connections) {
            if (connection.isEligible(address, route)) {
                streamAllocation.acquire(connection, true);
                return connection;
            }
        }
        return null;
    }

    /** Only multiplexed connections are shared, and this copy makes none. */
    public Socket deduplicate(Address address, ConnectionAllocator streamAllocation) {
        assert (Thread.holdsLock(this));
        return null;
    }

    public void put(RealConnection connection) {
        assert (Thread.holdsLock(this));
        if (!cleanupRunning) {
            cleanupRunning = true;
            executor.execute(cleanupRunnable);
        }
        connections.add(connection);
    }

    /**
     * The connection carries no call any more; true when it was dropped from the pool and its
     * socket must be closed.
     */
    public boolean connectionBecameIdle(RealConnection connection) {
        assert (Thread.holdsLock(this));
        if (connection.noNewStreams || maxIdleConnections == 0) {
            connections.remove(connection);
            return true;
        } else {
            notifyAll();
            return false;
        }
    }

    /**
     * Closes the connection idle the longest when it is past the keep-alive time or beyond the
     * idle limit. Returns the nanoseconds until the next check, or -1 when the pool is empty.
     */
    public long cleanup(long now) {
        int inUseConnectionCount = 0;
        int idleConnectionCount = 0;
        RealConnection longestIdleConnection = null;
        long longestIdleDurationNs = Long.MIN_VALUE;
        synchronized (this) {
            for (RealConnection connection : connections) {
                if (pruneAndGetAllocationCount(connection) > 0) {
                    inUseConnectionCount++;
                    continue;
                }
                idleConnectionCount++;
                long idleDurationNs = now - connection.idleAtNanos;
                if (idleDurationNs > longestIdleDurationNs) {
                    longestIdleDurationNs = idleDurationNs;
                    longestIdleConnection = connection;
                }
            }
            if (longestIdleDurationNs >= this.keepAliveDurationNs
                    || idleConnectionCount > this.maxIdleConnections) {
                connections.remove(longestIdleConnection);
            } else if (idleConnectionCount > 0) {
                return keepAliveDurationNs - longestIdleDurationNs;
            } else if (inUseConnectionCount > 0) {
                return keepAliveDurationNs;
            } else {
                cleanupRunning = false;
                return -1;
            }
        }
        IpAddressChecker.closeQuietly(longestIdleConnection.socket());
        return 0;
    }

    /** Drops allocations whose call was collected without being released. */
    public int pruneAndGetAllocationCount(RealConnection connection) {
        List<Reference<ConnectionAllocator>> references = connection.allocations;
        for (int i = 0; i < references.size(); ) {
            if (references.get(i).get() != null) {
                i++;
                continue;
            }
            references.remove(i);
            connection.noNewStreams = true;
            if (references.isEmpty()) {
                connection.idleAtNanos = System.nanoTime() - keepAliveDurationNs;
                return 0;
            }
        }
        return references.size();
    }
}
