/*
 * Periodic task whose request checks a signed configuration and stores the outcome in enabled.
 * performRequest acts only when the holder's status is nonzero. With JSON present, it verifies a
 * SignRequest built from that JSON, the verifier key and the current time. Without JSON, it
 * reports an error and leaves enabled unchanged.
 */
package com.ads.sdk;

import android.content.Context;

import org.json.JSONObject;

public class RemoteConfigFlag extends PeriodicTask {

    public boolean enabled;
    public final ConfigHolder jsonUtil;

    public RemoteConfigFlag(Context context, ConfigHolder jsonUtil) {
        super(context);
        this.jsonUtil = jsonUtil;
    }

    @Override
    public String getLogTag() {
        return "ac";
    }

    @Override
    public long[] getBackoffDelays() {
        return RetryDelays.DELAYS;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public long getNextTime() {
        // Long.MAX_VALUE once verification has succeeded, and 0 until then.
        return enabled ? Long.MAX_VALUE : 0;
    }

    @Override
    public boolean performRequest() {
        if (jsonUtil.getStatus() != 0) {
            JSONObject jsonObject = jsonUtil.getJson();
            if (jsonObject != null) {
                SignRequest signRequest = SignRequest.build(context, jsonUtil.getJson(),
                        Verifier.getInstance().getKey(), true, Clock.getInstance().getCurrentTime());
                enabled = Verifier.verify(signRequest, jsonObject);
            } else {
                ErrorReporter.report(null);
            }
        }
        return enabled;
    }

}
