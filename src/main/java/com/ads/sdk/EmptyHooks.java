/*
 * Holds a static prepare hook whose body does nothing.
 */
package com.ads.sdk;

public final class EmptyHooks {
    public static void prepare() {
    }
}
