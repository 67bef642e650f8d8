package com.ads.sdk;

import javax.annotation.Nullable;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * An HTTP response with its converted body: body() for a 2xx answer, errorBody() for any other.
 */
public final class HttpResponse2<T> {
    public final Response rawResponse;
    @Nullable
    public final T body;
    @Nullable
    public final ResponseBody errorBody;

    public HttpResponse2(Response rawResponse, @Nullable T body, @Nullable ResponseBody errorBody) {
        this.rawResponse = rawResponse;
        this.body = body;
        this.errorBody = errorBody;
    }

    public int code() {
        return rawResponse.code();
    }

    public String message() {
        return rawResponse.message();
    }

    public boolean isSuccessful() {
        return rawResponse.isSuccessful();
    }

    @Nullable
    public T body() {
        return body;
    }

    @Nullable
    public ResponseBody errorBody() {
        return errorBody;
    }
}
