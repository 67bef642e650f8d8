package com.ads.sdk;

/**
 * Where the SDK's remote config comes from (VideoxConfig.buildConfigUrl): its base URL, the app
 * id, the traffic id and, for the cr config, its id. The system property "remote.config.api"
 * points the default base URL at another server.
 */
public class InitConfig {

    public static final String DEFAULT_BASE_URL = "http://config.zytmediation.example";

    public String baseUrl;
    public String appId;
    public String tid = "";
    public String crId;

    public InitConfig(String appId) {
        this.baseUrl = System.getProperty("remote.config.api", DEFAULT_BASE_URL);
        this.appId = appId;
    }
}
