package com.ads.sdk;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields that go with every batch of a sync (EventStore.store), such as its magic tag.
 */
public class SyncPayload {

    public final JSONObject fields;

    public SyncPayload(JSONObject fields) {
        this.fields = fields;
    }

    public void applyTo(JSONObject json) throws JSONException {
        if (fields == null) {
            return;
        }
        Iterator<String> keys = fields.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            json.put(key, fields.get(key));
        }
    }
}
