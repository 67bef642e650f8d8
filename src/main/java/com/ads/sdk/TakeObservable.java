/*
 * Passes at most limit items from the source downstream, then completes and releases the upstream.
 * Items after that point are ignored, and a later error goes to CrashReporter.
 */
package com.ads.sdk;

public final class TakeObservable<T> extends SourceWrapper<T, T> {
    public final long limit;
    
    public TakeObservable(ObservableSource<T> source, long limit) {
        super(source);
        this.limit = limit;
    }
    
    @Override
    public void subscribeActual(Observer<? super T> observer) {
        source.subscribeObserver(new TakeSubscriber<>(observer, limit));
    }
    
    public static final class TakeSubscriber<T> implements Observer<T>, Disposable {
        public final Observer<? super T> downstream;
        /**
         * Counted down on each item; the item that brings it to zero ends the sequence.
         */
        public long remaining;
        public Disposable upstream;
        public boolean done;
        
        public TakeSubscriber(Observer<? super T> observer, long limit) {
            this.downstream = observer;
            this.remaining = limit;
        }
        
        @Override
        public void release() {
            upstream.release();
        }
        
        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                
                // A limit of 0 completes the downstream at once and never passes this subscriber
                // to it.
                if (remaining == 0L) {
                    done = true;
                    upstream.release();
                    EmptyDisposable.complete(downstream);
                } else {
                    downstream.onSubscribe(this);
                }
            }
        }
        
        @Override
        public boolean isReleased() {
            return upstream.isReleased();
        }
        
        @Override
        public void onNext(T item) {
            if (!done) {
                // Post-decrement: with limit 2 the first item sees 2 and the second sees 1, the
                // last, so onComplete runs right after delivering it, and later items are ignored
                // once done is set.
                long left = remaining--;
                
                if (left > 0L) {
                    boolean last = (left == 1L);
                    
                    downstream.onNext(item);
                    
                    if (last) {
                        onComplete();
                    }
                }
            }
        }
        
        @Override
        public void onError(Throwable error) {
            // After completion an error has no receiver, so it goes to CrashReporter instead.
            if (done) {
                CrashReporter.report(error);
            } else {
                done = true;
                upstream.release();
                downstream.onError(error);
            }
        }
        
        @Override
        public void onComplete() {
            if (!done) {
                done = true;
                upstream.release();
                downstream.onComplete();
            }
        }
    }
}
