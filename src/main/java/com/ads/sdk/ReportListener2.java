/*
 * Declares two event-reporting callbacks. One takes a category, action, label, value, skip
 * interval and source; the other takes an action with an optional JSON object.
 */
package com.ads.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface ReportListener2 {
    void reportEvent(@NonNull String category, @NonNull String action, String label, long value, long skipInterval, String actionSrc);
    void reportJsonEvent(@NonNull String action, @Nullable JSONObject event);
}
