/*
 * Process-wide set of objects held only weakly: add() stores a key with a null value, which drops
 * out once the key is garbage-collected, and remove() drops it sooner.
 */
package com.ads.sdk;

import java.util.WeakHashMap;

public class WeakRefRegistry {

    public static WeakRefRegistry instance;
    public WeakHashMap<Object, Object> refs = new WeakHashMap<>();

    /**
     * Lazily creates the single instance, checking again under the class lock so two racing first
     * callers build only one.
     */
    public static WeakRefRegistry getInstance() {
        if (instance == null) {
            synchronized (WeakRefRegistry.class) {
                if (instance == null) {
                    instance = new WeakRefRegistry();
                }
            }
        }
        return instance;
    }

    public void remove(Object obj) {
        if (refs != null) {
            refs.remove(obj);
        }
    }

    public void add(Object obj) {
        if (refs != null) {
            refs.put(obj, null);
        }
    }
}
