/*
 * Holds one HTTP client configuration in final fields. Builder gathers defaults and overrides, and
 * the constructor copies them, builds a system TLS socket factory and certificate chain cleaner
 * when a spec needs TLS and none was supplied, and rejects null interceptors. The static
 * initializer installs an HttpInternal bridge, so other code can reach connection-pool, header,
 * address, connection-spec and response-builder operations through HttpInternal.instance. newCall
 * hands the client and a request to RealCall. newBuilder seeds a Builder from an existing client,
 * so a variant can be built that shares its dispatcher, pool and other references.
 */
package com.ads.sdk;

import java.net.Proxy;
import java.net.ProxySelector;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Protocol;

/**
 * HTTP client holding the connection, TLS, proxy and timeout settings shared by
 * the calls it creates. Use {@link Builder} to configure a client.
 */
public class HttpClient2 implements Cloneable {
    static {
        // Runs once, when the class is initialized, so HttpInternal.instance is set before any
        // client exists. Each method only forwards to the matching member of its first argument
        // and adds no logic.
        HttpInternal.instance = new HttpInternal() {
            @Override
            public void addLenientLine(Headers.Builder builder, String str) {
                builder.addLine(str);
            }

            @Override
            public void put(ConnectionPool pool,
                    RealConnection connection) {
                pool.put(connection);
            }

            @Override
            public void addLenientHeader(Headers.Builder builder,
                    String str, String str2) {
                builder.addHeader(str, str2);
            }

            @Override
            public boolean connectionBecameIdle(ConnectionPool pool,
                    RealConnection connection) {
                return pool.connectionBecameIdle(connection);
            }

            @Override
            public RealConnection get(ConnectionPool pool,
                    Address address,
                    ConnectionAllocator streamAllocation,
                    Route route) {
                return pool.get(address,
                        streamAllocation,
                        route);
            }

            @Override
            public boolean equalsNonHost(Address address,
                    Address other) {
                return address.equalsNonHost(other);
            }

            @Override
            public Socket deduplicate(ConnectionPool pool,
                    Address address,
                    ConnectionAllocator streamAllocation) {
                return pool.deduplicate(address,
                        streamAllocation);
            }

            @Override
            public ListenerRegistry2 routeDatabase(ConnectionPool pool) {
                // Hands back the pool's routeDatabase field itself rather than a copy made here.
                return pool.routeDatabase;
            }

            @Override
            public int code(Response2.ResponseBuilder responseBuilder) {
                // Reads the builder's code field directly; there is no accessor method for it.
                return responseBuilder.code;
            }

            @Override
            public void apply(ConnectionSpec spec,
                    SSLSocket sSLSocket, boolean z) {
                spec.apply(sSLSocket, z);
            }
        };
    }
    /**
     * Order matters: HTTP/2 is listed before HTTP/1.1. These lists are the Builder's defaults,
     * assigned without copying.
     */
    public static final List<Protocol> DEFAULT_PROTOCOLS =
            IpAddressChecker
            .immutableList(
                    new Protocol[]{Protocol.HTTP_2,
                    Protocol.HTTP_1_1});
    /**
     * A default Builder carries MODERN_TLS and CLEARTEXT, so default clients reach the TLS check
     * in the constructor with both specs.
     */
    public static final List<ConnectionSpec> DEFAULT_CONNECTION_SPECS =
            IpAddressChecker
            .immutableList(new ConnectionSpec[]{
                        ConnectionSpec.MODERN_TLS,
                    ConnectionSpec.CLEARTEXT});
    public final Dispatcher2 dispatcher;
    public final Proxy proxy;
    public final List<Protocol> protocols;
    public final List<ConnectionSpec> connectionSpecs;
    public final List<Interceptor2> interceptors;
    public final List<Interceptor2> networkInterceptors;
    public final CallEventListener.EventListenerFactory eventListenerFactory;
    public final ProxySelector proxySelector;
    public final DataStore cookieJar;
    public final HttpCache cache;
    /**
     * Used only when cache is null; see internalCache(), where a set cache takes precedence.
     */
    public final CacheStore internalCache;
    public final SocketFactory socketFactory;
    public final SSLSocketFactory sslSocketFactory;
    public final CertificateChainCleaner certificateChainCleaner;
    public final HostnameVerifier hostnameVerifier;
    public final CertificatePinner certificatePinner;
    public final ChainHandler proxyAuthenticator;
    public final ChainHandler authenticator;
    public final ConnectionPool connectionPool;
    public final HostResolver dns;
    public final boolean retryOnConnectionFailure;
    public final boolean followRedirects;
    public final boolean followSslRedirects;
    public final int connectTimeoutMillis;
    public final int readTimeoutMillis;
    public final int writeTimeoutMillis;
    /**
     * Copied from the builder, where it defaults to 0; no getter for it appears in this class.
     */
    public final int pingIntervalMillis;

