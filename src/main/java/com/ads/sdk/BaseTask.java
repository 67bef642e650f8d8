package com.ads.sdk;

/**
 * Base presenter: holds the view between attachView and detachView, and releases the requests
 * that it started when the view goes.
 */
public class BaseTask<V> {

    public V view;

    public CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        disposables.release();
        view = null;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}
