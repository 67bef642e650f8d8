package com.ads.sdk;

import java.io.IOException;
import java.lang.ref.Reference;
import java.net.ConnectException;
import java.net.Proxy;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * A socket to a route that carries HTTP/1.1 exchanges, one at a time, kept in the pool between
 * calls. HTTPS goes over TLS, through a CONNECT tunnel when the route has an HTTP proxy.
 */
public final class RealConnection {
    public final ConnectionPool connectionPool;
    public final Route route;

    public Socket rawSocket;
    public Socket socket;
    public Handshake handshake;
    public Protocol protocol;
    public BufferedSource source;
    public BufferedSink sink;

    /** Set once the connection may take no new exchanges; it never goes back. */
    public boolean noNewStreams;
    public int successCount;
    public int allocationLimit = 1;
    public final List<Reference<ConnectionAllocator>> allocations = new ArrayList<>();
    public long idleAtNanos = Long.MAX_VALUE;

    public RealConnection(ConnectionPool connectionPool, Route route) {
        this.connectionPool = connectionPool;
        this.route = route;
    }

    public void connect(int connectTimeout, int readTimeout, int writeTimeout,
            boolean connectionRetryEnabled, HttpCall2 call, CallEventListener eventListener)
            throws IOException {
        if (protocol != null) throw new IllegalStateException("already connected");
        Proxy proxy = route.proxy();
        eventListener.connectStart(call, route.socketAddress(), proxy);
        try {
            rawSocket = proxy.type() == Proxy.Type.DIRECT || proxy.type() == Proxy.Type.HTTP
                    ? route.address().socketFactory.createSocket()
                    : new Socket(proxy);
            rawSocket.setSoTimeout(readTimeout);
            try {
                rawSocket.connect(route.socketAddress(), connectTimeout);
            } catch (ConnectException e) {
                ConnectException ce = new ConnectException("Failed to connect to " + route.socketAddress());
                ce.initCause(e);
                throw ce;
            }
            source = Okio.buffer(Okio.source(rawSocket));
            sink = Okio.buffer(Okio.sink(rawSocket));
            if (route.requiresTunnel()) {
                createTunnel(readTimeout, writeTimeout);
            }
            if (route.address().sslSocketFactory != null) {
                eventListener.secureConnectStart(call);
                connectTls();
                eventListener.responseHeadersStartAck(call, handshake);
            } else {
                socket = rawSocket;
            }
            protocol = Protocol.HTTP_1_1;
            eventListener.connectEnd(call, route.socketAddress(), proxy, protocol);
        } catch (IOException e) {
            IpAddressChecker.closeQuietly(socket);
            IpAddressChecker.closeQuietly(rawSocket);
            socket = null;
            rawSocket = null;
            source = null;
            sink = null;
            handshake = null;
            eventListener.connectFailed(call, route.socketAddress(), proxy, null, e);
            throw e;
        }
    }

    public void createTunnel(int readTimeout, int writeTimeout) throws IOException {
        String hostPort = route.address().host + ":" + route.address().port;
        source.timeout().timeout(readTimeout, java.util.concurrent.TimeUnit.MILLISECONDS);
        sink.timeout().timeout(writeTimeout, java.util.concurrent.TimeUnit.MILLISECONDS);
        sink.writeUtf8("CONNECT " + hostPort + " HTTP/1.1\r\n")
                .writeUtf8("Host: " + hostPort + "\r\n")
                .writeUtf8("Proxy-Connection: Keep-Alive\r\n")
                .writeUtf8("User-Agent: " + UserAgentHelper.getUserAgent() + "\r\n\r\n");
        sink.flush();
        String statusLine = source.readUtf8LineStrict();
        while (!source.readUtf8LineStrict().isEmpty()) {
            // skips the proxy's headers
        }
        if (!statusLine.matches("HTTP/1\\.[01] 200.*")) {
            throw new IOException("Unexpected response to CONNECT: " + statusLine);
        }
    }

    public void connectTls() throws IOException {
        Address address = route.address();
        SSLSocket sslSocket = null;
        boolean success = false;
        try {
            sslSocket = (SSLSocket) address.sslSocketFactory.createSocket(
                    rawSocket, address.host, address.port, true);
            for (ConnectionSpec spec : address.connectionSpecs) {
                if (spec.isTls()) {
                    HttpInternal.instance.apply(spec, sslSocket, false);
                    break;
                }
            }
            sslSocket.startHandshake();
            Handshake unverified = Handshake.fromSession(sslSocket.getSession());
            if (!address.hostnameVerifier.verify(address.host, sslSocket.getSession())) {
                X509Certificate cert = (X509Certificate) unverified.getPeerCertificates().get(0);
                throw new SSLPeerUnverifiedException("Hostname " + address.host + " not verified:"
                        + "\n    DN: " + cert.getSubjectDN().getName());
            }
            address.certificatePinner.check(address.host, unverified.getPeerCertificates());
            socket = sslSocket;
            source = Okio.buffer(Okio.source(socket));
            sink = Okio.buffer(Okio.sink(socket));
            handshake = unverified;
            success = true;
        } finally {
            if (!success) {
                IpAddressChecker.closeQuietly(sslSocket);
            }
        }
    }

    /** The connection can carry an exchange to the address, through the route when one is given. */
    public boolean isEligible(Address address, Route route) {
        if (allocations.size() >= allocationLimit || noNewStreams) return false;
        if (!HttpInternal.instance.equalsNonHost(this.route.address(), address)) return false;
        if (!address.host.equals(this.route.address().host)) return false;
        return route == null || route.equals(this.route);
    }

    public RequestCodec newCodec(HttpClient2 client, Interceptor2.Chain chain,
            ConnectionAllocator streamAllocation) throws SocketException {
        socket.setSoTimeout(chain.readTimeoutMillis());
        source.timeout().timeout(chain.readTimeoutMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
        sink.timeout().timeout(chain.writeTimeoutMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
        return new Http1Codec(client, streamAllocation, this);
    }

    public Route route() {
        return route;
    }

    public Socket socket() {
        return socket;
    }

    public Handshake handshake() {
        return handshake;
    }

    public Protocol protocol() {
        return protocol;
    }

    public boolean isMultiplexed() {
        return false;
    }

    public void cancel() {
        IpAddressChecker.closeQuietly(rawSocket);
    }

    /**
     * False when the socket is closed; the extensive check also reads with a short timeout to see
     * whether the peer closed its side.
     */
    public boolean isHealthy(boolean doExtensiveChecks) {
        if (socket == null || socket.isClosed() || socket.isInputShutdown() || socket.isOutputShutdown()) {
            return false;
        }
        if (doExtensiveChecks) {
            try {
                int readTimeout = socket.getSoTimeout();
                try {
                    socket.setSoTimeout(1);
                    return !source.exhausted();
                } finally {
                    socket.setSoTimeout(readTimeout);
                }
            } catch (SocketTimeoutException ignored) {
                // Nothing to read: the connection is still open.
            } catch (IOException e) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        return "Connection{" + route.address().host + ":" + route.address().port
                + ", proxy=" + route.proxy() + ", protocol=" + protocol + "}";
    }
}
