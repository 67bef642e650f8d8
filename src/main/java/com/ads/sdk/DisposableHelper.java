/*
 * Manages a disposable slot held in an AtomicReference, using the single DISPOSED constant as a
 * terminal marker that no later value replaces. setOnce fills an empty slot only once, replace
 * swaps the current value unless the slot is already disposed, and dispose swaps in the marker and
 * releases whatever was there before. Misuse, such as setting a slot twice, is sent to
 * CrashReporter rather than thrown.
 */
package com.ads.sdk;

import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.atomic.AtomicReference;

public enum DisposableHelper implements Disposable {
    
    DISPOSED;

    public static boolean isDisposed(Disposable disposable) {
        return disposable == DISPOSED;
    }

    public static boolean setOnce(AtomicReference<Disposable> atomicReference, Disposable disposable) {
        ObjectHelper.requireNonNull(disposable, "d is null");
        if (atomicReference.compareAndSet(null, disposable)) {
            return true;
        } 
        // The slot was already taken, so the incoming disposable is released; it is reported as an
        // error only when the slot holds something other than DISPOSED.
        disposable.release();
        if (atomicReference.get() != DISPOSED) {
            reportDisposableSet();
        }
        return false;
    }

    public static boolean replace(AtomicReference<Disposable> atomicReference, Disposable disposable) {
        Disposable disposable2;
        // Retries the compare-and-set until no other thread has changed the slot in between; the
        // value being replaced is not released.
        do {
            disposable2 = atomicReference.get();
            if (disposable2 == DISPOSED) {
                if (disposable != null) {
                    disposable.release();
                }
                return false;
            }
        } while (!atomicReference.compareAndSet(disposable2, disposable));
        return true;
    }

    public static boolean dispose(AtomicReference<Disposable> atomicReference) {
        Disposable disposable = atomicReference.get();
        DisposableHelper disposableHelper = DISPOSED;
        // The plain read avoids an atomic write when the slot is already disposed; getAndSet then
        // ensures that only one caller sees the old value, releases it and returns true.
        if (disposable == disposableHelper || (disposable = atomicReference.getAndSet(disposableHelper)) == disposableHelper) {
            return false;
        }
        if (disposable != null) {
            disposable.release();
        }
        return true;
    }

    /**
     * Returns true only when current is null and next is non-null; if current is already set, next
     * is released and the duplicate is reported.
     */
    public static boolean validate(Disposable disposable, Disposable disposable2) {
        if (disposable2 == null) {
            CrashReporter.report(new NullPointerException("next is null"));
            return false;
        } else if (disposable != null) {
            disposable2.release();
            reportDisposableSet();
            return false;
        } else {
            return true;
        }
    }

    public static void reportDisposableSet() {
        CrashReporter.report(new StateException("Disposable already set!"));
    }
    

    @Override
    public boolean isReleased() {
        return true;
    }

    @Override
    public void release() {
    }
}
