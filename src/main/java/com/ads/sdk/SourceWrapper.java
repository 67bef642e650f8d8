/*
 * Base for Observables that wrap an upstream ObservableSource of another element type.
 */
package com.ads.sdk;

public abstract class SourceWrapper<T, U> extends Observable<U>  {
    public final ObservableSource<T> source;

    public SourceWrapper(ObservableSource<T> source) {
        this.source = source;
    }
}
