package com.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the tracker's batches rest on: sessions, and the server's event filter. */
@RunWith(RobolectricTestRunner.class)
public class EventSessionRulesTest {

    private static LaunchEvent page(long time, long duration) {
        LaunchEvent page = new LaunchEvent();
        page.pageName = "Screen";
        page.setTimestamp(time);
        page.duration = duration;
        return page;
    }

    @Test
    public void aPageOpenedLongAfterTheLastClosedStartsANewSession() {
        EventDispatcher dispatcher = new EventDispatcher(null);
        ArrayList<TrackerEvent> out = new ArrayList<>();
        long t = 1_000_000L;

        assertTrue(dispatcher.dispatch(page(t, -1), out));
        String first = dispatcher.sessionId;
        assertFalse(dispatcher.dispatch(page(t + 5_000, 5_000), out));
        // back within 30 s: the same session
        assertFalse(dispatcher.dispatch(page(t + 20_000, -1), out));
        assertEquals(first, dispatcher.sessionId);
        assertFalse(dispatcher.dispatch(page(t + 25_000, 5_000), out));
        // back after 40 s: the old session ends where its last page closed, a new one starts
        int before = out.size();
        assertTrue(dispatcher.dispatch(page(t + 65_000, -1), out));
        assertNotEquals(first, dispatcher.sessionId);
        AppExitEvent exit = (AppExitEvent) out.get(before);
        assertEquals(first, exit.sessionId);
        assertEquals(25_000L, exit.duration);
        assertEquals(dispatcher.sessionId, out.get(before + 1).sessionId);
        assertTrue(out.get(before + 1) instanceof AppStartEvent);
    }

    @Test
    public void anEventTravelsAsJsonAndBackUnderItsKind() throws Exception {
        V3Event event = new V3Event("tap", new JSONObject().put("where", "home"));
        event.sessionId = "s1";
        TrackerEvent back = TrackerEvent.fromString(event.toJson().toString());
        assertTrue(back instanceof V3Event);
        assertEquals("tap", ((V3Event) back).eventName);
        assertEquals("home", new JSONObject(((V3Event) back).params).getString("where"));
        assertEquals("s1", back.sessionId);
        assertEquals(event.timestamp, back.timestamp);
    }

    @Test
    public void theServersFilterKeepsOrDropsTheListedEvents() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JSONObject block = new JSONObject().put("is_block", 0).put("events", new JSONArray().put("noisy"));
        EventFilter exclude = EventFilter.create(context, block);
        assertFalse(exclude.isAllowed("noisy", ""));
        assertTrue(exclude.isAllowed("other", ""));

        JSONObject only = new JSONObject().put("is_block", 1).put("events", new JSONArray().put("wanted"));
        EventFilter include = EventFilter.create(context, only);
        assertTrue(include.isAllowed("wanted", ""));
        assertFalse(include.isAllowed("other", ""));
        assertEquals(null, EventFilter.create(context, null));
    }
}
