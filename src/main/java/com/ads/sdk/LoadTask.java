package com.ads.sdk;

/**
 * One image load run on UrlDispatcher's executors; done once it has handed on its result.
 */
public interface LoadTask extends Runnable {
    boolean isDone();
}
