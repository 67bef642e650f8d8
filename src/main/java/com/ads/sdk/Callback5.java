package com.ads.sdk;

/**
 * A presenter contract for a view of type V.
 */
public interface Callback5<V> {
}
