package com.ads.sdk;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The plug-ins that the SDK's parts register by name (SdkGlobals).
 */
public class PluginManager {

    public final ConcurrentHashMap<String, Object> plugins = new ConcurrentHashMap<>();

    public void register(String name, Object plugin) {
        plugins.put(name, plugin);
    }

    public Object get(String name) {
        return plugins.get(name);
    }
}
