/*
 * Turns a SourceEmitter into an Observable. Each subscription creates a CreateEmitter bound to the
 * observer, passes it to onSubscribe, then runs the source against it. Values are forwarded until
 * the emitter's held Disposable is disposed, and error or completion disposes it, so later signals
 * are dropped. An error that arrives after that is sent to CrashReporter instead.
 */
package com.ads.sdk;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.exceptions.Exceptions;

public final class ObservableCreate<T> extends Observable<T> {
    public final SourceEmitter<T> source;

    public ObservableCreate(SourceEmitter<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        CreateEmitter<T> parent = new CreateEmitter<T>(observer);
        // The observer gets the emitter before the source runs, so it can dispose it before any
        // value is emitted.
        observer.onSubscribe(parent);

        try {
            source.subscribe(parent);
        } catch (Throwable ex) {
            // Fatal throwables are rethrown by RxJava's helper; all others end the stream through
            // onError.
            Exceptions.throwIfFatal(ex);
            parent.onError(ex);
        }
    }


    public static final class CreateEmitter<T>
            extends AtomicReference<Disposable>
            implements ReadyProbe<T>, Disposable{

        public static final long serialVersionUID = -3434801548987643227L;

        public final Observer<? super T> downstream;

        public CreateEmitter(Observer<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSuccess(T t) {
            // A null value is turned into a NullPointerException error, which ends the stream
            // instead of passing null downstream.
            if (t == null) {
                onError(new NullPointerException("onNext called with null. " +
                        "Null values are generally not allowed in 2.x operators and sources."));
                return;
            }

            // isReady is true once the held Disposable is disposed, so values after termination
            // are dropped.
            if (!isReady()) {
                downstream.onNext(t);
            }
        }

        @Override
        public void onError(Throwable t) {
            if (!tryOnError(t)) {
                CrashReporter.report(t);
            }
        }

        public boolean tryOnError(Throwable t) {
            if (t == null) {
                t = new NullPointerException("onError called with null. " +
                        "Null values are generally not allowed in 2.x operators and sources.");
            }

            if (!isReady()) {
                // Release runs in finally so the emitter ends up disposed even if the downstream
                // onError throws; true means the error was delivered.
                try {
                    downstream.onError(t);
                } finally {
                    release();
                }
                return true;
            }
            return false;
        }

        @Override
        public void onComplete() {
            if (!isReady()) {
                try {
                    downstream.onComplete();
                } finally {
                    release();
                }
            }
        }

        @Override
        public void release() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isReleased() {
            return isReady();
        }

        @Override
        public boolean isReady() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public String toString() {
            return String.format("%s{%s}", CreateEmitter.class.getSimpleName(), super.toString());
        }



    }
}
