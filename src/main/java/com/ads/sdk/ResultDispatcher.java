package com.ads.sdk;

/**
 * Delivers request outcomes. dispatchErrorThen also receives a Runnable alongside the error.
 */
public interface ResultDispatcher {

    void dispatchResult(Request<?> request, SignException collector);

    void dispatchError(Request<?> request, ResponseResult<?> result);

    void dispatchErrorThen(Request<?> request, ResponseResult<?> result, Runnable target);

}
