package com.ads.sdk;

/**
 * A bitmap memory cache as the image stats see it: its capacity and how much it holds, in the
 * cache's own units.
 */
public interface ImageCache {
    int maxSize();

    int size();
}
