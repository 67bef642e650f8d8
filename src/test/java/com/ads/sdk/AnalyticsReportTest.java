package com.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cyrelor.word.MyApp;
import com.cyrelor.word.modules.phoneBoost.NewBoostActivity;
import com.google.gson.JsonObject;

import example.applog.ReportServer;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The tracker that the start runs (AppLog.init → EventManager): what the app logs reaches the
 * report server in batches, with the header and the session; a batch the server did not take is
 * kept and delivered by a later send, once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsReportTest.TrackedApp.class)
public class AnalyticsReportTest {

    static ReportServer server;

    /**
     * The app, pointed at the report stand-in before it starts.
     */
    public static class TrackedApp extends MyApp {
        @Override
        public void onCreate() {
            try {
                server = ReportServer.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("applog.host", server.baseUrl());
            ProcessUtils.cachedProcessName = null;
            super.onCreate();
        }
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("applog.host");
    }

    /**
     * Polls while the clock runs on: the tracker's threads wait on Robolectric's clock.
     */
    private static void await(String what, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(what, condition.call());
    }

    private static JsonObject eventNamed(String name) {
        for (JsonObject event : server.events("event_v3")) {
            if (name.equals(event.get("event").getAsString())) {
                return event;
            }
        }
        return null;
    }

    private static int countNamed(String name) {
        int n = 0;
        for (JsonObject event : server.events("event_v3")) {
            n += name.equals(event.get("event").getAsString()) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void aScreenEventReachesTheServerWithHeaderAndSession() throws Exception {
        ActivityController<NewBoostActivity> boost = Robolectric.buildActivity(NewBoostActivity.class).setup();

        await("the event reaches the server", () -> eventNamed("speed_scan_page_show") != null);
        JsonObject event = eventNamed("speed_scan_page_show");
        JsonObject batch = null;
        for (JsonObject b : server.batches()) {
            if (b.has("event_v3") && b.getAsJsonArray("event_v3").toString().contains("speed_scan_page_show")) {
                batch = b;
            }
        }
        assertNotNull(batch);
        JsonObject header = batch.getAsJsonObject("header");
        assertEquals(AdConfig.appId, header.get("aid").getAsString());
        assertEquals("Android", header.get("os").getAsString());
        assertTrue(header.has("cdid"));
        // the page that was opened is in the same session
        String session = event.get("session_id").getAsString();
        boolean pageInSession = false;
        for (JsonObject page : server.events("page")) {
            pageInSession |= session.equals(page.get("session_id").getAsString())
                    && NewBoostActivity.class.getName().equals(page.get("page_key").getAsString());
        }
        assertTrue(pageInSession);
        boolean launched = false;
        for (JsonObject launch : server.events("launch")) {
            launched |= session.equals(launch.get("session_id").getAsString());
        }
        assertTrue(launched);
        boost.pause().stop().destroy();
    }

    @Test
    public void theDeviceRegistrationGivesTheHeaderItsIds() throws Exception {
        Robolectric.buildActivity(NewBoostActivity.class).setup();

        await("a batch with the registered ids", () -> {
            for (JsonObject b : server.batches()) {
                if (b.getAsJsonObject("header").has("device_id")) {
                    return true;
                }
            }
            return false;
        });
        assertEquals(1, EventManager.instance.header.getStatus());
    }

    @Test
    public void aBatchTheServerRefusedIsKeptAndSentOnceLater() throws Exception {
        await("the tracker runs", () -> EventManager.instance != null && EventManager.instance.sessionTask != null);
        server.setAvailable(false);
        AnalyticsLogger.logEvent("kept_while_down");
        EventStore store = EventManager.instance.getSender().store;
        await("the batch is stored", () -> {
            for (EventRecord record : store.loadAll()) {
                if (record.data.contains("kept_while_down") && record.status == 503) {
                    return true;
                }
            }
            return false;
        });
        assertFalse(eventNamed("kept_while_down") != null);

        server.setAvailable(true);
        AnalyticsLogger.logEvent("sent_after");

        await("both reach the server", () -> eventNamed("sent_after") != null && eventNamed("kept_while_down") != null);
        await("the store is empty", () -> store.loadAll().isEmpty());
        Thread.sleep(200);
        assertEquals(1, countNamed("kept_while_down"));
        List<JsonObject> after = server.events("event_v3");
        assertEquals(1, countNamed("sent_after"));
        assertFalse(after.isEmpty());
    }
}
