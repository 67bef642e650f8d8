/*
 * Binds one call to a pooled connection and tracks the stream codec running on it, with shared
 * state guarded by the connection pool's monitor. newStream goes through findHealthyConnection and
 * findConnection. These reuse the held connection, then search the pool with no route, then search
 * with each route of a fresh selection, and only then open a new RealConnection and put it into
 * the pool. The allocator registers itself on its connection through a weak AllocationReference,
 * and deallocate is where that reference is removed. Sockets returned by deallocate are closed,
 * and connectionReleased is sent, only after the pool lock is left.
 */
package com.ads.sdk;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.util.List;

/**
 * HTTP连接分配器，管理请求与连接的对应关系
 */
public final class ConnectionAllocator {
    /**
     * 连接池引用
     */
    private final ConnectionPool connectionPool;

    /**
     * 请求地址
     */
    public final Address address;

    /**
     * 路由选择器
     */
    private final RouteSelector routeSelector;

    /**
     * HTTP调用对象
     */
    private final HttpCall2 call;

    /**
     * 事件监听器
     */
    private final CallEventListener eventListener;

    /**
     * 调用栈跟踪
     */
    private final Object callStackTrace;

    // 状态变量
    private RealConnection connection;

    /**
     * Current batch of routes from routeSelector; findConnection replaces it only when it is null
     * or exhausted, and otherwise takes the next route from it.
     */
    private RouteSelector.Selection routeSelection;

    /**
     * Route of the connection made or found last; connectionFailed clears it, so hasRouteToTry and
     * the next findConnection stop reusing a failed route.
     */
    private Route route;

    /**
     * Codec of the stream in flight; while it is non-null, deallocate keeps the connection and
     * findConnection throws.
     */
    private RequestCodec httpCodec;

    /**
     * Set by release(); once true, findConnection throws and deallocate gives up the connection as
     * soon as no codec is active.
     */
    private boolean released;

    private boolean canceled;

    /**
     * Counts REFUSED_STREAM resets on the current route; findConnection resets it to 0 whenever it
     * creates a new connection.
     */
    private int routeFailureCount;

    /**
     * True once acquisition of the held connection has been reported; findConnection and
     * connectionFailed report a release only when this is true.
     */
    private boolean reportedAcquired;

    public ConnectionAllocator(ConnectionPool connectionPool,
                               Address address,
                               HttpCall2 call,
                               CallEventListener eventListener,
                               Object callStackTrace) {
        this.connectionPool = connectionPool;
        this.address = address;
        this.call = call;
        this.eventListener = eventListener;
        // The route database is obtained from the pool through HttpInternal.
        this.routeSelector = new RouteSelector(address, routeDatabase(), call, eventListener);
        this.callStackTrace = callStackTrace;
    }

    /**
     * Reads under this object's own monitor rather than the pool's.
     */
    public synchronized RealConnection getConnection() {
        return connection;
    }

    /**
     * 为给定请求创建新的编解码器
     */
    public RequestCodec newStream(HttpClient2 client, Interceptor2.Chain chain, boolean doExtensiveHealthChecks) {
        // Timeouts are read from the interceptor chain, while the retry setting comes from the
        // client.
        int connectTimeout = chain.connectTimeoutMillis();
        int readTimeout = chain.readTimeoutMillis();
        int writeTimeout = chain.writeTimeoutMillis();
        boolean connectionRetryEnabled = client.retryOnConnectionFailure();

        try {
            RealConnection resultConnection = findHealthyConnection(connectTimeout, readTimeout,
                    writeTimeout, connectionRetryEnabled, doExtensiveHealthChecks);
            RequestCodec resultCodec = resultConnection.newCodec(client, chain, this);

            // The codec is published under the pool lock because deallocate, cancel and
            // streamFinished read httpCodec while holding that lock.
            synchronized (connectionPool) {
                httpCodec = resultCodec;
                return resultCodec;
            }
        } catch (IOException e) {
            // The IOException is rethrown wrapped in RouteException.
            throw new RouteException(e);
        }
    }

    public RequestCodec getCodec() {
        synchronized (connectionPool) {
            return httpCodec;
        }
    }

    private ListenerRegistry2 routeDatabase() {
        return HttpInternal.instance.routeDatabase(connectionPool);
    }

    /**
     * Marks the allocator released. The connection is dropped now only if no codec is active;
     * otherwise streamFinished drops it later.
     */
    public void release() {
        Socket socket;
        RealConnection releasedConnection;
        synchronized (connectionPool) {
            releasedConnection = connection;
            socket = deallocate(false, true, false);
            // If connection is still set, deallocate kept it because a stream is active, so no
            // release is reported.
            if (connection != null) releasedConnection = null;
        }
        IoUtils.closeQuietly(socket);
        if (releasedConnection != null) {
            eventListener.connectionReleased(call, releasedConnection);
        }
    }

