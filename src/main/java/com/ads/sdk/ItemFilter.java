/*
 * Publisher of T that also tests whether a single item matches.
 */
package com.ads.sdk;

public interface ItemFilter<T> extends ObservablePublisher<T> {
    boolean matches(T data);
}
