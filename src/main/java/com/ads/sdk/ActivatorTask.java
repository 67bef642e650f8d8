/*
 * Runs an hourly check, with retry gaps taken from AbConfigKeys.KEYS, that signs the header JSON
 * with the configured URL and verifies the result against that JSON. Once verification succeeds,
 * the task calls setStop(true) on itself.
 */
package com.ads.sdk;

import org.json.JSONObject;

public class ActivatorTask extends AbstractTask {
    public ActivatorTask(EventManager eventManager) {
        super(eventManager);
    }

    @Override
    public String getName() {
        return "activator";
    }

    @Override
    public long getIntervalMillis() {
        // 60 * 60 * 1000 = 3,600,000 ms, which is one hour.
        return 60 * 60 * 1000L;
    }

    @Override
    public long[] getRetryIntervals() {
        return AbConfigKeys.KEYS;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean execute() {
        boolean verified = false;
        ConfigHolder header = eventManager.header;
        int status = header.getStatus();
        // A zero status skips verification, so execute returns false and the task is not stopped.
        if (status != 0) {
            SdkConfig2 config = eventManager.getConfig();
            JSONObject json = header.getJson();
            if (json != null) {
                // The signature is built from the app, the header JSON and a new StringBuilder
                // holding the config URL, then checked against the same JSON.
                verified = ResponseDecoder.verify(RequestSigner2.sign(eventManager.app, header.getJson(),
                        new StringBuilder(config.getUrl()), true), json);
            } else {
                DebugLogger.e("U SHALL NOT PASS!", null);
            }
        }

        if (verified) {
            setStop(true);
        }
        return verified;
    }
}