    /**
     * Flags the held connection so it takes no further streams, and drops it if no codec is
     * running; findHealthyConnection uses this to discard an unhealthy candidate.
     */
    public void noNewStreams() {
        Socket socket;
        RealConnection releasedConnection;
        synchronized (connectionPool) {
            releasedConnection = connection;
            socket = deallocate(true, false, false);
            if (connection != null) releasedConnection = null;
        }
        IoUtils.closeQuietly(socket);
        if (releasedConnection != null) {
            eventListener.connectionReleased(call, releasedConnection);
        }
    }

    /**
     * True while a remembered route, unused routes in the current selection or further selections
     * remain; once connectionFailed clears route and both sources are exhausted, it returns false.
     */
    public boolean hasRouteToTry() {
        return route != null
                || (routeSelection != null && routeSelection.hasNext())
                || routeSelector.hasNext();
    }

    @Override
    public String toString() {
        RealConnection connection = getConnection();
        return connection != null ? connection.toString() : address.toString();
    }

    /**
     * 从分配中释放套接字资源，并可能清除对象相关引用
     */
    private Socket deallocate(boolean noNewStreams, boolean release, boolean callEnd) {
        // Callers must hold the pool lock because connection.allocations and the idle decision are
        // shared with the pool.
        assert (Thread.holdsLock(connectionPool));

        Socket socket = null;
        // callEnd means the stream has finished, so the codec is forgotten before the release test
        // below.
        if (callEnd) {
            this.httpCodec = null;
        }
        if (release) {
            this.released = true;
        }
        if (connection != null) {
            if (noNewStreams) {
                connection.noNewStreams = true;
            }
            // The connection is dropped only when no stream is active and either release() ran or
            // the connection takes no new streams. For example, noNewStreams() during an active
            // stream only sets the flag, and streamFinished later completes the drop.
            if (httpCodec == null && (released || connection.noNewStreams)) {
                removeCallReference(connection);
                // If this was the last allocation, the connection is stamped idle and the pool
                // decides; a true answer hands its socket back for the caller to close outside the
                // lock.
                if (connection.allocations.isEmpty()) {
                    connection.idleAtNanos = System.nanoTime();
                    if (HttpInternal.instance.connectionBecameIdle(connectionPool, connection)) {
                        socket = connection.socket();
                    }
                }
                connection = null;
            }
        }
        return socket;
    }

    /**
     * 从RealConnection的引用列表中移除当前对象的引用
     */
    private void removeCallReference(RealConnection connection) {
        // Entries are matched by identity of their referent, so entries whose referent was cleared
        // never match; an IllegalStateException is thrown when no entry refers to this allocator.
        List<Reference<ConnectionAllocator>> references = connection.allocations;
        for (int i = 0, size = references.size(); i < size; i++) {
            Reference<ConnectionAllocator> reference = references.get(i);
            if (reference.get() == this) {
                // The method returns right after the removal, so the shifted indices are never
                // visited.
                references.remove(i);
                return;
            }
        }
        throw new IllegalStateException();
    }

    /**
     * Only the references are captured under the lock, and the cancel calls run outside it. A
     * running codec is cancelled in preference to the connection, and the canceled flag makes the
     * next findConnection throw IOException.
     */
    public void cancel() {
        RequestCodec codecToCancel;
        RealConnection connectionToCancel;
        synchronized (connectionPool) {
            canceled = true;
            codecToCancel = httpCodec;
            connectionToCancel = connection;
        }
        if (codecToCancel != null) {
            codecToCancel.cancel();
        } else if (connectionToCancel != null) {
            connectionToCancel.cancel();
        }
    }

