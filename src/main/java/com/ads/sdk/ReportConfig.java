/*
 * Holds report settings; the collector key is decoded when the object is created.
 */
package com.ads.sdk;

public final class ReportConfig {
    public String appKey = "YOUR_APP_KEY";
    public String collectorKey = StringDecoder.decode(ConfigProvider.getInstance().encodedKey);
    public String url = "https://errlog.umeng.com/api/crashsdk/logcollect";
}
