/*
 * Holds one final value set at construction, keeping only the value argument.
 */
package com.ads.sdk;

public final class ValueWrapper {
    public final Object value;

    public ValueWrapper(Scheduler2 scheduler, Object value) {
        this.value = value;
    }
}
