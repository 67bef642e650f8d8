package com.ads.sdk;

/**
 * The result a loader hands to its ResultCallback2 listeners (ListenerRegistry): whether the load
 * succeeded.
 */
public class AdLoader2 {
    public boolean success;
}
