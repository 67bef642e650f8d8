/*
 * Emits consecutive Long values, counting up from start, one per period after initialDelay, and
 * completes after emitting end. Each subscriber gets its own IntervalObserver, which holds the
 * counter and the Disposable of the scheduled task; disposing it cancels the ticks.
 */
package com.ads.sdk;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class IntervalObservable extends Observable<Long> {
	public final Scheduler scheduler;
	public final long initialDelay;
	public final long period;
	public final TimeUnit unit;
	public final long start;
	public final long end;

	public IntervalObservable(long start, long end, long initialDelay, long period, TimeUnit unit, Scheduler scheduler) {
		this.initialDelay = initialDelay;
		this.period = period;
		this.unit = unit;
		this.scheduler = scheduler;
		this.start = start;
		this.end = end;
	}

	public void subscribeActual(Observer<? super Long> s) {
		IntervalObserver is = new IntervalObserver(s, this.start, this.end);
		// onSubscribe runs before scheduling so the observer can dispose before the first tick.
		s.onSubscribe(is);
		Scheduler sch = this.scheduler;
		// A DirectScheduler's worker is stored as the disposable before the periodic task starts,
		// so disposing the observer disposes the worker too.
		if (sch instanceof DirectScheduler) {
			Scheduler.Worker w = sch.createWorker();
			is.replace(w);
			w.schedulePeriodically(is, this.initialDelay, this.period, this.unit);
		} else {
			is.replace(sch.schedulePeriodicallyDirect(is, this.initialDelay, this.period, this.unit));
		}

	}

	public static final class IntervalObserver extends AtomicReference<Disposable> implements Disposable, Runnable {
		public static final long serialVersionUID = 1891866368734007884L;
		public final Observer<? super Long> observer;
		public long current;
		public final long end;

		public IntervalObserver(Observer<? super Long> observer, long current, long end) {
			this.observer = observer;
			this.current = current;
			this.end = end;
		}

		public void release() {
			DisposableHelper.dispose(this);
		}

		public void replace(Disposable d) {
			DisposableHelper.setOnce(this, d);
		}

		public boolean isReleased() {
			return get() == DisposableHelper.DISPOSED;
		}

		/**
		 * With start 3 and end 5, the ticks emit 3, 4 and 5; after 5 the observer is disposed and
		 * completes.
		 */
		public void run() {
			if (!this.isReleased()) {
				long c = this.current;
				this.observer.onNext(c);
				if (c == this.end) {
					// Disposing before onComplete makes any later tick stop at the isReleased
					// check.
					DisposableHelper.dispose((AtomicReference) this);
					this.observer.onComplete();
				} else {
					++this.current;
				}

			}
		}
	}
}
