package com.ads.sdk;

import java.io.IOException;

/**
 * 可执行、可取消的请求
 */
public interface HttpCall2 extends HttpCall.PlainCall {
    /**
     * 获取请求
     */
    Request2 getRequest();

    /**
     * 执行请求
     */
    Response2 execute() throws IOException;

    /**
     * The callback receives the result of a request run through this method instead of execute.
     */
    void enqueue(Callback4 callback);

    /**
     * 取消请求
     */
    void cancel();

    /**
     * Reports whether this call has already been started.
     */
    boolean isExecuted();

    /**
     * Reports whether cancel() was called.
     */
    boolean isCanceled();
}
