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

    /**
     * The non-generic call of the OkHttp-like copy, whose execute gives the raw response;
     * HttpCall2 is its full form. Extends Cloneable so implementations can be copied, though clone
     * is not declared here.
     */
    interface PlainCall extends Cloneable {

        Response2 execute() throws IOException;

    }
}
