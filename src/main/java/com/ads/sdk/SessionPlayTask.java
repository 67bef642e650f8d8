/*
 * Runs every minute. On each run, it logs a snapshot of the current play session as a
 * "play_session" event and flushes the log, if a session exists. Then, if events are pending, it
 * builds a JSON payload and hands it to the registry for storage, returning the store result.
 * `isEnabled` returns false here.
 */
package com.ads.sdk;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

/**
 * 播放会话
 */

public class SessionPlayTask extends PeriodicTask {
    public static final long[] RETRY_INTERVALS_MS = {60000L};
    public final ClassRegistry resultHandler;
    public final EventLogger jsonUtil;
    public long lastRunTime;

    public SessionPlayTask(final Context context,
                    final EventLogger jsonBuilder,
                    final ClassRegistry resultHandler) {
        super(context);
        this.resultHandler = resultHandler;
        this.jsonUtil = jsonBuilder;
    }

    @Override
    public long[] getBackoffDelays() {
        return RETRY_INTERVALS_MS;
    }

    @Override
    public long getNextTime() {
        // `lastRunTime` starts at 0 and advances only when a payload is built. Until then, the
        // next time is 60000 ms after epoch, which is always already past.
        return lastRunTime + 60000L;
    }

    @Override
    public boolean performRequest() {
        boolean result = false;
        long time = System.currentTimeMillis();
        RecordSession current = RecordStore.getCurrent();
        if (current != null) {
            // 50 000 ms is passed to `collect` along with the current time.
            Bundle bundle = current.collect(time, 50 * 1000);
            if (bundle != null) {
                EventLogger.logEvent("play_session", bundle);
                EventLogger.flush();
            }
        }
        final int num = jsonUtil.getEventCount();
        if (num != 0) {
            JSONObject json = jsonUtil.buildPayload();
            if (json != null) {
                result = resultHandler.store(json);
                lastRunTime = System.currentTimeMillis();
            } else {
                Logger2.log(null);
            }
        }
        // False when no events are pending or the payload could not be built.
        return result;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public String getLogTag() {
        return "p";
    }
}
