/*
 * Binds one call to a pooled connection and tracks the single stream codec it runs on it.
 * findHealthyConnection loops over findConnection, which reuses the attached connection, asks the
 * pool for one by address or route, or opens a new one and publishes it to the pool. release,
 * cancelAllocation, streamFinished and trackFailure all funnel into deallocate, which detaches the
 * allocation and may return an idle socket. Shared state is guarded by the connectionPool monitor,
 * and sockets are closed and listener events fired only after that lock is dropped.
 */
package com.ads.sdk;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.util.List;

public final class StreamAllocation2 {
    public final Address2 address;
    /**
     * Route to reuse on the next findConnection; while set it also makes hasMoreRoutes true.
     * trackFailure clears it when a failure condemns the route or connection.
     */
    public Route connectionHolder;
    public final RouteSelector routeSelector;
    public RouteSelector.Selection routeSelection;
    public final Object callStackTrace;
    public final ConnectionPool connectionPool;
    public final Call call;
    public final EventListener eventListener;
    /**
     * Codec of the active stream; while it is non-null, deallocate keeps the connection attached
     * and findConnection refuses to run.
     */
    public ResponseCache codec;
    public PooledConnection connection;
    public boolean released;
    public boolean canceled;
    /**
     * False while a freshly created connection is still connecting, true once it has been pooled;
     * release events in findConnection and trackFailure fire only when it is true.
     */
    public boolean noNewStreams;
    /**
     * Counts REFUSED_STREAM resets since the last new route; the second one makes trackFailure
     * close the connection.
     */
    public int refusedStreamCount;
    
    public StreamAllocation2(ConnectionPool pool, Address2 addr, Call call, EventListener listener, Object stackTrace) {
        this.connectionPool = pool;
        this.address = addr;
        this.call = call;
        this.eventListener = listener;
        // connectionFailureTracker reads connectionPool, so the pool field must be assigned before
        // this line.
        this.routeSelector = new RouteSelector(addr, connectionFailureTracker(), call, listener);
        this.callStackTrace = stackTrace;
    }
    
    /**
     * Marks the allocation released; the connection is detached at once only if no codec is
     * active, otherwise streamFinished detaches it when the stream ends.
     */
    public void release() {
        PooledConnection conn;
        Socket sock;
        
        synchronized (connectionPool) {
            conn = connection;
            sock = deallocate(false, true, false);
            // deallocate nulls connection when it detaches, so a still-set field means nothing was
            // released and no event should fire.
            if (connection != null)
                conn = null;
        }
        
        // The socket is closed outside the pool lock so its I/O never blocks threads waiting on
        // the pool.
        IpAddressChecker.closeQuietly(sock);
        
        if (conn != null) {
            eventListener.connectionReleased(call, conn);
        }
    }
    
    public ResponseCache newCodec(HttpClient2 client, Interceptor3.Chain chain, boolean connectionErr) {
        int connectTimeout = chain.connectTimeoutMillis();
        int readTimeout = chain.readTimeoutMillis();
        int writeTimeout = chain.writeTimeoutMillis();
        boolean retryOnConnFailure = client.retryOnConnectionFailure();
        
        try {
            // connectionErr is passed through as the health-check flag; the codec is published
            // under the pool lock so currentCodec and streamFinished see it consistently.
            PooledConnection conn = findHealthyConnection(connectTimeout, readTimeout, writeTimeout, retryOnConnFailure, connectionErr);
            ResponseCache result = conn.newCodec(client, chain, this);
            
            synchronized (connectionPool) {
                codec = result;
                return result;
            }
        } catch (IOException e) {
            throw new RouteException(e);
        }
    }
    
    public synchronized PooledConnection getConnection() {
        return connection;
    }
    
    public boolean hasMoreRoutes() {
        // True while a remembered route, an unused route in the current selection, or a further
        // selection remains.
        return connectionHolder != null || (routeSelection != null && routeSelection.hasNext()) || routeSelector.hasNext();
    }
    
