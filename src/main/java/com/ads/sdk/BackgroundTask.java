/*
 * Runs doInBackground on a scheduler and delivers progress, completion and errors on the scheduler
 * from ThreadSchedulers.mainThread(), in the manner of AsyncTask. executeOnExecutor releases any
 * earlier subscription, stores params, calls onPreExecute on the calling thread, then subscribes
 * to an observable built from subscribeAction with the chosen backpressure mode. subscribeAction
 * keeps the emitter so publishProgress can push values, stores the result field and completes, or
 * forwards the exception. The three consumer fields then route progress to onProgressUpdate,
 * errors to a log call and completion to onPostExecute with the stored result.
 */
package com.ads.sdk;

import io.reactivex.Emitter;
import io.reactivex.annotations.NonNull;

/**
 * AsyncTask的替代方案
 * 无需关注线程管理
 */
public abstract class BackgroundTask<Params, Progress, Result>
{

    public Params[] params;
    public Result result;
    public Emitter<Progress[]> emitter;
    public Disposable disposable;

    public BackpressureMode backpressureMode = BackpressureMode.BUFFER;

    public SubscribeAction<Progress[]> subscribeAction = new SubscribeAction<Progress[]>()
    {
        @Override
        public void subscribe(@NonNull ValueEmitter<Progress[]> progressEmitter) throws Exception
        {
            // The emitter is stored before doInBackground runs so that publishProgress calls made
            // inside it reach onProgressConsumer.
            emitter = progressEmitter;
            try
            {
                // The result goes into a field because onComplete carries no value;
                // onCompleteAction reads it back for onPostExecute.
                result = doInBackground(params);
                progressEmitter.onComplete();
            } catch (Exception exception)
            {
                // On failure only onErrorConsumer runs, which logs the error, so onPostExecute is
                // not called.
                progressEmitter.onError(exception);
            }
        }
    };

    public abstract Result doInBackground(Params... params);

    /**
     * 当任务在后台运行时，调用此方法可以通知结果
     * 每次调用此方法，都会回调onProgressUpdate方法，给出更新结果
     * 此回调方法可在主线程执行
     *
     * @param progressUpdates 进度值
     */
    @SafeVarargs
    public final void publishProgress(Progress... progressUpdates)
    {
        // Before the task is executed the emitter is still null, so progress published then is
        // dropped without error.
        if (emitter != null)
        {
            emitter.onNext(progressUpdates);
        }
    }

    public ValueConsumer<Progress[]> onProgressConsumer = new ValueConsumer<Progress[]>()
    {
        @Override
        public void accept(@NonNull Progress[] progressUpdates) throws Exception
        {
            onProgressUpdate(progressUpdates);
        }
    };
    public ValueConsumer<Throwable> onErrorConsumer = new ValueConsumer<Throwable>()
    {
        @Override
        public void accept(@NonNull Throwable throwable) throws Exception
        {
            CleanLogger.logErrorWithStack("RxTask onError", throwable);
        }
    };

    /**
     * 当任务成功完成时，就会回调此方法
     * 可在主线程更新UI
     *
     * @param result 执行结果
     */
    public void onPostExecute(Result result)
    {
    }

    public ActionCallback onCompleteAction = new ActionCallback()
    {
        @Override
        public void run() throws Exception
        {
            onPostExecute(result);
        }
    };

    public void onPreExecute()
    {
    }

    public void onProgressUpdate(Progress... values)
    {
    }

    @SafeVarargs
    public final BackgroundTask execute(Params... params)
    {
        return this.executeOnExecutor(ThreadPoolProvider.getExecutorInstance(), params);
    }

    @SafeVarargs
    public final BackgroundTask executeOnExecutor(Scheduler executor, Params... params)
    {
        // Calling execute again on the same task releases the previous subscription before the
        // field is replaced.
        if (this.disposable != null)
        {
            this.disposable.release();
        }
        this.params = params;
        this.onPreExecute();
        this.disposable = ObservableBuilder.create(subscribeAction, backpressureMode)
                .subscribeOn(executor)
                .observeOn(ThreadSchedulers.mainThread())
                .subscribe(onProgressConsumer, onErrorConsumer, onCompleteAction);
        return this;
    }

    public void cancel()
    {
        if (disposable != null)
        {
            disposable.release();
        }
    }

    public boolean isCancelled()
    {
        // A task that was never executed reports true here, since disposable is still null.
        return disposable == null || disposable.isReleased();
    }

}
