/*
 * Sends HTTP GET and POST requests on a background pool and delivers each result to a
 * ResponseCallback2 on the Android main thread. getWithDomain or post turns the parameter map into
 * a payload with buildQuery, and sendRequest queues doRequest on the shared executor. doRequest
 * builds the URL, opens the connection through openConnection2, parses the reply into a
 * ResponsBean and posts a Message to the static ResponseHandler, which picks onResponse or
 * onFailure by message.what. The executor and handler are static fields set by the constructor, so
 * getInstance must run before either is used.
 */
package com.ads.sdk;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.bx.adsdk.bean.ResponsBean;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class HttpUtils {
    public static HttpUtils instance;
    public static ExecutorService executor;

    public HttpUtils() {
        mHandler = new ResponseHandler();
        // With a core size of zero and an unbounded queue, ThreadPoolExecutor queues tasks instead
        // of adding threads, so requests run one at a time on a single worker that ends after 60
        // idle seconds.
        executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                new LinkedBlockingDeque<Runnable>());
    }

    /**
     * Double-checked lazy creation; the first call also creates the static handler and executor
     * that sendRequest and doRequest rely on.
     */
    public static HttpUtils getInstance() {
        if (instance == null) {
            synchronized (HttpUtils.class) {
                if (instance == null) {
                    instance = new HttpUtils();
                }
            }
        }
        return instance;
    }

    // 工具方法
    public static String buildQuery(Map<String, Object> params, String method) {
        // For GET, joins the non-null entries as key=value pairs with each value passed through
        // Uri.encode, so {a=1, b="x y"} gives "a=1&b=x%20y". Any other method gets the whole map
        // as Gson JSON, and null params give an empty string.
        StringBuilder result = new StringBuilder();
        if (params != null) {
            if ("GET".equals(method)) {
                for (String key : params.keySet()) {
                    Object value = params.get(key);
                    if (value == null) {
                        continue;
                    }
                    result.append(String.format("%s=%s", key, Uri.encode(String.valueOf(value))));
                    result.append("&");
                }
                String str = result.toString();
                if (!TextUtils.isEmpty(str) && str.endsWith("&")) {
                    str = str.substring(0, str.length() - 1);
                }
                return str;
            } else {
                return result.append(new Gson().toJson(params)).toString();
            }
        }
        return result.toString();
    }

    public static void post(String typePath, Map<String, Object> params,
                            ResponseCallback2 callback) {
        post(ApiConfig.DOMAIN, typePath, params, callback);
    }

    // 网络请求入口
    public static void getWithDomain(String host, String typePath, Map<String, Object> params,
                                     ResponseCallback2 callback) {
        try {
            // An exception thrown before the task is queued is only printed, so the callback is
            // not called.
            sendRequest(host, typePath, "GET", buildQuery(params, "GET"), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void post(String host, String typePath, Map<String, Object> params,
                            ResponseCallback2 callback) {
        try {
            sendRequest(host, typePath, "POST", buildQuery(params, "POST"), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 请求发起点
    public static void sendRequest(String host, String typePath, String method, String params,
                                   ResponseCallback2 callback) {
        HttpUtils httpUtils = HttpUtils.getInstance();
        Runnable runnable = () -> httpUtils.doRequest(host, typePath, method, params, callback);
        httpUtils.execute(runnable);
    }

    public static ResponseHandler mHandler;

    /**
     * Bound to the main looper, so every callback it invokes runs on the UI thread.
     */
    public static class ResponseHandler extends Handler {
        public ResponseHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ResponsBean responseData = (ResponsBean) msg.obj;
            // what 1 means a 200 reply was read and parsed; what 2 means a non-200 status or an
            // exception. Any other value invokes nothing.
            switch (msg.what) {
                case 1:
                    if (responseData.mCallback != null) {
                        responseData.mCallback.onResponse(responseData);
                    }
                    break;
                case 2:
                    if (responseData.mCallback != null) {
                        // Failure always reports the fixed code "-1"; the exception, if any, stays
                        // in mException.
                        responseData.mCallback.onFailure("-1", "连接失败");
                    }
                    break;
            }
        }
    }

    /**
     * Drains the stream in 1024-byte chunks and closes it, decoding with the platform default
     * charset. Any error, including a null stream, is logged and yields null.
     */
    public final String readStream(InputStream in) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int i = -1;
            while ((i = in.read(buffer)) != -1) {
                out.write(buffer, 0, i);
            }
            out.close();
            in.close();
            byte[] data = out.toByteArray();
            return new String(data);
        } catch (Exception e) {
            Log.e("HttpUtils", e.toString());
            return null;
        }
    }

    /**
     * 打开连接
     */
    public final HttpURLConnection openConnection2(String url, String method, String params) {
        // Opens and connects with 3-second connect and read timeouts and no caching; for POST the
        // params string is written as the body. Any failure is printed and null is returned.
        try {
            URL mUrl = new URL(url);
            HttpURLConnection httpConn = (HttpURLConnection) mUrl.openConnection();
            httpConn.setConnectTimeout(3000);
            httpConn.setReadTimeout(3000);
            httpConn.setUseCaches(false);
            // setDoOutput has to be set before connect, and without it getOutputStream below would
            // throw.
            if ("POST".equals(method)) {
                httpConn.setDoOutput(true);
            }
            httpConn.setRequestMethod(method);
            httpConn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            httpConn.connect();
            if ("POST".equals(method)) {
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter
                        (httpConn.getOutputStream()));
                writer.write(params);
                writer.flush();
                writer.close();
            }
            return httpConn;
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    public final void execute(Runnable runnable) {
        if (executor != null) {
            executor.execute(runnable);
        }
    }

    /**
     * Used for replies that are not JSON objects: code "0" with the raw text as data.
     */
    public final void setResult(String response, ResponsBean responseData) {
        responseData.code = "0";
        responseData.data = response;
    }

    /**
     * Reads code, desc or msg, and data from a JSON object. A missing code or data key throws
     * inside the try; since the fields are assigned only after every read, responseData then keeps
     * its earlier values.
     */
    public final void parseJson(String response, ResponsBean responseData) {
        try {
            JSONObject jObject = new JSONObject(response);
            String mCode = jObject.getString("code");
            String mDesc = "";
            // desc wins over msg; if both are absent or null, desc stays empty.
            if (!jObject.isNull("desc")) {
                mDesc = jObject.getString("desc");
            } else if (!jObject.isNull("msg")) {
                mDesc = jObject.getString("msg");
            }
            String mData = jObject.getString("data");
            responseData.code = mCode;
            responseData.desc = mDesc;
            responseData.data = mData;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the executor thread: builds the URL, opens the connection, fills a ResponsBean and a
     * debug log, then posts a Message to mHandler. The connection is disconnected in finally on
     * every path past the host check.
     */
    public final void doRequest(String host, String typePath, String method, String params, ResponseCallback2 mCallback) {
        StringBuilder debugInfo;
        ResponsBean responseData;
        Message message;
        HttpURLConnection connection = null;
        // An empty host is reported straight to the callback on this worker thread, not through
        // mHandler, and no request is made.
        if (TextUtils.isEmpty(host)) {
            if (mCallback != null) {
                mCallback.onFailure("-999", "domain为空");
            }
            return;
        }
        debugInfo = new StringBuilder("开始请求\n");
        debugInfo.append("请求参数:" + params);
        debugInfo.append("\n");
        responseData = new ResponsBean();
        responseData.mCallback = mCallback;
        message = Message.obtain();
        try {
            StringBuilder urlBuilder = new StringBuilder(host);
            if (!TextUtils.isEmpty(typePath)) {
                urlBuilder.append(typePath);
            }
            if ("GET".equals(method) && !TextUtils.isEmpty(params)) {
                urlBuilder.append("?");
                urlBuilder.append(params);
            }
            debugInfo.append("请求方法:" + method);
            debugInfo.append("\n");
            debugInfo.append("请求url:" + urlBuilder.toString());
            debugInfo.append("\n");
            connection = openConnection2(urlBuilder.toString(), method, params);
            // If openConnection2 returned null, this throws NullPointerException, which the catch
            // turns into a what 2 message.
            int responseCode = connection.getResponseCode();
            debugInfo.append("返回code:" + responseCode);
            debugInfo.append("\n");
            // Only 200 counts as success; any other status, including other 2xx codes, takes the
            // failure path and logs the error body.
            if (responseCode == 200) {
                handleResponse(debugInfo, responseData, message, connection, urlBuilder);
            } else {
                InputStream errorStream = connection.getErrorStream();
                message.what = 2;
                debugInfo.append("请求失败:" + readStream(errorStream));
                debugInfo.append("\n");
            }
            SdkLog.log("HttpUtils", debugInfo.toString());
            message.obj = responseData;
            mHandler.sendMessage(message);
        } catch (Exception exception) {
            message.what = 2;
            responseData.mException = exception;
            message.obj = responseData;
            mHandler.sendMessage(message);
            SdkLog.logError(exception.getMessage(), debugInfo.toString());
            exception.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public final void handleResponse(StringBuilder debugInfo, ResponsBean responseData, Message message, HttpURLConnection connection, StringBuilder urlBuilder) throws IOException {
        debugInfo.append("请求成功:");
        debugInfo.append("\n");
        BufferedInputStream bf = new BufferedInputStream(connection.getInputStream());
        String response = readStream(bf);
        debugInfo.append("响应结果:" + response);
        debugInfo.append("\n");
        // A non-empty body starting with "{" is treated as a JSON object; anything else, such as
        // "ok", goes to setResult.
        boolean isContent = !TextUtils.isEmpty(response) && response.startsWith("{");
        if (isContent) {
            parseJson(response, responseData);
        } else {
            setResult(response, responseData);
        }
        parseJson(response, responseData);
        message.what = 1;
    }
}
