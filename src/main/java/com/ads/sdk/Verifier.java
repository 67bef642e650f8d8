package com.ads.sdk;

import org.json.JSONObject;

/**
 * The activation check (RemoteConfigFlag): its URL, that of the running tracker, and the check.
 */
public final class Verifier {

    public static final Verifier INSTANCE = new Verifier();

    public static Verifier getInstance() {
        return INSTANCE;
    }

    public String getKey() {
        EventManager manager = EventManager.instance;
        return (manager != null ? manager.getConfig() : ConfigFactory.create(0)).getUrl();
    }

    public static boolean verify(SignRequest request, JSONObject header) {
        return ResponseDecoder.verify(request.url, header);
    }
}
