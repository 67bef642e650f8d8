package com.ads.sdk;

/**
 * Where the tracker reports: the register, report (batches), activation/A-B config, log settings
 * and realtime URLs, and the keys that switch the optional tasks on.
 */
public class SdkConfig2 {

    public final String registerUrl;
    public final String[] reportUrls;
    public final String url;
    public final String settingsUrl;
    public String realtimeUrl = "";
    public String extraKey = "";
    public String abKey = "";
    public String[] deviceKeys;

    public SdkConfig2(String registerUrl, String[] reportUrls, String url, String settingsUrl) {
        this.registerUrl = registerUrl;
        this.reportUrls = reportUrls;
        this.url = url;
        this.settingsUrl = settingsUrl;
    }

    public String getRegisterUrl() {
        return registerUrl;
    }

    public String[] getReportUrls() {
        return reportUrls;
    }

    /**
     * The activation check and the A/B config.
     */
    public String getUrl() {
        return url;
    }

    public String getSettingsUrl() {
        return settingsUrl;
    }

    public String getRealtimeUrl() {
        return realtimeUrl;
    }

    public String getExtraKey() {
        return extraKey;
    }

    public String getAbKey() {
        return abKey;
    }

    /**
     * The names of the events that are also sent at once through the realtime URL.
     */
    public String[] getDeviceKeys() {
        return deviceKeys;
    }
}
