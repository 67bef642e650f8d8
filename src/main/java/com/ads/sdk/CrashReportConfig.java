/*
 * Holds crash-report upload settings with defaults: collection URL, size limit 512, one retry, and
 * disabled. Each getter returns its public field unchanged.
 */
package com.ads.sdk;

public class CrashReportConfig {
    /**
     * 上报的crash地址
     */
    public String url="http://apmlog.snssdk.com/apm/collect/crash/";

    public int maxSize=512;

    public int retryCount=1;

    public boolean enabled=false;

    public int getRetryCount() {
        return retryCount;
    }

    public String getUrl() {
        return url;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
