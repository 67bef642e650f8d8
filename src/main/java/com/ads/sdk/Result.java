package com.ads.sdk;

import javax.annotation.Nullable;

/**
 * Either the response of a call or the error that ended it.
 */
public final class Result<T> {
    @Nullable
    public final HttpResponse2<T> response;
    @Nullable
    public final Throwable error;

    public Result(@Nullable HttpResponse2<T> response, @Nullable Throwable error) {
        this.response = response;
        this.error = error;
    }

    public static <T> Result<T> of(HttpResponse2<T> response) {
        return new Result<>(response, null);
    }

    public static <T> Result<T> error(Throwable error) {
        return new Result<>(null, error);
    }
}
