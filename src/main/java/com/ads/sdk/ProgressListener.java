/*
 * Callback for the result, completion and failure of a running task.
 */
package com.ads.sdk;

import io.reactivex.annotations.NonNull;

/**
 * 进度监听
 */
public interface ProgressListener<T> {

  void onSuccess(@NonNull T t);

  void onComplete();

  void onError(@NonNull Throwable error);
}
