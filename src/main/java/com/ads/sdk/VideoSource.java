package com.ads.sdk;

import org.json.JSONObject;

/**
 * One playable source of a video: its id at the video service and the play authorisation.
 */
public class VideoSource {
    public String videoId;
    public String playAuth;

    public static VideoSource parse(JSONObject json) {
        VideoSource source = new VideoSource();
        source.videoId = json.optString("video_id");
        source.playAuth = json.optString("play_auth");
        return source;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getPlayAuth() {
        return playAuth;
    }
}
