package com.ads.sdk;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A TLS protocol version as the socket names it ("TLSv1.2"); one instance per name.
 */
public final class TlsVersion {
    public static final ConcurrentHashMap<String, TlsVersion> INSTANCES = new ConcurrentHashMap<>();

    public final String javaName;

    public TlsVersion(String javaName) {
        this.javaName = javaName;
    }

    public static TlsVersion fromName(String javaName) {
        TlsVersion version = INSTANCES.get(javaName);
        if (version == null) {
            TlsVersion created = new TlsVersion(javaName);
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
        return other instanceof TlsVersion && ((TlsVersion) other).javaName.equals(javaName);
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
