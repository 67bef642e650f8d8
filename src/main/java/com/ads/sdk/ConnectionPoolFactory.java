package com.ads.sdk;

/**
 * The connection pool of the content API client: up to 5 idle connections, kept 5 minutes.
 */
public final class ConnectionPoolFactory {

    public static ConnectionPool create() {
        return new ConnectionPool();
    }
}
