package com.ads.sdk;

/**
 * Whether SdkBootstrap.init ran, and whether its id provider started.
 */
public final class SdkState {
    public static volatile boolean initialized;
    public static volatile boolean initSuccess;
}
