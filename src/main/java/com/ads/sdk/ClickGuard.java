package com.ads.sdk;

import android.os.SystemClock;

/**
 * Throttles taps: a tap within the gap after the last allowed one is ignored. The screens share
 * one general guard (500 ms); the fast-click guard is separate and wider (1000 ms).
 */
public final class ClickGuard {

    public static final long CLICK_GAP = 500;
    public static final long FAST_CLICK_GAP = 1000;

    public static long lastClick = -CLICK_GAP;
    public static long lastFastClick = -FAST_CLICK_GAP;

    public static boolean isClickAllowed() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < CLICK_GAP) {
            return false;
        }
        lastClick = now;
        return true;
    }

    public static boolean canClick() {
        return isClickAllowed();
    }

    public static boolean isNotFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastFastClick < FAST_CLICK_GAP) {
            return false;
        }
        lastFastClick = now;
        return true;
    }
}
