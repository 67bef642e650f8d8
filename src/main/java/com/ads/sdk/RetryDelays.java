package com.ads.sdk;

/**
 * The waits before the activation check is tried again after a failure.
 */
public final class RetryDelays {
    public static final long[] DELAYS = {60000L, 120000L, 300000L, 600000L};
}