    /**
     * Decides from the failure whether the connection may take new streams and whether the route
     * is forgotten, then ends the stream through deallocate with callEnd true.
     */
    public void connectionFailed(IOException e) {
        Socket socket;
        RealConnection releasedConnection;
        synchronized (connectionPool) {
            boolean noNewStreamsOnFailure = false;
            // The first REFUSED_STREAM raises routeFailureCount to 1 and keeps both the connection
            // and the route. A second one (count 2) or any other reset code flags the connection
            // and clears route.
            if (e instanceof StreamResetException) {
                StreamResetException streamError = (StreamResetException) e;
                if (streamError.errorCode == ErrorCode.REFUSED_STREAM) {
                    routeFailureCount++;
                }
                if (streamError.errorCode != ErrorCode.REFUSED_STREAM || routeFailureCount > 1) {
                    noNewStreamsOnFailure = true;
                    route = null;
                } else {
                    noNewStreamsOnFailure = false;
                }
            } else if (connection != null
                    && (!connection.isMultiplexed() || e instanceof ConnectionShutdownException)) {
                // A connection with no completed stream counts as a failed route and is reported
                // to routeSelector.connectFailed before route is cleared.
                if (connection.successCount == 0) {
                    if (route != null && e != null) {
                        routeSelector.connectFailed(route, e);
                    }
                    route = null;
                }
                noNewStreamsOnFailure = true;
            }
            RealConnection originalConnection = connection;
            socket = deallocate(noNewStreamsOnFailure, false, true);
            // No release is reported if the connection survived or its acquisition was never
            // reported.
            if (connection != null || !reportedAcquired) {
                originalConnection = null;
            }
            releasedConnection = originalConnection;
        }
        IoUtils.closeQuietly(socket);
        if (releasedConnection != null) {
            eventListener.connectionReleased(call, releasedConnection);
        }
    }

    /**
     * 返回健康的连接
     */
    private RealConnection findHealthyConnection(int connectTimeout,
                                                 int readTimeout, int writeTimeout,
                                                 boolean connectionRetryEnabled,
                                                 boolean doExtensiveHealthChecks) throws IOException {
        // Loops until a candidate passes. Each failing candidate is flagged and dropped by
        // noNewStreams() before the next attempt.
        while (true) {
            RealConnection candidate = findConnection(connectTimeout, readTimeout, writeTimeout,
                    connectionRetryEnabled);
            synchronized (connectionPool) {
                // A connection with no completed streams was just made, so the health check is
                // skipped.
                if (candidate.successCount == 0) {
                    return candidate;
                }
            }
            if (candidate.isHealthy(doExtensiveHealthChecks)) {
                return candidate;
            }
            noNewStreams();
        }
    }

    /**
     * 获取现有连接或分配新连接，优先复用已有连接
     */
    private RealConnection findConnection(int connectTimeout, int readTimeout,
                                          int writeTimeout, boolean connectionRetryEnabled) throws IOException {
        boolean foundPooledConnection = false;
        RealConnection result = null;
        Route selectedRoute = null;
        RealConnection releasedConnection;
        Socket toClose;
        synchronized (connectionPool) {
            // Runs only while no codec is active and before release; a cancelled call fails with
            // IOException.
            if (released) throw new IllegalStateException("released");
            if (httpCodec != null) throw new IllegalStateException("codec != null");
            if (canceled) throw new IOException("Canceled");

            // 尝试复用已分配的连接
            releasedConnection = connection;
            // A held connection flagged noNewStreams is dropped here, and its socket is closed
            // later, outside the lock.
            toClose = releasedConnectionSocket();
            if (connection != null) {
                result = connection;
                releasedConnection = null;
            }
            // A previous connection whose acquisition was never reported is not reported as
            // released.
            if (!reportedAcquired) {
                releasedConnection = null;
            }

            if (result == null) {
                // 尝试从连接池获取已有连接
                HttpInternal.instance.get(connectionPool, address, this, null);
                // A pool match is detected by connection becoming non-null after the lookup.
                if (connection != null) {
                    foundPooledConnection = true;
                    result = connection;
                } else {
                    selectedRoute = route;
                }
            }
        }
        IoUtils.closeQuietly(toClose);
        if (releasedConnection != null) {
            eventListener.connectionReleased(call, releasedConnection);
        }
        if (foundPooledConnection) {
            eventListener.connectionAcquired(call, result);
        }
        if (result != null) {
            return result;
        }

        // 需要时获取新的路由选择
        boolean newRouteSelection = false;
        // A new selection is fetched only when no route is remembered and the current selection is
        // null or exhausted.
        if (selectedRoute == null
                && (routeSelection == null || !routeSelection.hasNext())) {
            newRouteSelection = true;
            routeSelection = routeSelector.next();
        }

        // 再次尝试从连接池获取连接
        synchronized (connectionPool) {
            if (canceled) throw new IOException("Canceled");
            // The pool is searched again once per route of the fresh selection; the first match
            // wins and its route is remembered.
            if (newRouteSelection) {
                List<Route> routes = routeSelection.getAll();
                for (int i = 0, size = routes.size(); i < size; i++) {
                    Route route = routes.get(i);
                    HttpInternal.instance.get(connectionPool, address, this, route);
                    if (connection != null) {
                        foundPooledConnection = true;
                        result = connection;
                        this.route = route;
                        break;
                    }
                }
            }
            // With no pooled match, a new RealConnection is made for the remembered or next route
            // and acquired with reportedAcquired false. Acquiring it before connecting lets
            // cancel() reach it.
            if (!foundPooledConnection) {
                if (selectedRoute == null) {
                    selectedRoute = routeSelection.next();
                }
                route = selectedRoute;
                routeFailureCount = 0;
                result = new RealConnection(connectionPool, selectedRoute);
                acquire(result, false);
            }
        }
        if (foundPooledConnection) {
            eventListener.connectionAcquired(call, result);
            return result;
        }

        // 建立连接
        result.connect(connectTimeout, readTimeout, writeTimeout, connectionRetryEnabled,
                call, eventListener);
        routeDatabase().removeListener(result.route());

        Socket socket = null;
        synchronized (connectionPool) {
            // The new connection is reported acquired and put into the pool. For multiplexed
            // connections, deduplicate can change connection, so result is reread and any returned
            // socket is closed.
            reportedAcquired = true;
            HttpInternal.instance.put(connectionPool, result);
            if (result.isMultiplexed()) {
                socket = HttpInternal.instance.deduplicate(connectionPool, address, this);
                result = connection;
            }
        }
        IoUtils.closeQuietly(socket);
        eventListener.connectionAcquired(call, result);
        return result;
    }

