/*
 * Observable singleton that completes each subscriber at once through EmptyDisposable.complete
 * without emitting anything, and returns null when called as a value.
 */
package com.ads.sdk;

public final class EmptyObservable extends Observable<Object> implements ValueCallable<Object> {
    public static final Observable<Object> INSTANCE = new EmptyObservable();

    @Override
    public void subscribeActual(Observer<? super Object> observer) {
        EmptyDisposable.complete(observer);
    }

    @Override
    public Object call() {
        return null;
    }
}
