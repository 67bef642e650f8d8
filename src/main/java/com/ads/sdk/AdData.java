/*
 * Holds an ad's name, its JSON payload and a display density in public fields, which the matching
 * getters and setters read and write directly.
 */
package com.ads.sdk;

import org.json.JSONObject;

public class AdData {

    public String name;
    public JSONObject json;
    /**
     * Stays 0 until setDensity is called, and callers can also assign it directly because the
     * field is public.
     */
    public float density;

    public String getName() {
        return name;
    }

    public void setAdId(String adId) {
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJson() {
        return json;
    }

    public void setType(int type) {
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getDensity() {
        return density;
    }

    public void setDensity(float density) {
        this.density = density;
    }

    public void setPlacement(String placement) {

    }

    public void setEnabled(boolean enabled) {

    }

    public void setTag(final String tag) {
    }

    public void log(String message) {

    }
}
