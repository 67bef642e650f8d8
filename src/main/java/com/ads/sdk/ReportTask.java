/*
 * Background job that sends a JSON payload to a report URL with an API key header. It reports the
 * outcome on the main thread through success or error runnables. Error code 0 means no connection,
 * and 1 means the request or anything before it threw.
 */
package com.ads.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.applog.AppLog;

import java.util.HashMap;
import java.util.Map;

public class ReportTask implements Runnable {

    /**
     * A single handler bound to the main looper, so result callbacks run on the UI thread whatever
     * thread runs this task.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public String url;
    public String apiKey;
    public String payload;
    public final ReportListener listener;
    public Context context;

    public ReportTask(String url,String apiKey,String payload,
                      ReportListener listener,Context context){
        this.url=url;
        this.apiKey=apiKey;
        this.payload = payload;
        this.listener=listener;
        this.context = context;
    }

    @Override
    public void run() {
        // Throwable is caught, so any failure, including a null payload, ends in error code 1 and
        // never escapes the worker thread.
        try {
            if (!NetworkUtils.isConnected(this.context)) {
                mainHandler.post(new ReportErrorRunnable(this, 0));
                return;
            }

            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json");
            headers.put("X-APIKEY", apiKey);

            // The payload is encoded with the platform default charset, and the response bytes are
            // not inspected; success means only that no exception was thrown.
            AppLog.getNetClient().postForBytes(url, payload.getBytes(), headers);

            mainHandler.post(new ReportSuccessRunnable(this));
        } catch (Throwable e) {
            e.printStackTrace();

            mainHandler.post(new ReportErrorRunnable(this, 1));
        }
    }
}
