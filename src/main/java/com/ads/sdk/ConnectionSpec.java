package com.ads.sdk;

import javax.net.ssl.SSLSocket;

/**
 * How a connection is made: in clear text, or with TLS (the platform's enabled protocol versions
 * and cipher suites).
 */
public final class ConnectionSpec {
    public static final ConnectionSpec MODERN_TLS = new ConnectionSpec(true);
    public static final ConnectionSpec CLEARTEXT = new ConnectionSpec(false);

    public final boolean tls;

    public ConnectionSpec(boolean tls) {
        this.tls = tls;
    }

    public boolean isTls() {
        return tls;
    }

    /**
     * Keeps the socket's TLS versions and suites; on a fallback retry it also offers
     * TLS_FALLBACK_SCSV when the socket supports it.
     */
    public void apply(SSLSocket sslSocket, boolean isFallback) {
        if (!isFallback) return;
        for (String suite : sslSocket.getSupportedCipherSuites()) {
            if ("TLS_FALLBACK_SCSV".equals(suite)) {
                String[] enabled = sslSocket.getEnabledCipherSuites();
                String[] withFallback = new String[enabled.length + 1];
                System.arraycopy(enabled, 0, withFallback, 0, enabled.length);
                withFallback[enabled.length] = suite;
                sslSocket.setEnabledCipherSuites(withFallback);
                return;
            }
        }
    }

    @Override
    public String toString() {
        return tls ? "ConnectionSpec(TLS)" : "ConnectionSpec(CLEARTEXT)";
    }
}
