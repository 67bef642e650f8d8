package com.ads.sdk;

/**
 * Runs work on some thread; the returned Disposable takes back work that has not run yet.
 */
public abstract class Scheduler {

    public abstract Disposable scheduleDirect(Runnable run);
}
