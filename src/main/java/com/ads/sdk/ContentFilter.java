package com.ads.sdk;

/**
 * A set of Disposables: remove takes one out, delete takes it out and releases it.
 */
public interface ContentFilter {

    boolean add(Disposable disposable);

    boolean remove(Disposable disposable);

    boolean delete(Disposable disposable);
}
