package com.ads.sdk;

import java.net.Proxy;

/**
 * The proxy of the content API client. Null lets the system's proxy selector choose.
 */
public final class ProxyConfig {

    public static Proxy get() {
        return null;
    }
}
