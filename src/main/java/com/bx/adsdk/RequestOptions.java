/*
 * Holds the app, device, network and locale values used to build an ad request, plus a callback
 * for results. The constructor sets only appId and appKey, and every other field keeps its default
 * until it is assigned through its public field or a setter. The getters return fields as stored.
 */
package com.bx.adsdk;

import androidx.annotation.NonNull;

public class RequestOptions {

    /**
     * Defaults to true, so requests are enabled unless setEnabled(false) is called.
     */
    public boolean enabled = true;

    public int sdkLevel;
    public String appVersion;
    public String appId;
    public String sessionId;
    public String oaid;
    public String model;
    public String brand;
    public String carrier;
    public String appKey;
    public String androidId;
    public String imei;
    public int networkType;
    /**
     * 0 means setMode has not been called; setMode stores 1 for overseas and 2 otherwise.
     */
    public int mode = 0;
    public int screenHeight;

    public String language;
    public String country;
    public String timezone;
    public String deviceId;
    public String packageName;

    public String userAgent;
    public String adSlot;

    public boolean debug;
    public LocationInfo locationInfo;
    public RequestCallback callback;

    public RequestOptions(@NonNull String appId, @NonNull String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppId() {
        return appId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getModel() {
        return model;
    }

    public boolean isDebug() {
        return debug;
    }

    public int getSdkLevel() {
        return sdkLevel;
    }

    public String getBrand() {
        return brand;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAndroidId() {
        return androidId;
    }

    public int getNetworkType() {
        return networkType;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public String getLanguage() {
        return language;
    }

    public int getMode() {
        return mode;
    }

    public String getCountry() {
        return country;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getImei() {
        return imei;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getOaid() {
        return oaid;
    }

    public String getPackageName() {
        return packageName;
    }

    public LocationInfo getLocationInfo() {
        return locationInfo;
    }

    public String getAdSlot() {
        return adSlot;
    }

    public RequestCallback getCallback() {
        return callback;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDebug(boolean debug) {
    }

    /**
     * Returns this so it can be chained, e.g. new RequestOptions(id, key).setMode(true) yields
     * mode 1.
     */
    @NonNull
    public RequestOptions setMode(boolean overseas) {
        this.mode = overseas ? 1 : 2;
        return this;
    }

    /**
     * Passes the level to Settings.apply and does not store it, so getSdkLevel keeps returning the
     * sdkLevel field.
     */
    public RequestOptions setLevel(int level) {
        Settings.apply(level);
        return this;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setCallback(RequestCallback callback) {
        this.callback = callback;
    }

}
