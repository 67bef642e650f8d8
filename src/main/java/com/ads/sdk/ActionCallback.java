package com.ads.sdk;

/**
 * A piece of work without input or result, such as the completion callback of a stream.
 */
public interface ActionCallback {

    void run() throws Exception;
}
