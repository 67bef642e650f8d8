package com.ads.sdk;

import org.json.JSONObject;

/**
 * The author of a feed item (its user or media account).
 */
public class AuthorInfo {
    public String userId;
    public String name;
    public String avatarUrl;

    public static AuthorInfo parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        AuthorInfo author = new AuthorInfo();
        author.userId = json.optString("user_id");
        author.name = json.optString("name");
        author.avatarUrl = json.optString("avatar_url");
        return author;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
