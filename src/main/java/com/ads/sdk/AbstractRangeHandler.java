/*
 * Base for handlers that hold a fixed integer range, set at construction, and act on a database
 * when handle is called.
 */
package com.ads.sdk;

import android.support.annotation.NonNull;

public abstract class AbstractRangeHandler {
    public final int minValue;
    public final int maxValue;

    public AbstractRangeHandler(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public abstract void handle(@NonNull SqlDatabase db);
}
