package com.ads.sdk;

/**
 * Settings of the reporting module: whether it logs, its encoded collector key and the network
 * mode it last saw. One shared instance; getConfig and getInstance both return it.
 */
public final class ConfigProvider {
    public static final ConfigProvider instance = new ConfigProvider();

    public boolean logEnabled;
    public String encodedKey;
    public int networkMode;

    public static ConfigProvider getInstance() {
        return instance;
    }

    public static ConfigProvider getConfig() {
        return instance;
    }
}
