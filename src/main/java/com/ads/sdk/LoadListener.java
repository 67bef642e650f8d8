package com.ads.sdk;

/**
 * The answer to an enqueued HttpCall: a response (of any status), or the failure that kept it
 * from coming.
 */
public interface LoadListener<T> {

    void onSuccess(HttpCall<T> call, HttpResponse2<T> response);

    void onError(HttpCall<T> call, Throwable error);
}
