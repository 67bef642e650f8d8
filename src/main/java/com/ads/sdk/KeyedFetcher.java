/*
 * Single-method interface whose implementations supply a ValueAnimation2 typed by K and A.
 */
package com.ads.sdk;

public interface KeyedFetcher<K, A> {
    ValueAnimation2<K, A> createLoader();
}
