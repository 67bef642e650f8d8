/*
 * Gathers the app's analytics calls behind static helpers that feed two sinks. logEvent and its
 * aliases turn name/value pairs into a JSONObject and pass it to AppLog.onEventV3. The category
 * helpers, such as logClean or logBattery, fix a category string and go through sendEvent into
 * sendEventFull, which wraps the fields in a CustomEvent for EventManager.enqueueEvent. The logUi,
 * logUa and logNullCategory family shift their arguments one place right and put a fixed tag in
 * the category slot. logDailyEvent keeps per-category state in SharedPreferences to throttle
 * sends.
 */
package com.ads.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.bytedance.applog.AppLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

public final class AnalyticsLogger {

    public static String lastEventTag;

    static {
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    }

    /**
     * Loads the logger (its static setup) before the first event.
     */
    public static void init() {
    }

    public static void logBigFile(String act, String label) {
        sendEvent("BIG_FILE", act, label);
    }

    @SafeVarargs
    public static void logEvent(String event, Pair<String, String>... params) {
        // Pairs are added in order, and a later pair with the same first value overwrites an
        // earlier one.
        JSONObject json = new JSONObject();
        // Any exception from put stops the loop, but the event is still sent with the pairs added
        // before it.
        try {
            for(Pair<String, String> item : params) {
                json.put(item.first, item.second);
            }
        } catch (Exception e) {
        }
        // The test is true when the event name is a suffix of "external_show", for example
        // "external_show" itself. The hook runs before the event reaches AppLog.
        if("external_show".endsWith(event)) {
            onExternalShow();
        } else if("external_click".endsWith(event)) {
            onExternalClick();
        }
        AppLog.onEventV3(event, json);
    }

    @SafeVarargs
    public static void logBundleEvent(String event, Pair<String, String>... params) {
        logEvent(event, params);
    }

    @SafeVarargs
    public static void onEvent(String event, Pair<String, String>... params) {
        logEvent(event, params);
    }

    public static void logAction(String event) {
        // Calls the varargs overload with no pairs, so the event goes out with an empty
        // JSONObject.
        logEvent(event);
    }

    public static void logSimpleEvent(String event) {
        logEvent(event);
    }

    /**
     * A screen was opened; the view's name is sent as the event.
     */
    public static void logOpen(String view) {
        logEvent(view);
    }

    public static void onExternalClick() {
    }

    public static void onExternalShow() {
    }

    public static void logEvent(Context ctx, String event, String showAds){
        resetWithContext(ctx, event, showAds, null);
    }

