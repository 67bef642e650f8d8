// Stand-in for ByteDance AppLog's public entry points (the SDK is not served by any registry). The
// engine behind them is the tree's own copy of it (com.ads.sdk: EventManager, its header, tasks,
// store and sender), which init builds and starts: events go into its buffer, batches to its
// store, and from there to the report URLs (ConfigFactory; "applog.host" points them elsewhere).
package com.bytedance.applog;

import android.app.Application;
import android.content.Context;

import com.ads.sdk.ActivityTracker;
import com.ads.sdk.AdCallback;
import com.ads.sdk.ConfigHolder;
import com.ads.sdk.DebugLogger;
import com.ads.sdk.EventFilter;
import com.ads.sdk.EventManager;
import com.ads.sdk.HttpClientImpl;
import com.ads.sdk.HttpRequester;
import com.ads.sdk.IpcSender;
import com.ads.sdk.ListenerDispatcher;
import com.ads.sdk.Settings;
import com.ads.sdk.TrackerOwner;
import com.ads.sdk.V3Event;

import org.json.JSONObject;

public class AppLog {

    // a filter of the app's own, applied before the server's
    public static volatile EventFilter sEventFilterFromClient;

    // the device and install ids of the tracker's device registration, null until it has them
    public static volatile String did;
    public static volatile String iid;

    static volatile Context context;
    static volatile IpcSender config;
    static volatile ActivityTracker pageTracker;

    /**
     * Builds the engine for the app and starts it; a second start in the same app does nothing.
     */
    public static synchronized void init(Context ctx, IpcSender initConfig) {
        Application app = (Application) ctx.getApplicationContext();
        EventManager old = EventManager.instance;
        if (old != null) {
            if (old.app == app) {
                return;
            }
            old.mainHandler.getLooper().quitSafely();
            if (old.workerHandler != null) {
                old.workerHandler.getLooper().quitSafely();
            }
        }
        if (pageTracker != null && context != null) {
            ((Application) context).unregisterActivityLifecycleCallbacks(pageTracker);
        }
        context = app;
        config = initConfig;
        Settings settings = new Settings(app, initConfig);
        EventManager engine = new EventManager(app, settings, new ConfigHolder(app, settings));
        pageTracker = new ActivityTracker(new TrackerOwner(engine));
        app.registerActivityLifecycleCallbacks(pageTracker);
    }

    public static void onEventV3(String event, JSONObject params) {
        EventManager.enqueueEvent(new V3Event(event, params));
    }

    public static HttpRequester getNetClient() {
        IpcSender c = config;
        return c != null ? c.getNetClient() : new HttpClientImpl();
    }

    public static Context getContext() {
        return context;
    }

    public static void setEnableLog(boolean enable) {
        DebugLogger.enabled = enable;
    }

    /**
     * The observer is told the ids when the device registration gives them.
     */
    public static void addDataObserver(AdCallback observer) {
        ListenerDispatcher.getInstance().addListener(observer);
    }

    public static String getDid() {
        return did;
    }

    public static String getIid() {
        return iid;
    }
}
