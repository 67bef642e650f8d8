package com.ads.sdk;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Puts the tracker's events into sessions before they are stored: a session starts with the
 * first event (AppStartEvent, "launch") and ends when a page opens more than 30 s after the last
 * one closed, or when the user changes (AppExitEvent, "terminate"). Every event gets the id of its
 * session.
 */
public class EventDispatcher {

    public static final long SESSION_INTERVAL = 30000L;

    public static FlushEvent flushEvent;

    public final EventManager manager;
    public volatile String sessionId;
    public volatile boolean realtimeEnabled;
    public long sessionStart;
    public long lastPauseTime;
    public LaunchEvent lastLaunch;

    public EventDispatcher(EventManager manager) {
        this.manager = manager;
    }

    public boolean isNetworkAllowed() {
        return NetworkUtils2.isNetworkAvailable(manager.app);
    }

    /**
     * Adds the event to out with its session, and a session's start or end where one happens;
     * true when the session changed.
     */
    public boolean dispatch(TrackerEvent event, ArrayList<TrackerEvent> out) {
        if (event instanceof FlushEvent) {
            return false;
        }
        boolean changed = false;
        if (event instanceof LaunchEvent) {
            LaunchEvent launch = (LaunchEvent) event;
            if (launch.duration == -1) {
                boolean expired = lastPauseTime > 0 && launch.timestamp - lastPauseTime > SESSION_INTERVAL;
                if (sessionId == null || expired) {
                    if (sessionId != null) {
                        endSession(launch.timestamp, out);
                    }
                    startSession(launch.timestamp, out, expired);
                    changed = true;
                }
                lastPauseTime = 0;
            } else {
                lastPauseTime = launch.timestamp;
            }
        } else if (sessionId == null) {
            startSession(event.timestamp, out, false);
            changed = true;
        }
        event.sessionId = sessionId;
        out.add(event);
        return changed;
    }

    /**
     * Starts a new session for the event when asked (a new user) or when none runs, and returns
     * the event, which the caller adds.
     */
    public TrackerEvent dispatch(TrackerEvent event, List<TrackerEvent> out, boolean newSession) {
        if (newSession || sessionId == null) {
            if (sessionId != null) {
                endSession(event.timestamp, out);
            }
            startSession(event.timestamp, out, false);
        }
        return event;
    }

    public void onLaunch(LaunchEvent event) {
        lastLaunch = event;
        if (event.duration >= 0) {
            lastPauseTime = event.timestamp;
        }
    }

    /**
     * A page that closed ends the wait for its batch; one that opened does not.
     */
    public static boolean handleLaunch(TrackerEvent item) {
        return item instanceof LaunchEvent && ((LaunchEvent) item).duration >= 0;
    }

    public void startSession(long time, List<TrackerEvent> out, boolean fromBackground) {
        sessionId = UUID.randomUUID().toString();
        sessionStart = time;
        AppStartEvent start = new AppStartEvent();
        start.setTimestamp(time);
        start.sessionId = sessionId;
        start.resumeFromBackground = fromBackground;
        out.add(start);
        realtimeEnabled = true;
    }

    public void endSession(long time, List<TrackerEvent> out) {
        AppExitEvent exit = new AppExitEvent();
        long end = lastPauseTime > 0 ? lastPauseTime : time;
        exit.setTimestamp(end);
        exit.duration = Math.max(0L, end - sessionStart);
        exit.sessionId = sessionId;
        out.add(exit);
    }

    /**
     * The marker that message 7 puts into the buffer to make it flush.
     */
    public static class FlushEvent extends TrackerEvent {

        public final String tag;

        public FlushEvent(String tag) {
            this.tag = tag;
        }

        @NonNull
        @Override
        public String tableName() {
            return "flush";
        }

        @Override
        public void putFields(JSONObject json) {
        }

        @Override
        public void readFields(JSONObject json) {
        }
    }
}
