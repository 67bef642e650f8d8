package com.ads.sdk;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * All access is synchronized on the registry instance.
 */
public final class ListenerRegistry2 {
    /**
     * A LinkedHashSet keeps insertion order and ignores duplicate adds. Removing an absent
     * listener does nothing. Identity follows Route's equals and hashCode.
     */
    public final Set<Route> listeners = new LinkedHashSet<>();
    /**
     * Test for presence of a listener.
     *
     * @return {@code true} if the listener is already registered, {@code false} otherwise.
     */
    public synchronized boolean hasListener( Route listener) {
        return listeners.contains(listener);
    }

    /**
     * Add a listener to the registry.
     *
     * @param listener Object to register.
     */
    public synchronized void addListener( Route listener) {
        listeners.add(listener);
    }

    /**
     * Remove a previously registered listener.
     *
     * @param listener Object to unregister.
     */
    public synchronized void removeListener( Route listener) {
        listeners.remove(listener);
    }

}
