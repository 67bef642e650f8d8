package com.ads.sdk;

import android.app.Application;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tracker's settings: the start settings it was given (source), and what the server's log
 * settings and A/B config left in its preferences.
 */
public class Settings {

    public final Application app;
    public final IpcSender source;
    public final SharedPreferences prefs;
    public final SharedPreferences pref;
    public int logCollect;

    public Settings(Application app, IpcSender source) {
        this.app = app;
        this.source = source;
        this.prefs = app.getSharedPreferences("applog_settings", 0);
        this.pref = prefs;
    }

    public boolean isCollectAllowed() {
        return source.enabled;
    }

    /**
     * Events are dispatched and stored in the main process; another process hands them over.
     */
    public boolean isRealtimeEnabled() {
        return ProcessUtils.isMainProcess(app);
    }

    /**
     * A batch goes out as soon as the engine's worker runs; until then it waits in memory.
     */
    public boolean sendRealTime(List<TrackerEvent> events) {
        EventManager manager = EventManager.instance;
        return manager != null && manager.workerHandler != null;
    }

    /**
     * The events of the batch that are also sent at once (the realtime event names of the config).
     */
    public ArrayList<TrackerEvent> buildRealtime(List<TrackerEvent> events) {
        ArrayList<TrackerEvent> result = new ArrayList<>();
        EventManager manager = EventManager.instance;
        String[] names = manager == null ? null : manager.getConfig().getDeviceKeys();
        if (names == null) {
            return result;
        }
        List<String> realtime = Arrays.asList(names);
        for (TrackerEvent event : events) {
            if (event instanceof V3Event && realtime.contains(((V3Event) event).eventName)) {
                result.add(event);
            }
        }
        return result;
    }

    /**
     * How long an opened page may keep the batch waiting before it is flushed (log settings'
     * "batch_event_interval", 30 s by default).
     */
    public long getFlushInterval() {
        return prefs.getLong("batch_event_interval", 30000L);
    }

    /**
     * Keeps the server's log settings.
     */
    public void saveLogSettings(JSONObject config) {
        if (config == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        if (config.has("batch_event_interval")) {
            editor.putLong("batch_event_interval", config.optLong("batch_event_interval") * 1000L);
        }
        if (config.has("abtest_fetch_interval")) {
            editor.putLong("abtest_fetch_interval", config.optLong("abtest_fetch_interval") * 1000L);
        }
        editor.putBoolean("bav_log_collect", config.optBoolean("bav_log_collect", false));
        editor.putBoolean("bav_ab_config", config.optBoolean("bav_ab_config", false));
        editor.apply();
    }

    /**
     * The A/B config that was saved, or null.
     */
    public JSONObject getJson() {
        String value = prefs.getString("ab_configure", null);
        if (!TextUtils.isEmpty(value)) {
            try {
                return new JSONObject(value);
            } catch (JSONException e) {
                ErrorReporter.report(e);
            }
        }
        return null;
    }
}
