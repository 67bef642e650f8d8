package com.ads.sdk;

/**
 * Makes the dispatcher a listener registry fans its events out through.
 */
public class ListenerDispatchers {

    public static ListenerDispatcher create() {
        return new ListenerDispatcher();
    }
}
