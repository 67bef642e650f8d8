/*
 * Callback that receives one value and may throw any exception.
 */
package com.ads.sdk;

public interface ValueConsumer<T> {
    void accept(T value) throws Exception;
}