    public void cancelAllocation() {
        PooledConnection conn;
        Socket sock;
        
        synchronized (connectionPool) {
            conn = connection;
            // Passing noNewStreams retires the connection for new streams; with no active codec it
            // is detached at once.
            sock = deallocate(true, false, false);
            if (connection != null)
                conn = null;
        }
        
        IpAddressChecker.closeQuietly(sock);
        
        if (conn != null) {
            eventListener.connectionReleased(call, conn);
        }
    }
    
    public final ListenerRegistry2 connectionFailureTracker() {
        return PoolAccess.instance.routeDatabase(connectionPool);
    }
    
    public final Socket findConnectedSocket() {
        // Must run under the pool lock. When the attached connection takes no new streams it is
        // detached with the codec cleared, and any socket deallocate returns is handed to the
        // caller to close.
        assert (Thread.holdsLock(connectionPool));
        if (connection != null && connection.noNewStreams) {
            return deallocate(false, false, true);
        }
        return null;
    }
    
    @Override
    public String toString() {
        PooledConnection conn = getConnection();
        return conn != null ? conn.toString() : address.toString();
    }
    
    public final void removeAllocation(PooledConnection conn) {
        // Matches this allocation by the referent's identity and removes the first match; an
        // allocation not listed on the connection throws IllegalStateException.
        int count = conn.allocations.size();
        
        for (int i = 0; i < count; i++) {
            Reference<StreamAllocation2> ref = conn.allocations.get(i);
            if (ref.get() == this) {
                conn.allocations.remove(i);
                return;
            }
        }
        
        throw new IllegalStateException();
    }
    
    public final PooledConnection findHealthyConnection(int connectTimeout, int readTimeout, int writeTimeout,
            boolean retryOnFailure, boolean healthCheck) throws IOException {
        PooledConnection conn;
        
        // Loops until findConnection returns a usable connection or throws. A connection whose
        // failureCount is still 0 skips the health check; any other must pass isHealthy, or
        // cancelAllocation retires it and the loop asks again.
        while (true) {
            conn = findConnection(connectTimeout, readTimeout, writeTimeout, retryOnFailure);
            
            synchronized (connectionPool) {
                if (conn.failureCount == 0) {
                    return conn;
                }
            }
            
            if (conn.isHealthy(healthCheck)) {
                return conn;
            }
            
            cancelAllocation();
        }
    }
    
