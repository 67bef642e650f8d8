/*
 * Holds the upstream Disposable in the AtomicReference it extends and hands one value or one error
 * to the matching consumer. onSubscribe stores the upstream once; onNext and onError mark the
 * reference disposed before calling their consumer, so isReleased reports true from then on. A
 * failing consumer is logged and reported, never rethrown.
 */
package com.ads.sdk;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.exceptions.CompositeException;

public final class ConsumerObserver<T> extends AtomicReference<Disposable>
        implements ValueObserver<T>, Disposable {

    public static final long serialVersionUID = -7012088219455310787L;

    public final ValueConsumer<? super T> onNext;
    public final ValueConsumer<? super Throwable> onError;

    public ConsumerObserver(ValueConsumer<? super T> onNext, ValueConsumer<? super Throwable> onError) {
        this.onNext = onNext;
        this.onError = onError;
    }

    @Override
    public void onError(Throwable t) {
        lazySet(DisposableHelper.DISPOSED);
        try {
            onError.accept(t);
        } catch (Throwable e) {
            ErrorLogger.log(e);
            // Reports the incoming error and the consumer's own failure together in one
            // CompositeException.
            CrashReporter.report(new CompositeException(t, e));
        }
    }

    @Override
    public void release() {
        DisposableHelper.dispose(this);
    }


    @Override
    public void onSubscribe(Disposable d) {
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public boolean isReleased() {
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void onNext(T t) {
        // Marking disposed first means isReleased is already true while the consumer runs.
        lazySet(DisposableHelper.DISPOSED);
        try {
            onNext.accept(t);
        } catch (Throwable e) {
            ErrorLogger.log(e);
            CrashReporter.report(e);
        }


    }
}
