/*
 * Builds one shared HTTP client, lazily and once, for the whole process, with a disk cache, header
 * and logging interceptors, a connection pool, a proxy and fixed timeouts. A main-thread Handler
 * is kept alongside it so callers can post results back to the UI thread.
 */
package com.ads.sdk;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class NetworkClientHolder {

    /**
     * Volatile so that a thread reading a non-null instance outside the lock also sees its fully
     * constructed fields.
     */
    public static volatile NetworkClientHolder instance;
    public HttpClient2 client;
    public final Handler mainHandler;

    public NetworkClientHolder() {
        File cacheDir = CacheDirs.getNetDir(AppContextProvider.getContext());
        mainHandler = new Handler(Looper.getMainLooper());
        HttpClient2.Builder builder = new HttpClient2.Builder();
        // The cache limit is 20 × 1024 × 1024 = 20,971,520 bytes, kept in the net directory
        // obtained above.
        builder.cache(new HttpCache(cacheDir, 20L * 1024 * 1024));
        builder.addInterceptor(HeaderInterceptor2.INSTANCE);
        builder.addLoggingInterceptor(new LoggingInterceptor(), LoggingInterceptor.DEFAULT);
        builder.connectTimeout(15L, TimeUnit.SECONDS);
        builder.connectionPool(ConnectionPoolFactory.create());
        builder.proxy(ProxyConfig.get());
        builder.readTimeout(25L, TimeUnit.SECONDS);
        builder.writeTimeout(25L, TimeUnit.SECONDS);
        client = builder.build();
    }

    /**
     * Double-checked locking: the unlocked check skips synchronization once built, and the second
     * check inside the lock stops two racing threads from each building a client.
     */
    public static NetworkClientHolder getInstance() {
        if (instance == null) {
            synchronized (NetworkClientHolder.class) {
                if (instance == null) {
                    instance = new NetworkClientHolder();
                }
            }
        }
        return instance;
    }

    public static ApiRequest createBuilder() {
        return new ApiRequest();
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public HttpClient2 getClient() {
        return client;
    }
}
