package com.ads.sdk;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A feed item's video: its id, the URL it plays from, its cover and its sources at the video
 * service. A video known by id only (no URL) is played after its model is fetched.
 */
public class AdData2 {
    public String id;
    public String url;
    public String coverUrl;
    public List<VideoSource> sources = new ArrayList<>();

    public static AdData2 parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        AdData2 video = new AdData2();
        video.id = json.optString("video_id");
        video.url = json.optString("url", null);
        video.coverUrl = json.optString("cover_url", null);
        JSONArray array = json.optJSONArray("sources");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject source = array.optJSONObject(i);
            if (source != null) {
                video.sources.add(VideoSource.parse(source));
            }
        }
        return video;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public List<VideoSource> getSources() {
        return sources;
    }
}