    public final PooledConnection findConnection(int connectTimeout, int readTimeout, int writeTimeout,
            boolean retryOnFailure) throws IOException {
        Socket sockToClose = null;
        PooledConnection conn = null;
        Route route = null;
        PooledConnection closeTarget = null;
        boolean foundExisting = false;
        boolean needNewRoute = false;
        
        synchronized (connectionPool) {
            if (released) {
                throw new IllegalStateException("released");
            }
            if (codec != null) {
                throw new IllegalStateException("codec != null");
            }
            if (canceled) {
                throw new IOException("Canceled");
            }
            
            // closeTarget keeps the old connection only when findConnectedSocket detached it and
            // this allocation's noNewStreams is set; e.g. an attached connection that is still
            // open is reused, and closeTarget becomes null.
            closeTarget = connection;
            sockToClose = findConnectedSocket();
            
            if (connection != null) {
                conn = connection;
                closeTarget = null;
            }
            
            if (!noNewStreams) {
                closeTarget = null;
            }
            
            if (conn == null) {
                // The first pool lookup passes no route; a hit attaches through this allocation,
                // which leaves connection set.
                PoolAccess.instance.acquire(connectionPool, address, this, null);
                
                if (connection != null) {
                    foundExisting = true;
                    conn = connection;
                } else {
                    route = connectionHolder;
                }
            }
        }
        
        IpAddressChecker.closeQuietly(sockToClose);
        
        if (closeTarget != null) {
            eventListener.connectionReleased(call, closeTarget);
        }
        
        if (conn != null) {
            if (foundExisting) {
                eventListener.connectionAcquired(call, conn);
            }
            return conn;
        }
        
        // A new selection is drawn only when there is no remembered route and the current
        // selection is exhausted.
        if (route == null && (routeSelection == null || !routeSelection.hasNext())) {
            routeSelection = routeSelector.next();
            needNewRoute = true;
        }
        
        synchronized (connectionPool) {
            // Cancellation is checked again because routeSelector.next ran without the lock.
            if (canceled) {
                throw new IOException("Canceled");
            }
            
            if (needNewRoute) {
                // Each route of the new selection is tried against the pool in order; the first
                // hit is kept and remembered in connectionHolder.
                List<Route> routes = routeSelection.getAll();
                int routeCount = routes.size();
                
                for (int i = 0; i < routeCount; i++) {
                    Route r = routes.get(i);
                    PoolAccess.instance.acquire(connectionPool, address, this, r);
                    
                    if (connection != null) {
                        foundExisting = true;
                        conn = connection;
                        connectionHolder = r;
                        break;
                    }
                }
            }
            
            if (!foundExisting) {
                if (route == null) {
                    route = routeSelection.next();
                }
                
                connectionHolder = route;
                refusedStreamCount = 0;
                // With no pooled match, a new connection is created on the chosen route and
                // attached under the lock, with noNewStreams false until it is pooled.
                conn = new PooledConnection(connectionPool, route);
                acquireConnection(conn, false);
            }
        }
        
        if (foundExisting) {
            eventListener.connectionAcquired(call, conn);
            return conn;
        }
        
        // Connecting runs without the lock; on success the route is removed from the failure
        // tracker.
        conn.connect(connectTimeout, readTimeout, writeTimeout, retryOnFailure, call, eventListener);
        connectionFailureTracker().removeListener(conn.route());
        
        sockToClose = null;
        synchronized (connectionPool) {
            noNewStreams = true;
            PoolAccess.instance.put(connectionPool, conn);
            
            // For a multiplexed connection the pool may move this allocation onto another
            // connection for the same address, so connection is re-read and the returned socket
            // closed.
            if (conn.isMultiplexed()) {
                sockToClose = PoolAccess.instance.takeSocket(connectionPool, address, this);
                conn = connection;
            }
        }
        
        IpAddressChecker.closeQuietly(sockToClose);
        eventListener.connectionAcquired(call, conn);
        return conn;
    }
    
    public void streamFinished(boolean noNewStreams, ResponseCache streamCodec, long bytesRead, IOException e) {
        eventListener.responseBodyEnded(call, bytesRead);
        
        PooledConnection conn;
        Socket sock;
        boolean isReleased;
        
        synchronized (connectionPool) {
            // Only the codec handed out by newCodec may finish; any other value, including null,
            // throws.
            if (streamCodec == null || streamCodec != codec) {
                throw new IllegalStateException("expected " + codec + " but was " + streamCodec);
            }
            
            if (!noNewStreams) {
                // Each stream that ends without retiring the connection increments failureCount,
                // so from then on findHealthyConnection runs the health check for this connection.
                connection.failureCount++;
            }
            
            conn = connection;
            sock = deallocate(noNewStreams, false, true);
            if (connection != null)
                conn = null;
            isReleased = released;
        }
        
        IpAddressChecker.closeQuietly(sock);
        
        if (conn != null) {
            eventListener.connectionReleased(call, conn);
        }
        
        // callFailed fires for any finish that carries an exception; otherwise callEnd fires only
        // when the allocation was already released.
        if (e != null) {
            eventListener.callFailed(call, e);
        } else if (isReleased) {
            eventListener.callEnd(call);
        }
    }
    
    public ResponseCache currentCodec() {
        synchronized (connectionPool) {
            return codec;
        }
    }
    
