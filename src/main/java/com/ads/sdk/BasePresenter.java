package com.ads.sdk;

/**
 * A screen's presenter: attached to its view when the screen is built, detached when it goes.
 */
public interface BasePresenter<V> {
    void attach(V view);

    void detach();
}
