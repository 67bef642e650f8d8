/*
 * Sends one HTTP request on a background thread and passes the result to a subclass's onResponse.
 * startRequest stores the method code, content-type code and body, then posts to a handler on a
 * new HandlerThread. That handler's callback runs performRequest and, after a delay, tries again
 * until an attempt succeeds or maxAttempts runs out. performRequest opens the connection to url,
 * applies the method, headers and body, and fills responseCode and responseBody. The running flag
 * stops a second startRequest from starting while one is in progress.
 */
package com.ads.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public abstract class HttpRequest2 {
    public HttpURLConnection connection = null;
    /**
     * In milliseconds; it is used for both the connect and read timeouts and as the delay before a
     * retry.
     */
    public int timeout = 10000;
    /**
     * startRequest sets this to 2 on every call.
     */
    public int maxAttempts = 1;
    public int attempt = 0;
    public Handler handler;
    public byte[] body;
    /**
     * Code mapped by setRequestMethod: 1 POST, 3 PUT, 4 DELETE, 5 HEAD, 6 TRACE, any other value
     * GET.
     */
    public int requestMethod;
    /**
     * Code mapped by addHeaders: 1 JSON, 2 octet-stream, any other value sends no Content-Type.
     */
    public int contentType;
    public String sessionId;
    public String url = "";
    /**
     * Stays -1 until a response code is read; neither it nor responseBody is reset between
     * requests.
     */
    public int responseCode = -1;
    public byte[] responseBody = null;
    public Context context;
    public HandlerThread handlerThread;
    public boolean running;
    public boolean bypassProxy = false;

    public HttpRequest2(Context context, String sessionId) {
        // A null or empty id is stored as "", so the Cookie header is built from a non-null value.
        if (sessionId == null || sessionId.length() <= 0) {
            sessionId = "";
        }
        this.context = context;
        this.sessionId = sessionId;
    }

    public final void setRequestMethod(int requestMethod) throws ProtocolException {
        String method = "GET";
        switch (requestMethod) {
            case 1:
                method = "POST";
                break;
            case 3:
                method = "PUT";
                break;
            case 4:
                method = "DELETE";
                break;
            case 5:
                method = "HEAD";
                break;
            case 6:
                method = "TRACE";
                break;
        }
        this.connection.setRequestMethod(method);
    }

    public final void setRequestParams(int requestMethod, int contentType, byte[] data) {
        this.requestMethod = requestMethod;
        this.contentType = contentType;
        this.body = data;
    }

    public final boolean performRequest() {
        boolean result = true;
        try {
            URL url = new URL(this.url);
            // With bypassProxy, a fresh TLS context with default keys and trust becomes the
            // default HTTPS socket factory for the whole process, and the connection skips any
            // proxy.
            if (this.bypassProxy) {
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(null, null, null);
                HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
                this.connection = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
            } else {
                this.connection = (HttpURLConnection) url.openConnection();
            }
            this.connection.setConnectTimeout(this.timeout);
            this.connection.setReadTimeout(this.timeout);
            setRequestMethod(this.requestMethod);
            addHeaders(this.contentType);
            // A body is written only when non-empty; otherwise the method is sent with no content
            // and output mode stays off.
            if (this.body != null && this.body.length > 0) {
                this.connection.setDoOutput(true);
                OutputStream outputStream = this.connection.getOutputStream();
                outputStream.write(this.body);
                outputStream.flush();
                outputStream.close();
            }
            this.connection.connect();
            InputStream inputStream = null;
            // Failures while reading the status or body are swallowed here. For example, an error
            // status makes getInputStream throw, yet the attempt still counts as a success and
            // onResponse still runs.
            try {
                this.responseCode = this.connection.getResponseCode();
                inputStream = this.connection.getInputStream();
                this.responseBody = readBytes(inputStream);
            } catch (Throwable e) {
            }
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (Throwable th) {
            th.printStackTrace();
            result = false;
        } finally {
            // The connection is disconnected and cleared even after a failure, so each attempt
            // opens a new one.
            if (this.connection != null) {
                this.connection.disconnect();
                this.connection = null;
            }
        }
        // Success here means only that no exception escaped; onResponse's return value is ignored.
        if (result) {
            onResponse(this.responseCode, this.responseBody);
        }
        return result;
    }

    public final void addHeaders(int requestType) {
        String contentType = "";
        switch (requestType) {
            case 1:
                contentType = "application/json; charset=utf-8";
                break;
            case 2:
                contentType = "application/octet-stream";
                break;
        }
        if (contentType.length() > 0) {
            this.connection.addRequestProperty("Content-Type", contentType);
        }
        this.connection.addRequestProperty("Cookie", "sessionid=" + this.sessionId);
        try {
            String language = Locale.getDefault().getLanguage();
            // For a Chinese locale this sends e.g. "zh_CN,zh;q=0.9"; any other locale also gets
            // English fallbacks, e.g. "fr_FR,fr;q=0.9,en-US;q=0.6,en;q=0.4".
            if (language.equalsIgnoreCase("zh")) {
                this.connection.addRequestProperty("Accept-Language", Locale.getDefault().toString() + "," + language + ";q=0.9");
            } else {
                this.connection.addRequestProperty("Accept-Language", Locale.getDefault().toString() + "," + language + ";q=0.9" + ",en-US;q=0.6" + ",en;q=0.4");
            }
        } catch (Throwable th) {
        }
    }

    public final byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] bArr = new byte[1024];
        while (true) {
            int read = inputStream.read(bArr, 0, bArr.length);
            // Reads in 1024-byte chunks until read returns -1 or 0, and leaves closing the stream
            // to the caller.
            if (read <= 0) {
                return byteArrayOutputStream.toByteArray();
            }
            byteArrayOutputStream.write(bArr, 0, read);
        }
    }

    public synchronized void startRequest(int requestMethod, int contentType, byte[] data) {
        if (!this.running) {
            this.maxAttempts = 2;
            setRequestParams(requestMethod, contentType, data);
            this.running = true;
            this.attempt = 0;
            this.handlerThread = new HandlerThread("request");
            this.handlerThread.start();
            // Retries the request on the handler thread until it succeeds or the attempts run out.
            this.handler = new Handler(this.handlerThread.getLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message message) {
                    // With maxAttempts 2, a failed attempt 0 schedules another after timeout ms
                    // and sets attempt to 1; a second failure sets it to 2, and the next message
                    // quits the thread without retrying.
                    if (attempt >= maxAttempts) {
                        running = false;
                        attempt = 0;
                        handlerThread.quit();
                        return false;
                    } else if (performRequest()) {
                        running = false;
                        attempt = 0;
                        handlerThread.quit();
                        return true;
                    } else {
                        handler.sendEmptyMessageDelayed(1, timeout * 1);
                        attempt = attempt + 1;
                        return false;
                    }
                }
            });
            this.handler.sendEmptyMessage(1);
        }
    }

    /**
     * Runs on the background thread with the last status read and the stored body, which may be
     * null.
     */
    public abstract boolean onResponse(int i, byte[] innerBytes);
}
