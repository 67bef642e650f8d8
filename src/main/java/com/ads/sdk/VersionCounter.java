/*
 * Holds a shared version string, empty until assigned, and a thread-safe counter that
 * incrementCounter raises by one.
 */
package com.ads.sdk;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class VersionCounter {
    public static volatile String version = "";
    public static AtomicInteger counter;

    static {
        new ArrayList<>();
        counter = new AtomicInteger();
    }

    public static String getVersion() {
        return version;
    }

    public static void incrementCounter() {
        counter.getAndIncrement();
    }
}
