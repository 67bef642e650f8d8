package com.ads.sdk;

/**
 * Adds a readiness check to a ProgressListener of T.
 */
public interface ReadyProbe<T> extends ProgressListener<T>
{
  boolean isReady();
}
