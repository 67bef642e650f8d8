package com.ads.sdk;

/**
 * The tracker's report hosts. The system property "applog.host" (a base URL such as
 * http://127.0.0.1:8080) points all of them at another server; the hosts of mode 0 (China) are the
 * defaults.
 */
public final class ConfigFactory {

    public static final String HOST = "https://log.snssdk.com";
    public static final String ACTIVATE_HOST = "https://ichannel.snssdk.com";

    public static SdkConfig2 create(int mode) {
        String base = System.getProperty("applog.host");
        String host = base != null ? base : HOST;
        String activateHost = base != null ? base : ACTIVATE_HOST;
        return new SdkConfig2(host + "/service/2/device_register/",
                new String[]{host + "/service/2/app_log/"},
                activateHost + "/service/2/app_alert_check/",
                host + "/service/2/log_settings/");
    }
}
