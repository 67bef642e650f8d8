/*
 * Serializable pair of a boolean flag and an integer count, both set at construction.
 */
package com.ads.sdk;

import java.io.Serializable;

public class FlagCounter implements Serializable {
    public boolean enabled;
    public int count;

    public FlagCounter(boolean enabled, int count) {
        this.enabled = enabled;
        this.count = count;
    }
}
