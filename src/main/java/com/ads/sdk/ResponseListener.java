package com.ads.sdk;

/**
 * Result callback: onSuccess with a number (a time in ms, e.g. a stall's length), onError with
 * a text (e.g. the stack dump of a stalled main thread).
 */
public interface ResponseListener {
    void onSuccess(long value);

    void onError(String message);
}
