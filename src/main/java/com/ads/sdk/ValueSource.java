/*
 * Lets listeners register for values pushed as untyped objects.
 */
package com.ads.sdk;

public interface ValueSource {
    void addListener(ValueListener valueListener);

    interface ValueListener {
        void onValue(Object value);
    }
}
