/*
 * A task that is always enabled and runs every 1000 ms, with a single 1000 ms retry interval. When
 * it runs, it passes its payload and a null JSON object to ResponseDecoder.verifyEvent and then
 * reports success.
 */
package com.ads.sdk;

import org.json.JSONObject;

public class ChannelTask extends AbstractTask {
    
    public final String payload;
    
    public ChannelTask(EventManager eventManager, String payload) {
        super(eventManager);
        this.payload = payload;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public long[] getRetryIntervals() {
        return new long[]{1000L};
    }

    @Override
    public boolean execute() {
        ResponseDecoder.verifyEvent((JSONObject) null, this.payload);
        return true;
    }

    @Override
    public String getName() {
        return "RangersEventVerify";
    }

    @Override
    public long getIntervalMillis() {
        return 1000L;
    }
}
