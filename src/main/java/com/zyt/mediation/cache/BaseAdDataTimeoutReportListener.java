package com.zyt.mediation.cache;

import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

/**
 * Base of the listeners that report one adapter's load: the ids the reports carry, and an
 * optional timeout (setTimeout) after which onTimeout tells timeoutListener, unless the handler's
 * messages were removed first.
 */
public abstract class BaseAdDataTimeoutReportListener {

    public final Handler handler = new Handler(Looper.getMainLooper());

    public String dspName;
    public String platform;
    public String slotId;
    public String slotKey;
    public String adKey;
    public String sessionId;

    /**
     * In milliseconds.
     */
    public int timeout;
    public TimeoutListener timeoutListener;

    public void setTimeout() {
        if (timeout <= 0 || timeoutListener == null) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onTimeout(String.format(Locale.US, "[%s-%s] no answer in %d ms", dspName, adKey, timeout));
            }
        }, timeout);
    }

    public void onTimeout(String msg) {
        if (timeoutListener != null) {
            timeoutListener.onTimeout(msg);
        }
    }
}