    // Sends the event at most once per UTC day of year for each category.
    public static void logDailyEvent(Context context, String category, String action) {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("my_opd_event_ids_day", 0);
        // The key is "last_send_day" plus the category, so each category keeps its own day. A
        // missing key reads as 0, which no day of year equals, so the first call for a category
        // always sends.
        int lastSendDay = preferences.getInt("last_send_day" + category, 0);
        // Field 6 is Calendar.DAY_OF_YEAR taken in UTC, so the value ranges from 1 to 366 and the
        // day changes at UTC midnight, not at local midnight.
        int curDay = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.CHINA).get(6);
        if(curDay != lastSendDay) {
            // The label 0 becomes lab "0", and through logUi the event is queued with category
            // "ui", action set to the category and label set to the action.
            logUi(category, action, 0L);
            // The day is stored only after the send is queued. apply updates the in-memory
            // preferences at once and writes to disk in the background.
            preferences.edit().putInt("last_send_day" + category, curDay).apply();
        }
    }

    public static void logCategory(String cat, String act) {
        // A single-level event: the label, lab, event id and extra all stay null.
        sendEvent(cat, act, null);
    }

    public static void resetSingle(String cat) {
    }


    public static void logAppManr(String act) {
        logCategory("APP_MANR", act);
    }
    public static void logAppManrEvent(String act, String label) {
        sendEvent("APP_MANR", act, label);
    }

    public static void logBattery(String act) {
        logCategory("BATTERY", act);
    }
    public static void logBatteryEvent(String act, String label) {
        sendEvent("BATTERY", act, label);
    }

    public static void logBigFileSingle(String act) {
        AnalyticsLogger.logCategory("BIG_FILE", act);
    }

    public static void logBottom(String act) {
        AnalyticsLogger.logCategory("BOTTOM", act);
    }

    public static void logClean(String act, String label) {
        AnalyticsLogger.sendEvent("CLEAN", act, label);

    }
    public static void logCleanSingle(String act) {
        AnalyticsLogger.logCategory("CLEAN", act);
    }

    public static void logFloatBall(String act, String label){
        sendEvent("FLOAT_BALL", act, label);
    }
    public static void logFloatBallSingle(String act) {
        AnalyticsLogger.logCategory("FLOAT_BALL", act);
    }

    public static void logFricln(String act) {
        logCategory("FRICLN", act);
    }
    public static void logFrictionEvent(String act, String label){
        sendEvent("FRICLN", act, label);
    }

    public static void logFunction(String act) {
        AnalyticsLogger.logCategory("FUNCTION", act);
    }

    public static void logLongNotice(String act, String label) {
        sendEvent("LONG_NOTICE", act, label);
    }
    public static void logLongNoticeSingle(String act) {
        AnalyticsLogger.logCategory("LONG_NOTICE", act);
    }

    public static void logNoticeManager(String act) {
        logCategory("NOTICE_MANAGER", act);
    }
    public static void logNoticeManagerEvent(String act, String label) {
        sendEvent("NOTICE_MANAGER", act, label);
    }

    public static void logSide(String act) {
        logCategory("SIDE", act);
    }

    public static void logNullCategory(String cat, String act, Long lab) {
        // Arguments shift one slot: the fixed tag becomes the category, cat becomes the action,
        // act becomes the label, and lab is turned into text. String.valueOf on a null Long yields
        // "null".
        sendEventFull("null", cat, act, String.valueOf(lab), null, null);
    }

    public static void logUa(String cat, String act, Long lab, String eventId) {
        sendEventFull("ua", cat, act, String.valueOf(lab), eventId, null);
    }

    public static void logUi(String cat, String act, Long lab) {
        // Example: logUi("CLEAN", "done", 5L) enqueues CustomEvent("ui", "CLEAN", "done", "5",
        // null, null).
        sendEventFull("ui", cat, act, String.valueOf(lab), null, null);
    }

    public static void logUiDetail(String cat, String act, Long lab, String eventId, String extra) {
        // Uses the same shift as logUi, with the event id and extra passed through unchanged.
        sendEventFull("ui", cat, act, String.valueOf(lab), eventId, extra);
    }

    public static void logRealActive(String eventId, String cat, Long lab, String act) {
        // Only writes the event id to the error log; nothing is queued or sent to AppLog.
        Log.e("Analytics", "sendRealActiveEvent, eventId = " + eventId);
    }

    public static void clearEvent(String event) {
    }

    public static void sendEvent(String category, String action, String label) {
        // Fills the three trailing fields with null before queuing.
        sendEventFull(category, action, label, null, null, null);
    }

    public static void sendEventFull(String category, String action, String label, String lab, String eventId, String extra) {
        // Every category helper ends here, and the CustomEvent carries the six values in the order
        // given.
        EventManager.enqueueEvent(new CustomEvent(category, action, label, lab, eventId, extra));
    }

    public static void resetWithContext(Context ctx, String eventId, String category, Map<String,Object> extra) {
    }

    public static void reset() {
    }

    public static void checkEvent(String category, String eventId, String action, int value) {
        // Logs only when category or eventId is null or empty, and the message labels eventId as
        // act. No event is sent in either case.
        if(TextUtils.isEmpty(category) || TextUtils.isEmpty(eventId)) {
            Logger2.log("sendEvent, cat or act is null, cat = " + category + ", act = " + eventId);
        }
    }

}
