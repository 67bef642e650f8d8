// Stand-in for the TTVideoEngine SDK's VideoEventManager (not served by any registry): the
// engines' playback event log (play, prepared, error, completion), handed out to its listener.
package com.ss.ttvideoengine.log;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoEventManager {

    public static final VideoEventManager instance = new VideoEventManager();

    private VideoEventListener listener;
    private JSONArray events = new JSONArray();

    public void setListener(VideoEventListener listener) {
        this.listener = listener;
    }

    public void addEvent(JSONObject event) {
        VideoEventListener current;
        synchronized (this) {
            events.put(event);
            current = listener;
        }
        if (current != null) {
            current.onEvent();
        }
    }

    public synchronized JSONArray popAllEvents() {
        JSONArray all = events;
        events = new JSONArray();
        return all;
    }
}
