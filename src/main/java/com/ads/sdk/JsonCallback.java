/*
 * Receives a parsed JSONObject response through a single method.
 */
package com.ads.sdk;

import org.json.JSONObject;

public interface JsonCallback {

    void onResponse(JSONObject jsonObject);
}
