package com.ads.sdk;

import android.content.Context;

import org.json.JSONObject;

/**
 * A request of the activation check: the check's URL with the header's ids and the time it was
 * made.
 */
public final class SignRequest {

    public final String url;
    public final long time;

    public SignRequest(String url, long time) {
        this.url = url;
        this.time = time;
    }

    public static SignRequest build(Context context, JSONObject header, String baseUrl, boolean encode, long time) {
        String url = RequestSigner2.sign(context, header, new StringBuilder(baseUrl), encode);
        return new SignRequest(url + "&_rticket=" + time, time);
    }
}
