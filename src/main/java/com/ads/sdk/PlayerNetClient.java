/*
 * Implements the video engine's network client on one shared HTTP client, derived from the
 * app-wide client with 10-second connect, read and write timeouts. startTask builds a request from
 * the URL, the headers and, for method 1, a JSON POST body, then resets the state and hands the
 * request to executeRequest, which starts only if no call is running. The state moves from IDLE to
 * RUN to FINISH, or to STOP on cancel. Changes to state happen under the class lock, and STOP
 * makes both callbacks return without calling the listener.
 */
package com.ads.sdk;

import com.ss.ttvideoengine.net.TTVNetClient;
import com.ss.ttvideoengine.utils.Error;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;

import org.json.JSONObject;

public class PlayerNetClient extends TTVNetClient {
    /**
     * One HttpClient2 is shared by all instances and built lazily under a class lock.
     */
    public static HttpClient2 httpClient = null;
    public int state = 0;         //0:IDLE 1:RUN 2:FINISH 3:STOP
    public HttpCall2 activeCall;
    public static final MediaType JSON_MEDIA_TYPE
            = MediaType.parse("application/json");

    public PlayerNetClient() {
        //创建OkHttpClient实例对象
        if (httpClient == null) {
            // The second null check inside the lock stops two constructors that pass the first
            // check together from each building a client.
            synchronized (PlayerNetClient.class) {
                if (httpClient == null) {
                    HttpClient2.Builder builder = NetworkClientHolder.getInstance().
                            getClient().newBuilder();
                    builder.connectTimeout(10, TimeUnit.SECONDS);
                    builder.readTimeout(10, TimeUnit.SECONDS);
                    builder.writeTimeout(10, TimeUnit.SECONDS);
                    httpClient = builder.build();
                }
            }
        }
    }

    @Override
    public void cancel() {
        synchronized (PlayerNetClient.class) {
            state = 3;
        }
        // Only a call that has not executed yet is cancelled; state 3 by itself already makes the
        // callbacks discard any result.
        if((null != activeCall) && (!activeCall.isExecuted())) {
            activeCall.cancel();
        }
    }

    @Override
    public void startTask(String url, Map<String, String> headers, JSONObject jsonObject,
                          int method, CompletionListener listener) {
        Request2.RequestBuilder builder = new Request2.RequestBuilder();
        builder.url(url);
        if (headers != null && headers.size() > 0) {
            for (String key : headers.keySet()) {
                builder.addHeader(key, headers.get(key));
            }
        }

        // Any method other than 1 leaves the request without a body; a null jsonObject would be
        // posted as the text "null" because String.valueOf is used.
        if(method == 1) {
            builder.post(RequestBody.create(JSON_MEDIA_TYPE,
                    String.valueOf(jsonObject)));
        }

        synchronized (PlayerNetClient.class) {
            // Resetting to IDLE lets a client that was cancelled or finished run a new request.
            state = 0;
        }

        executeRequest(builder.build(), listener);
    }

    public final void executeRequest(Request2 request, final CompletionListener listener) {
        synchronized (PlayerNetClient.class) {
            // Refuses to start while a call is running, or after a cancel that no startTask has
            // followed.
            if ((state == 3) || (state == 1)) {
                return;
            }
            state = 1;
        }

        activeCall = httpClient.newCall(request);
        activeCall.enqueue(new Callback4() {
            @Override
            public void onFailure(HttpCall2 call, IOException e) {
                AdLog2.e("TTPlayerNetwork", "onFailure:", e);
                synchronized (PlayerNetClient.class) {
                    if (state == 3) {
                        return;
                    }
                    state = 2;
                }
                if (listener != null) {
                    // Network failures reach the listener with a null JSON object and code -9994
                    // carrying the exception text.
                    Error error = new Error("", -9994, e.toString());
                    listener.onCompletion(null, error);
                }
            }

            @Override
            public void onResponse(HttpCall2 call, Response2 response) throws IOException {
                synchronized (PlayerNetClient.class) {
                    if (state == 3) {
                        return;
                    }
                    state = 2;
                }
                ResponseBody2 responseBody = null;
                JSONObject jsonObject = null;
                String httpResultMsg = null;
                int httpResultCode = -1;

                try {
                    responseBody = response.body();

                    try {
                        String json = responseBody.string();
                        jsonObject = new JSONObject(json);
                    } catch (Exception e) {
                        AdLog2.w("TTPlayerNetwork", "onResponse1: ", e);
                        httpResultMsg = e.toString();
                        httpResultCode = -9994;
                    }

                    // An unsuccessful response overrides any parse error with the HTTP status and
                    // message, while jsonObject keeps whatever body did parse.
                    if (!response.isSuccessful()) {
                        httpResultMsg = response.message();
                        httpResultCode = response.code();
                    }

                } finally {
                    // The body is closed in finally so it is released even if string() or the
                    // status checks throw.
                    if (responseBody != null) {
                        responseBody.close();
                    }
                }

                if (httpResultMsg == null) {
                    if (listener != null) {
                        listener.onCompletion(jsonObject, null);
                    }
                } else {
                    if (listener != null) {
                        // For example, a 404 response whose body is valid JSON yields
                        // onCompletion(json, Error with -9994, code 404 and the server's message).
                        listener.onCompletion(jsonObject, new Error("",  -9994,
                               httpResultCode, httpResultMsg));
                    }
                }
            }
        });
    }
}