    /**
     * Builds a client from a default Builder, with 10 s timeouts, the system proxy selector and
     * the defaults for protocols and specs.
     */
    public HttpClient2() {
        this(new Builder());
    }

    /**
     * Copies fields in order. The protocols and connectionSpecs lists are stored as given, while
     * both interceptor lists go through IpAddressChecker.immutableList. The null-interceptor
     * checks run last, after every field is assigned.
     */
    public HttpClient2(Builder builder) {
        this.dispatcher = builder.dispatcher;
        this.proxy = builder.proxy;
        this.protocols = builder.protocols;
        this.connectionSpecs = builder.connectionSpecs;
        this.interceptors =
                IpAddressChecker.immutableList(builder.interceptors);
        this.networkInterceptors =
                IpAddressChecker.immutableList(builder.networkInterceptors);
        this.eventListenerFactory = builder.eventListenerFactory;
        this.proxySelector = builder.proxySelector;
        this.cookieJar = builder.cookieJar;
        this.cache = builder.cache;
        this.internalCache = builder.internalCache;
        this.socketFactory = builder.socketFactory;
        // the system TLS socket factory is only built when some spec needs TLS
        boolean isTLS = false;
        // Visits every spec without breaking early; once isTLS is true it stays true. Example: for
        // [CLEARTEXT, MODERN_TLS], the flag stays false after CLEARTEXT and becomes true at
        // MODERN_TLS if that spec's isTls() returns true.
        for (ConnectionSpec spec : this.connectionSpecs) {
            if (isTLS || spec.isTls()) {
                isTLS = true;
            }
        }
        // A factory supplied by the builder always wins, together with the builder's cleaner. If
        // the builder gave none and no spec is TLS, sslSocketFactory stays null.
        if (builder.sslSocketFactory == null && isTLS) {
            X509TrustManager trustManager = systemTrustManager();
            this.sslSocketFactory = createSslSocketFactory(trustManager);
            // The cleaner is derived from the same trust manager that the socket factory uses, so
            // chain cleaning and the handshake rely on the same roots.
            this.certificateChainCleaner = CertificateChainCleaner.get(trustManager);
        } else {
            this.sslSocketFactory = builder.sslSocketFactory;
            this.certificateChainCleaner = builder.certificateChainCleaner;
        }
        this.hostnameVerifier = builder.hostnameVerifier;
        // The pinner is rebuilt with whichever cleaner was chosen above. When the builder supplied
        // a socket factory, this is the builder's cleaner, which may be null.
        this.certificatePinner =
                builder.certificatePinner.withCertificateChainCleaner(this.certificateChainCleaner);
        this.proxyAuthenticator = builder.proxyAuthenticator;
        this.authenticator = builder.authenticator;
        this.connectionPool = builder.connectionPool;
        this.dns = builder.dns;
        this.retryOnConnectionFailure = builder.retryOnConnectionFailure;
        this.followRedirects = builder.followRedirects;
        this.followSslRedirects = builder.followSslRedirects;
        this.connectTimeoutMillis = builder.connectTimeoutMillis;
        this.readTimeoutMillis = builder.readTimeoutMillis;
        this.writeTimeoutMillis = builder.writeTimeoutMillis;
        this.pingIntervalMillis = builder.pingIntervalMillis;
        // The interceptor list is checked before the network list, so if both hold null only the
        // first message is thrown.
        if (this.interceptors.contains(null)) {
            throw new IllegalStateException("Null interceptor: " + this.interceptors);
        } else if (this.networkInterceptors.contains(null)) {
            throw new IllegalStateException(
                    "Null network interceptor: " + this.networkInterceptors);
        }
    }

