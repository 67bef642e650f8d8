package com.ads.sdk;

/**
 * Callback5 fixed to ItemMarker. It adds no methods of its own.
 */
public interface ResultListener extends Callback5<ItemMarker> {
}
