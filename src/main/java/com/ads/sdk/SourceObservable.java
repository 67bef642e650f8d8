/*
 * Adapts an ObservableSource into an Observable by handing each subscribing observer straight to
 * the wrapped source.
 */
package com.ads.sdk;

/**
 * 包装一个 source, 订阅时直接转交给它
 */
public final class SourceObservable<T> extends Observable<T> {

    public final ObservableSource<T> source;

    public SourceObservable(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        source.subscribeObserver(observer);
    }
}
