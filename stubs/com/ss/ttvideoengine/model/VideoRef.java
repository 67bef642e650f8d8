// Stand-in for the TTVideoEngine SDK's VideoRef (not served by any registry): a video model's
// fields (its id, duration and play URL).
package com.ss.ttvideoengine.model;

import org.json.JSONObject;

public class VideoRef {
    public String videoId;
    public int duration;
    public String mainUrl;

    public void extractFields(JSONObject json) {
        if (json == null) {
            throw new IllegalArgumentException("no video model");
        }
        videoId = json.optString("video_id");
        duration = json.optInt("video_duration");
        mainUrl = json.optString("url", null);
    }
}
