/*
 * Singleton task executor that forwards main-thread posting, main-thread checks and disk-IO
 * execution to a delegate executor, which starts as a DefaultTaskExecutor. Callers reach it
 * through getInstance, which builds one instance lazily.
 */
package com.ads.sdk;

import android.arch.core.executor.DefaultTaskExecutor;
import android.arch.core.executor.TaskExecutor;
import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

import java.util.concurrent.Executor;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ArchTaskExecutor extends TaskExecutor {
	public static volatile ArchTaskExecutor sInstance;

	static {
		/*
		 * This executor runs tasks on Disk IO thread.
		 */
		new Executor() {
			@Override
			public void execute(@NonNull Runnable command) {
				getInstance().executeOnDiskIO(command);
			}
		};

		/*
		 * This executor runs tasks on the main thread.
		 */
		new Executor() {
			@Override
			public void execute(@NonNull Runnable command) {
				getInstance().postToMainThread(command);
			}
		};
	}

	@NonNull
	public TaskExecutor mDefaultTaskExecutor;
	@NonNull
	public TaskExecutor mTaskExecutor;

	public ArchTaskExecutor() {
		mDefaultTaskExecutor = new DefaultTaskExecutor();
		// mTaskExecutor starts equal to the default one, so every override below delegates to a
		// working executor before anything else is assigned.
		mTaskExecutor = mDefaultTaskExecutor;
	}

	@NonNull
	public static ArchTaskExecutor getInstance() {
		// This fast path reads the volatile field without locking; the second null check inside
		// the lock keeps two threads that both saw null from each creating an instance.
		if (sInstance != null) {
			return sInstance;
		}
		synchronized (ArchTaskExecutor.class) {
			if (sInstance == null) {
				sInstance = new ArchTaskExecutor();
			}
		}
		return sInstance;
	}

	@Override
	public void postToMainThread(Runnable runnable) {
		mTaskExecutor.postToMainThread(runnable);
	}

	@Override
	public boolean isMainThread() {
		return mTaskExecutor.isMainThread();
	}

	@Override
	public void executeOnDiskIO(Runnable runnable) {
		mTaskExecutor.executeOnDiskIO(runnable);
	}
}