    private Socket releasedConnectionSocket() {
        // Drops the held connection only if it was flagged noNewStreams, and returns the socket
        // deallocate may yield.
        assert (Thread.holdsLock(connectionPool));
        RealConnection allocatedConnection = connection;
        if (allocatedConnection != null && allocatedConnection.noNewStreams) {
            return deallocate(false, false, true);
        }
        return null;
    }

    /**
     * 流结束时释放编解码器并上报事件
     */
    public void streamFinished(boolean noNewStreamsOnFailure, RequestCodec codec,
                               long bytesRequest, IOException e) {
        // requestBodyEnd is reported with the given byte count before any locking.
        eventListener.requestBodyEnd(call, bytesRequest);
        Socket socket;
        RealConnection releasedConnection;
        boolean released;
        synchronized (connectionPool) {
            // The codec must be the one this allocator handed out; a null or stale codec throws.
            if (codec == null || codec != httpCodec) {
                throw new IllegalStateException("expected " + httpCodec + " but was " + codec);
            }
            // successCount grows only for streams that leave the connection usable, and
            // findHealthyConnection skips the health check while it is 0.
            if (!noNewStreamsOnFailure) {
                connection.successCount++;
            }
            releasedConnection = connection;
            socket = deallocate(noNewStreamsOnFailure, false, true);
            if (connection != null) releasedConnection = null;
            released = this.released;
        }
        IoUtils.closeQuietly(socket);
        if (releasedConnection != null) {
            eventListener.connectionReleased(call, releasedConnection);
        }

        // An error reports callFailed. Otherwise callEnd fires only if release() has already run.
        if (e != null) {
            eventListener.callFailed(call, e);
        } else if (released) {
            eventListener.callEnd(call);
        }
    }

    /**
     * 将连接分配给当前分配器，并在连接上登记弱引用
     */
    public void acquire(RealConnection connection, boolean reportedAcquired) {
        assert (Thread.holdsLock(connectionPool));
        // Already holding a connection is an error, so callers must deallocate first.
        if (this.connection != null) throw new IllegalStateException();

        this.connection = connection;
        this.reportedAcquired = reportedAcquired;
        connection.allocations.add(new AllocationReference(this, callStackTrace));
    }

    /**
     * 将当前分配转移到另一个连接上
     */
    public Socket transferTo(RealConnection connection) {
        assert (Thread.holdsLock(connectionPool));

        // Only an allocation with no active stream that is the sole user of its old connection can
        // be moved.
        if (httpCodec != null || this.connection.allocations.size() != 1) {
            throw new IllegalStateException();
        }

        // 从旧连接中移除
        Reference<ConnectionAllocator> onlyAllocation = this.connection.allocations.get(0);
        // deallocate flags the old connection and removes this allocation from it. The saved
        // reference, with its stack trace, is then attached to the new connection, and any
        // returned socket is left for the caller to close.
        Socket socket = deallocate(true, false, false);

        // 将该分配关联到新的连接
        this.connection = connection;
        connection.allocations.add(onlyAllocation);

        return socket;
    }

    /**
     * 弱引用类，用于跟踪连接的分配
     */
    public static final class AllocationReference extends WeakReference<ConnectionAllocator> {
        /**
         * 调用栈跟踪
         */
        public final Object callStackTrace;

        /**
         * The referent is held weakly, while callStackTrace is held strongly and stays available
         * after the allocator is collected.
         */
        AllocationReference(ConnectionAllocator referent, Object callStackTrace) {
            super(referent);
            this.callStackTrace = callStackTrace;
        }
    }
}
