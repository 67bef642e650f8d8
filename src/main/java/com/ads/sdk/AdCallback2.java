/*
 * Reports start, progress, then a result of type T or an error.
 */
package com.ads.sdk;

public interface AdCallback2<T> {

    void onStart();

    void onProgress(ProgressUpdate update);

    void onSuccess(T file);

    void onError(Throwable throwable);

}
