package com.ads.sdk;

public interface KeyedFetcher<K, A> {
    /**
     * Each call is expected to produce a loader for this fetcher.
     */
    Loader<K, A> createLoader();
}
