/*
 * Represents a reporting session keyed by an app key and secret, with a random UUID and a call
 * counter persisted in AdStaticsPrefs under that app key; each sign() reloads the stored count,
 * bumps and saves it, then passes the session to SignatureBuilder.
 */
package com.ads.sdk;

import java.io.Serializable;
import java.util.UUID;

public class EventSession implements Serializable {

    public String appKey;

    public String secret;

    public String uuid;

    public long count = 0;

    public EventSession(String appKey, String secret) {
        this.appKey = appKey;
        this.secret = secret;
        this.uuid = UUID.randomUUID().toString();
        System.currentTimeMillis();
        this.count = loadCount();
    }

    public String getUuid() {
        return uuid;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long loadCount() {
        this.count = AdStaticsPrefs.getLongValue(appKey);
        return this.count;
    }

    public String sign() {
        // Reloading first picks up increments made by other objects sharing this app key; for
        // example, a stored 4 becomes 5, is saved, and is then signed.
        this.loadCount();
        this.incrementCount();
        return SignatureBuilder.build(this);
    }

    /**
     * 累计调用次数
     */
    public void incrementCount() {
        count++;
        AdStaticsPrefs.putLongValue(appKey, count);
    }

    public String getSecret() {
        return this.secret;
    }
}