    /**
     * Caller holds the pool lock. Flags are applied first; the connection is then detached only
     * when no codec remains and either this allocation is released or the connection takes no new
     * streams. E.g. release() with no codec: the allocation is removed, and if it was the last one
     * the connection is stamped idle and, when becameIdle returns true, its socket is returned for
     * closing.
     */
    public final Socket deallocate(boolean noNewStreams, boolean released, boolean clearCodec) {
        assert (Thread.holdsLock(connectionPool));
        
        Socket result = null;
        
        if (clearCodec) {
            codec = null;
        }
        if (released) {
            this.released = true;
        }
        
        if (connection != null) {
            if (noNewStreams) {
                connection.noNewStreams = true;
            }
            
            if (codec == null && (this.released || connection.noNewStreams)) {
                removeAllocation(connection);
                if (connection.allocations.isEmpty()) {
                    connection.idleAtNanos = System.nanoTime();
                    if (PoolAccess.instance.becameIdle(connectionPool, connection)) {
                        result = connection.socket();
                    }
                }
                connection = null;
            }
        }
        
        return result;
    }
    
    public void trackFailure(IOException e) {
        Socket sock;
        boolean shouldClose = false;
        PooledConnection conn = null;
        
        synchronized (connectionPool) {
            // A first REFUSED_STREAM keeps the connection for a retry; a second one, or any other
            // reset code, closes it and forgets the route.
            if (e instanceof StreamResetException) {
                StreamResetException sre = (StreamResetException) e;
                if (sre.errorCode == ErrorCode.REFUSED_STREAM) {
                    refusedStreamCount++;
                }
                if (sre.errorCode != ErrorCode.REFUSED_STREAM || refusedStreamCount > 1) {
                    shouldClose = true;
                    connectionHolder = null;
                }
            } else if (connection != null && (!connection.isMultiplexed() || e instanceof AdIoException)) {
                shouldClose = true;
                
                if (connection.failureCount == 0) {
                    if (connectionHolder != null && e != null) {
                        routeSelector.connectFailed2(connectionHolder, e);
                    }
                    connectionHolder = null;
                }
            }
            
            conn = connection;
            sock = deallocate(shouldClose, false, true);
            // The release event fires only if the connection was actually detached and this
            // allocation had reached noNewStreams.
            if (connection != null || !noNewStreams)
                conn = null;
        }
        
        IpAddressChecker.closeQuietly(sock);
        
        if (conn != null) {
            eventListener.connectionReleased(call, conn);
        }
    }
    
    public void acquireConnection(PooledConnection conn, boolean noNewStreams) {
        // Precondition: the pool lock is held and no connection is attached; a weak reference
        // carrying callStackTrace is registered on the connection.
        assert (Thread.holdsLock(connectionPool));
        if (connection != null) {
            throw new IllegalStateException();
        }
        connection = conn;
        this.noNewStreams = noNewStreams;
        conn.allocations.add(new AllocationReference(this, callStackTrace));
    }
    
    public Socket transferConnection(PooledConnection newConn) {
        assert (Thread.holdsLock(connectionPool));
        // Requires no active codec and this allocation being the connection's only one; the same
        // reference moves to newConn, the old connection is retired, and its socket may be
        // returned for closing.
        if (codec != null || connection.allocations.size() != 1) {
            throw new IllegalStateException();
        }
        Reference<StreamAllocation2> ref = connection.allocations.get(0);
        Socket sock = deallocate(true, false, false);
        connection = newConn;
        newConn.allocations.add(ref);
        return sock;
    }
    
    public static final class AllocationReference extends WeakReference<StreamAllocation2> {
        /**
         * The allocation is held weakly, so the connection's list does not keep it alive;
         * allocationOwner keeps the stack object given at construction.
         */
        public final Object allocationOwner;
        
        public AllocationReference(StreamAllocation2 owner, Object callStackId) {
            super(owner);
            this.allocationOwner = callStackId;
        }
    }
}
