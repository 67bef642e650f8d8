/*
 * Adds new_user_mode = 1 to a request header JSON object when UserModeChecker reports a new user
 * for the context, and leaves the key absent otherwise.
 */
package com.ads.sdk;

import android.annotation.SuppressLint;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class NewUserModeProvider extends JsonRecord {
    public Context context;

    public NewUserModeProvider(Context context) {
        super(true, false);
        this.context = context;
    }

    @SuppressLint("MissingPermission")
    @Override
    public boolean parseJson(JSONObject header) throws JSONException {
        boolean isNewUserMode = UserModeChecker.isNewUser(context);
        if (isNewUserMode) {
            header.put("new_user_mode", 1);
        }
        // Logs the result whenever debug logging is on, and also whenever the mode is set.
        if (DebugLogger.debug || isNewUserMode) {
            DebugLogger.log("new user mode = " + isNewUserMode, null);
        }
        return true;
    }
}
