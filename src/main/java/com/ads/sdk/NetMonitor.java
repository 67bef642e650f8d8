package com.ads.sdk;

/**
 * Whether the tracker follows the network (NetMonitorTask): set when its worker starts.
 */
public final class NetMonitor {

    public static volatile boolean enabled;
}
