package com.ads.sdk;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposableReference2 extends AtomicReference<Disposable> implements RequestListener, Disposable {

    /**
     * Serial version ID.
     */
    public static final long serialVersionUID = -7545121636549663526L;

    @Override
    public void release() {
        // Marks this reference disposed and disposes whatever it held.
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isReleased() {

        return get() == DisposableHelper.DISPOSED;
    }

    /**
     * Just store the reference.
     *
     * @param disposable the reference, not null
     */
    @Override
    public void onSuccess(Disposable disposable) {
        DisposableHelper.setOnce(this, disposable);
    }

    /**
     * Don't store the reference, dispose, and report the error.
     *
     * @param e the error, not null
     */
    @Override
    public void onError(Throwable e) {

        // lazySet swaps in DISPOSED without disposing any previously stored value.
        lazySet(DisposableHelper.DISPOSED);
        CrashReporter.report(new UnhandledErrorException(e));
    }

    @Override
    public void onStart() {
        // Starting also marks the reference disposed.
        lazySet(DisposableHelper.DISPOSED);
    }
}
