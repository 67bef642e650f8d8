/*
 * Exposes one shared Marker that is created when the class loads.
 */
package com.ads.sdk;

public final class InstanceHolder {
    public static final Marker instance = new Marker((byte) 0);

    public static Marker getInstance() {
        return instance;
    }
}
