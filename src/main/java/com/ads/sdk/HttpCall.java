package com.ads.sdk;

import java.io.IOException;

import okhttp3.Request;

/**
 * Request call whose clone gives a fresh copy when the call must be run again.
 */
public interface HttpCall<T> extends Cloneable {
    Request request();

    HttpResponse2<T> execute() throws IOException;

    void enqueue(LoadListener<T> responseCallback);

    void cancel();

    boolean isCanceled();

    HttpCall<T> clone();
}
