package com.ads.sdk;

import java.net.Socket;

import javax.net.ssl.SSLSocket;

/**
 * The network copy's parts reach pool, header, address and spec members of other classes through
 * {@link #instance}, which HttpClient2 sets when it is first loaded.
 */
public abstract class HttpInternal {
    public static HttpInternal instance;

    public abstract void addLenientLine(Headers.Builder builder, String line);

    public abstract void addLenientHeader(Headers.Builder builder, String name, String value);

    public abstract void put(ConnectionPool pool, RealConnection connection);

    public abstract boolean connectionBecameIdle(ConnectionPool pool, RealConnection connection);

    public abstract RealConnection get(ConnectionPool pool, Address address,
            ConnectionAllocator streamAllocation, Route route);

    public abstract boolean equalsNonHost(Address a, Address b);

    public abstract Socket deduplicate(ConnectionPool pool, Address address,
            ConnectionAllocator streamAllocation);

    public abstract ListenerRegistry2 routeDatabase(ConnectionPool pool);

    public abstract int code(Response2.ResponseBuilder responseBuilder);

    public abstract void apply(ConnectionSpec spec, SSLSocket sslSocket, boolean isFallback);
}
