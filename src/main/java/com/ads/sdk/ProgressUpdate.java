package com.ads.sdk;

/**
 * The link between a backpressured source and its subscriber: the subscriber asks for n more
 * values, or cancels.
 */
public interface ProgressUpdate {

    void request(long n);

    void cancel();
}
