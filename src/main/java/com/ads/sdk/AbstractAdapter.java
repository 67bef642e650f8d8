package com.ads.sdk;

/**
 * Base of the presenters: keeps the view while attached; results that arrive after detach find
 * it null and are dropped.
 */
public abstract class AbstractAdapter<V> implements BasePresenter<V> {

    public V view;

    @Override
    public void attach(V view) {
        this.view = view;
    }

    @Override
    public void detach() {
        this.view = null;
    }
}
