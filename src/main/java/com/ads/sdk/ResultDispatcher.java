/*
 * Delivers a request's outcome: a result, an error, or an error with a Runnable passed along.
 */
package com.ads.sdk;

public interface ResultDispatcher {

    void dispatchResult(Request4<?> request, SignException collector);

    void dispatchError(Request4<?> request, ResponseResult<?> result);

    void dispatchErrorThen(Request4<?> request, ResponseResult<?> result, Runnable target);

}
