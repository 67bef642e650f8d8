/*
 * Set-like holder of Disposable items, with add, remove and membership checks.
 */
package com.ads.sdk;

public interface DisposableContainer {
    boolean add(Disposable disposable);

    boolean remove(Disposable disposable);

    boolean contains(Disposable disposable);
}