    /**
     * Creates a TLS context with no key managers and a default random source, trusting only the
     * given manager. Checked security failures are turned into the error from
     * IpAddressChecker.assertionError and thrown.
     */
    public final SSLSocketFactory createSslSocketFactory(X509TrustManager x509TrustManager) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{x509TrustManager}, null);
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw IpAddressChecker.assertionError("No System TLS", e);
        }
    }

    /**
     * Initializing the default-algorithm factory with a null KeyStore loads the platform's default
     * trust store.
     */
    public final X509TrustManager systemTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // Only the case of exactly one manager that is an X509TrustManager is accepted. Zero
            // managers, several, or a non-X509 one all fall through to the IllegalStateException
            // listing them.
            if (trustManagers.length == 1 && (trustManagers[0]
                    instanceof X509TrustManager)) {
                return (X509TrustManager) trustManagers[0];
            }
            throw new IllegalStateException(
                    "Unexpected default trust managers:" + Arrays.toString(trustManagers));
        } catch (GeneralSecurityException e) {
            throw IpAddressChecker.assertionError("No System TLS", e);
        }
    }

    public int connectTimeoutMillis() {
        return this.connectTimeoutMillis;
    }

    public int readTimeoutMillis() {
        return this.readTimeoutMillis;
    }

    public int writeTimeoutMillis() {
        return this.writeTimeoutMillis;
    }

    public Proxy proxy() {
        return this.proxy;
    }

    public ProxySelector proxySelector() {
        return this.proxySelector;
    }

    public DataStore cookieJar() {
        return this.cookieJar;
    }

    public SocketFactory socketFactory() {
        return this.socketFactory;
    }

    public SSLSocketFactory sslSocketFactory() {
        return this.sslSocketFactory;
    }

    public HostnameVerifier hostnameVerifier() {
        return this.hostnameVerifier;
    }

    public CertificatePinner certificatePinner() {
        return this.certificatePinner;
    }

    public ChainHandler authenticator() {
        return this.authenticator;
    }

    public ChainHandler proxyAuthenticator() {
        return this.proxyAuthenticator;
    }

    public ConnectionPool connectionPool() {
        return this.connectionPool;
    }

    public boolean retryOnConnectionFailure() {
        return this.retryOnConnectionFailure;
    }

    public boolean followRedirects() {
        return this.followRedirects;
    }

    public boolean followSslRedirects() {
        return this.followSslRedirects;
    }

    public Dispatcher2 dispatcher() {
        return this.dispatcher;
    }

    public CallEventListener.EventListenerFactory eventListenerFactory() {
        return this.eventListenerFactory;
    }

    public List<Protocol> protocols() {
        return this.protocols;
    }

    public List<ConnectionSpec> connectionSpecs() {
        return this.connectionSpecs;
    }

    public List<Interceptor2> interceptors() {
        return this.interceptors;
    }

    public List<Interceptor2> networkInterceptors() {
        return this.networkInterceptors;
    }

    public HostResolver dns() {
        return this.dns;
    }

    /**
     * The call receives this whole client, so it sees every setting held here. The third argument
     * is always false on this path.
     */
    public HttpCall2 newCall(Request2 request) {
        return RealCall.newRealCall(this, request, false);
    }

    /**
     * The returned Builder copies this client's values, so changing it never alters this client.
     */
    public Builder newBuilder() {
        return new Builder(this);
    }

    /**
     * Example: with cache set, cache.internalCache is returned and the internalCache field is
     * ignored. With cache null, the field is returned, and it may also be null.
     */
    public CacheStore internalCache() {
        return this.cache != null ? this.cache.internalCache : this.internalCache;
    }

    /**
     * Mutable and unsynchronized; every setter returns this for chaining, and build() can be
     * called repeatedly to get separate clients.
     */
    public static final class Builder {
        public Dispatcher2 dispatcher;
        public Proxy proxy;
        public List<Protocol> protocols;
        public List<ConnectionSpec> connectionSpecs;
        /**
         * Final lists that are changed only by adding; the client constructor turns them into its
         * own lists through immutableList.
         */
        public final List<Interceptor2> interceptors = new ArrayList<>();
        public final List<Interceptor2> networkInterceptors = new ArrayList<>();
        public CallEventListener.EventListenerFactory eventListenerFactory;
        public ProxySelector proxySelector;
        public DataStore cookieJar;
        public HttpCache cache;
        public CacheStore internalCache;
        public SocketFactory socketFactory;
        public SSLSocketFactory sslSocketFactory;
        public CertificateChainCleaner certificateChainCleaner;
        public HostnameVerifier hostnameVerifier;
        public CertificatePinner certificatePinner;
        public ChainHandler proxyAuthenticator;
        public ChainHandler authenticator;
        public ConnectionPool connectionPool;
        public HostResolver dns;
        public boolean retryOnConnectionFailure;
        public boolean followRedirects;
        public boolean followSslRedirects;
        public int connectTimeoutMillis;
        public int readTimeoutMillis;
        public int writeTimeoutMillis;
        public int pingIntervalMillis;

        /**
         * Timeouts start at 10000 ms. Proxy, cache, internalCache, sslSocketFactory and
         * certificateChainCleaner stay null, so a TLS spec makes the client constructor build its
         * own socket factory.
         */
        public Builder() {
            this.dispatcher = new Dispatcher2();
            this.protocols = HttpClient2.DEFAULT_PROTOCOLS;
            this.connectionSpecs = HttpClient2.DEFAULT_CONNECTION_SPECS;
            this.eventListenerFactory =
                    CallEventListener.factoryOf(CallEventListener.NONE);
            this.proxySelector = ProxySelector.getDefault();
            this.cookieJar = DataStore.EMPTY;
            this.socketFactory = SocketFactory.getDefault();
            this.hostnameVerifier = CertificateHostnameVerifier.INSTANCE;
            this.certificatePinner = CertificatePinner.DEFAULT;
            this.proxyAuthenticator = ChainHandler.NO_OP;
            this.authenticator = ChainHandler.NO_OP;
            this.connectionPool = new ConnectionPool();
            this.dns = HostResolver.SYSTEM;
            this.retryOnConnectionFailure = true;
            this.followRedirects = true;
            this.followSslRedirects = true;
            this.connectTimeoutMillis = 10000;
            this.readTimeoutMillis = 10000;
            this.writeTimeoutMillis = 10000;
            this.pingIntervalMillis = 0;
        }

        /**
         * The interceptor lists are copied with addAll, so adding to this Builder does not affect
         * the client. Every other field shares the client's reference, including the dispatcher
         * and connection pool, and the TLS factory is copied as well, so the client constructor
         * reuses it and does not rebuild it.
         */
        public Builder(HttpClient2 client) {
            this.dispatcher = client.dispatcher;
            this.proxy = client.proxy;
            this.protocols = client.protocols;
            this.connectionSpecs = client.connectionSpecs;
            this.interceptors.addAll(client.interceptors);
            this.networkInterceptors.addAll(client.networkInterceptors);
            this.eventListenerFactory = client.eventListenerFactory;
            this.proxySelector = client.proxySelector;
            this.cookieJar = client.cookieJar;
            this.internalCache = client.internalCache;
            this.cache = client.cache;
            this.socketFactory = client.socketFactory;
            this.sslSocketFactory = client.sslSocketFactory;
            this.certificateChainCleaner = client.certificateChainCleaner;
            this.hostnameVerifier = client.hostnameVerifier;
            this.certificatePinner = client.certificatePinner;
            this.proxyAuthenticator = client.proxyAuthenticator;
            this.authenticator = client.authenticator;
            this.connectionPool = client.connectionPool;
            this.dns = client.dns;
            this.retryOnConnectionFailure = client.retryOnConnectionFailure;
            this.followRedirects = client.followRedirects;
            this.followSslRedirects = client.followSslRedirects;
            this.connectTimeoutMillis = client.connectTimeoutMillis;
            this.readTimeoutMillis = client.readTimeoutMillis;
            this.writeTimeoutMillis = client.writeTimeoutMillis;
            this.pingIntervalMillis = client.pingIntervalMillis;
        }

        /**
         * Stores into the int millisecond field whatever IpAddressChecker.checkDuration returns
         * for the value and unit; all three timeout setters pass the same "timeout" label.
         */
        public Builder connectTimeout(long j,
                TimeUnit timeUnit) {
            this.connectTimeoutMillis = IpAddressChecker.checkDuration("timeout", j, timeUnit);
            return this;
        }

        public Builder readTimeout(long j,
                TimeUnit timeUnit) {
            this.readTimeoutMillis = IpAddressChecker.checkDuration("timeout", j, timeUnit);
            return this;
        }

        public Builder writeTimeout(long j,
                TimeUnit timeUnit) {
            this.writeTimeoutMillis = IpAddressChecker.checkDuration("timeout", j, timeUnit);
            return this;
        }

        /**
         * Setting a cache clears internalCache, so a value copied from an earlier client cannot
         * sit next to the new cache.
         */
        public Builder cache(HttpCache cache) {
            this.cache = cache;
            this.internalCache = null;
            return this;
        }

        public Builder addInterceptor(Interceptor2 interceptor) {
            // A null interceptor is rejected at once with IllegalArgumentException, while a null
            // connection pool below raises NullPointerException.
            if (interceptor == null) throw new IllegalArgumentException("interceptor == null");
            interceptors.add(interceptor);
            return this;
        }

        /**
         * The logging interceptor writes each request and response line through the logger, as
         * the last of the client's interceptors.
         */
        public Builder addLoggingInterceptor(LoggingInterceptor interceptor,
                LoggingInterceptor.Logger logger) {
            // The given interceptor is changed in place by assigning its logger before it is
            // appended, so sharing one instance between builders shares that logger.
            interceptor.logger = logger;
            return addInterceptor(interceptor);
        }

        public Builder connectionPool(ConnectionPool connectionPool) {
            if (connectionPool == null) throw new NullPointerException("connectionPool == null");
            this.connectionPool = connectionPool;
            return this;
        }

        /**
         * A null proxy is accepted, which is also the default.
         */
        public Builder proxy(Proxy proxy) {
            this.proxy = proxy;
            return this;
        }

        public Builder retryOnConnectionFailure(boolean retry) {
            this.retryOnConnectionFailure = retry;
            return this;
        }

        public Builder followRedirects(boolean followRedirects) {
            this.followRedirects = followRedirects;
            return this;
        }

        /**
         * Each call creates a new client from the Builder's current state; the client gets its own
         * interceptor lists, but other references stay shared.
         */
        public HttpClient2 build() {
            return new HttpClient2(this);
        }
    }

}
