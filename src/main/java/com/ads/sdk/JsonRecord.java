/*
 * Base for records filled from a JSONObject through parseJson, carrying required, compressed,
 * sticky and enabled flags.
 */
package com.ads.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonRecord {
    public boolean required;
    public boolean compressed;
    public boolean sticky;
    public boolean enabled;
    public abstract boolean parseJson(JSONObject jsonObject) throws JSONException;

    /**
     * Sticky is set false here; neither constructor sets enabled, so it starts false.
     */
    public JsonRecord(boolean required, boolean compressed) {
        this.required = required;
        this.compressed = compressed;
        this.sticky = false;
    }
    public JsonRecord(boolean required, boolean compressed, boolean sticky) {
        this.required = required;
        this.compressed = compressed;
        this.sticky = sticky;
    }
}
