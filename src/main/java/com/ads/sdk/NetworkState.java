package com.ads.sdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The network state the report and cache code share: whether the app is offline, and the latest
 * network facts by name ("net" holds the network mode name).
 */
public final class NetworkState {

    public enum NetworkType {
        NONE, WIFI, MOBILE, MOBILE_2G, MOBILE_3G, MOBILE_4G
    }

    public volatile boolean offline;
    public final Map<String, String> infoStore = new ConcurrentHashMap<>();

    public static NetworkState get() {
        return Holder.getInstance();
    }

    public static final class Holder {
        public static final NetworkState INSTANCE = new NetworkState();

        public static NetworkState getInstance() {
            return INSTANCE;
        }
    }
}
