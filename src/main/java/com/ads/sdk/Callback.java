/*
 * Two-outcome result callback: an error code with message, or a typed result.
 */
package com.ads.sdk;

public interface Callback<T> {
    void onError(int code, String message);

    void onSuccess(T result);
}
