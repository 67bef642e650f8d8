package com.zyt.mediation.cache;

/**
 * Told when an adapter did not answer its load in time.
 */
public interface TimeoutListener {
    void onTimeout(String msg);
}
