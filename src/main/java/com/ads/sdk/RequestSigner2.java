package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Puts the header's ids into a tracker URL's query, as the servers read them.
 */
public final class RequestSigner2 {

    public static final String[] KEYS = {"aid", "device_id", "install_id", "ssid", "cdid", "channel",
            "version_code", "app_version", "os_api", "device_model", "user_unique_id"};

    /**
     * The realtime URLs, none when the config has no realtime URL.
     */
    public static String[] sign(EventManager manager, JSONObject header, boolean encode) {
        String url = manager.getConfig().getRealtimeUrl();
        if (TextUtils.isEmpty(url)) {
            return new String[0];
        }
        return new String[]{sign(manager.app, header, new StringBuilder(url), encode)};
    }

    public static String sign(Context context, JSONObject header, StringBuilder url, boolean encode) {
        if (header == null) {
            return url.toString();
        }
        boolean first = url.indexOf("?") < 0;
        for (String key : KEYS) {
            String value = header.optString(key, null);
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            url.append(first ? '?' : '&').append(key).append('=').append(encode ? encode(value) : value);
            first = false;
        }
        url.append(first ? '?' : '&').append("device_platform=android");
        return url.toString();
    }

    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
