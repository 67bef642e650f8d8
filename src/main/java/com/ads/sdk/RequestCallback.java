/*
 * Handles the outcome of one ApiRequest call. Failures are retried by re-enqueuing the same
 * request with this same callback until the request's retry limit is reached. A successful
 * response has its body converted to the type the listener asks for and is posted to the request's
 * handler as a DeliverTask. Cancelled, unsuccessful and failing calls go through the request's
 * notifyListener instead.
 */
package com.ads.sdk;

import java.io.IOException;
import java.net.SocketException;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestCallback implements Callback4 {
    public final ApiRequest request;
    public final ResponseCallback callback;

    public RequestCallback(ApiRequest r, ResponseCallback cb) {
        request = r;
        callback = cb;
    }

    @Override
    public void onFailure(HttpCall2 httpCall, IOException e) {
        // A SocketException is never retried, and a limit of 0 or less disables retries. With a
        // limit of 2 and attempts starting at 0, the request is sent up to three times.
        if (e instanceof SocketException || request.attempts >= request.baseRequestRetryLimit || request.baseRequestRetryLimit <= 0) {
            request.notifyListener(callback, -1, "unknown", e);
            return;
        }
        // 重试
        request.attempts ++;
        request.client.newCall(httpCall.getRequest()).enqueue(this);
    }

    @Override
    public void onResponse(HttpCall2 httpCall, Response2 response) throws IOException {
        ResponseBody2 httpBody = null;
        try{
            // A cancelled call is reported as a cancel here, and no success is delivered.
            if (httpCall.isCanceled()) {
                request.notifyListener(callback, -1, "cancel", new IOException("Canceled!"));
                return;
            }
            if (!response.isSuccessful()) {
                request.notifyListener(callback, response.code(), response.message(), null);
                return;
            }
            int code = response.code();
            String message = response.message();
            // With no listener the body is never read, but it is still closed in finally.
            if (callback != null) {
                Class<?> clazz = callback.getResponseType();
                Object content;
                if (clazz == JSONObject.class) {
                    JSONObject jsonObject = JsonUtils.toJsonObject(response.body());
                    content = jsonObject;
                } else if (clazz == JSONArray.class) {
                    JSONArray jsonArray = JsonUtils.toJsonArray(response.body());
                    content = jsonArray;
                } else {
                    String result = JsonUtils.toStringSafe(response.body());
                    content = result;
                }
                HttpResponse3 httpResponse = HttpResponse3.create(request, content);
                httpResponse.setCode(code);
                httpResponse.setMessage(message);
                httpResponse.setHeaders(JsonUtils.toMap(response));
                // 在主线程回调结果
                // 交付任务
                request.handler.post(new DeliverTask(this, httpResponse));
            }
        } catch (Throwable t) {
            // Parsing or conversion errors end here and are reported with code -1.
            request.notifyListener(callback, -1, "known", t);
        } finally {
            try{
                // Closing is attempted on every path, including the early returns above.
                httpBody = response.body();
                httpBody.close();
            }catch (Throwable e){

            }
        }
    }

    public interface MessageCallback {
        @AnyThread
        void onMessage(@NonNull RequestCallback.CallbackMessage msg);
    }

    public static final class CallbackMessage {
        public CallbackMessage(@Nullable String message) {
        }
    }
}
