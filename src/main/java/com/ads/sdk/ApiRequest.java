/*
 * Builds an HTTP request from the url, tag, params and headers fields inherited from BaseRequest
 * and sends it asynchronously. The constructor takes the client, application context and handler
 * from process-wide holders, so every instance shares the same client and callback handler.
 * execute builds the request, posts onStart to the handler and enqueues the call with a
 * RequestCallback, which retries failures and posts the parsed response back through the same
 * handler.
 */
package com.ads.sdk;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;

public class ApiRequest extends BaseRequest<ApiRequest> {
    public HttpClient2 client;
    public Context context;
    public Handler handler;

    public ApiRequest() {
        MediaType.parse("application/json;charset=utf-8");
        client = NetworkClientHolder.getInstance().getClient();
        context = AppContextProvider.getContext();
        handler = NetworkClientHolder.getInstance().getMainHandler();
    }

    public void execute(final ResponseCallback callback) {
        // 1, 构建请求对象
        Request2 request = buildRequest();
        // 2, 通知 listener 已经 Start
        if (callback != null) {
            // onStart is posted instead of called directly. RequestCallback also delivers
            // successful results by posting to this handler, so onStart is queued ahead of any
            // successful response.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onStart(ApiRequest.this);
                }
            });
        }
        // 3, 创建并发送调用任务
        client.newCall(request).enqueue(new RequestCallback(this, callback));
    }

    /**
     * 创建请求头
     */
    public final Headers buildHeaders(Map<String, String> headersMap) {
        try {
            Headers.Builder headersBuilder = new Headers.Builder();
            Set<String> keys = headersMap.keySet();
            String key;
            String value;
            for (Iterator<String> i = keys.iterator(); i.hasNext(); ) {
                key = i.next();
                // Empty or null keys are skipped and a null value becomes an empty string, so the
                // map {"A": null, "": "x"} yields the single header A with an empty value.
                if (!TextUtils.isEmpty(key)) {
                    value = headersMap.get(key);
                    headersBuilder.add(key, value == null ? "" : value);
                }
            }
            return headersBuilder.build();
        } catch (Throwable t) {
        }
        // Any failure ends here, including a null map, and buildRequest then sends no custom
        // headers.
        return null;
    }

    /**
     * 创建表单
     */
    public final FormBody buildForm(Map<String, String> paramsMap) {
        FormBody.FormBuilder formBuilder = new FormBody.FormBuilder();
        // A null or empty map gives null rather than an empty form, so callers must check the
        // result before attaching a body.
        if (paramsMap != null && !paramsMap.isEmpty()) {
            Set<String> keys = paramsMap.keySet();
            for (Iterator<String> i = keys.iterator(); i.hasNext(); ) {
                String key = i.next();
                formBuilder.add(key, paramsMap.get(key));
            }
            return formBuilder.build();
        }
        return null;
    }

    /**
     * 创建请求对象
     */
    public final Request2 buildRequest() {
        Request2.RequestBuilder requestBuilder = new Request2.RequestBuilder();
        requestBuilder.url(url);
        if (tag != null) requestBuilder.tag(tag);
        // 表单参数
        Map<String, String> params = this.params;
        if (params != null && !params.isEmpty()) {
            FormBody formBody = buildForm(params);
            if (formBody != null) requestBuilder.body(formBody);
        }
        // headers 请求头
        Map<String, String> headers = this.headers;
        if (headers != null && !headers.isEmpty()) {
            Headers requestHeaders = buildHeaders(headers);
            if (requestHeaders != null) requestBuilder.headers(requestHeaders);
        }
        return requestBuilder.build();
    }
}
