package com.ads.sdk;

/**
 * The callback types of the value holders (AdLoader3): a holder's listener is told about its value.
 */
public class AdCallbacks {

    public interface Listener<T> {
    }
}
