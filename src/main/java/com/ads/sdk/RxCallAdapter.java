/*
 * Adapts an HttpCall into a reactive type in steps. It picks the source (CallObservable when
 * async, CallExecuteObservable otherwise), then optionally wraps it in ResultObservable or
 * BodyObservable, then optionally subscribes on the given scheduler. Finally it converts the
 * result to a Flowable, Single, Maybe or Completable, or returns it as an Observable passed
 * through CrashReporter.wrap.
 */
package com.ads.sdk;

import java.lang.reflect.Type;

import javax.annotation.Nullable;

public final class RxCallAdapter<R> implements CallAdapter<R, Object> {
    public final Type responseType;
    @Nullable
    public final Scheduler scheduler;
    public final boolean isAsync;
    public final boolean isResult;
    public final boolean isBody;
    public final boolean isFlowable;
    public final boolean isSingle;
    public final boolean isMaybe;
    public final boolean isCompletable;

    public RxCallAdapter(Type responseType, @Nullable Scheduler scheduler, boolean isAsync, boolean isResult, boolean isBody, boolean isFlowable, boolean isSingle, boolean isMaybe, boolean isCompletable) {
        this.responseType = responseType;
        this.scheduler = scheduler;
        this.isAsync = isAsync;
        this.isResult = isResult;
        this.isBody = isBody;
        this.isFlowable = isFlowable;
        this.isSingle = isSingle;
        this.isMaybe = isMaybe;
        this.isCompletable = isCompletable;
    }

    public Type responseType() {
        return this.responseType;
    }

    public Object adapt(HttpCall<R> call) {
        Observable<? extends Object> observable;
        if (this.isAsync) {
            observable = new CallObservable<>(call);
        } else {
            observable = new CallExecuteObservable<>(call);
        }

        // If both isResult and isBody are true, isResult wins and the body wrapper is skipped.
        if (this.isResult) {
            observable = new ResultObservable(observable);
        } else if (this.isBody) {
            observable = new BodyObservable(observable);
        }

        Scheduler scheduler = this.scheduler;
        // A null scheduler adds no subscribeOn step, so the subscription thread is left as it is.
        if (scheduler != null) {
            observable = observable.subscribeOn(scheduler);
        }

        // The flags are checked in order Flowable, Single, Maybe, Completable; for example,
        // isSingle and isMaybe both true yields a Single.
        if (this.isFlowable) {
            return observable.toFlowable(BackpressureMode.LATEST);
        } else {
            return this.isSingle ? observable.toSingle() :
                    this.isMaybe ? observable.toMaybe() : this.isCompletable ?
                            observable.toCompletable() : CrashReporter.wrap(observable);
        }
    }
}
