/*
 * Contract for adding and removing ResultListener instances under a string key.
 */
package com.ads.sdk;

public interface KeyedResultCallback {
    void register(String key, ResultListener listener);

    void unregister(String key, ResultListener listener);
}
