package com.ads.sdk;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A TLS cipher suite as the socket names it; one instance per name.
 */
public final class CipherSuite {
    public static final ConcurrentHashMap<String, CipherSuite> INSTANCES = new ConcurrentHashMap<>();

    public final String javaName;

    public CipherSuite(String javaName) {
        this.javaName = javaName;
    }

    public static CipherSuite fromName(String javaName) {
        CipherSuite version = INSTANCES.get(javaName);
        if (version == null) {
            CipherSuite created = new CipherSuite(javaName);
            version = INSTANCES.putIfAbsent(javaName, created);
            if (version == null) version = created;
        }
        return version;
    }

    public String javaName() {
        return javaName;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CipherSuite && ((CipherSuite) other).javaName.equals(javaName);
    }

    @Override
    public int hashCode() {
        return javaName.hashCode();
    }

    @Override
    public String toString() {
        return javaName;
    }
}
