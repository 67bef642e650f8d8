package com.zyt.mediation.base;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad networks the SDK knows, by platform name (DspType.getPlatform()).
 */
public class AdPlatformManager {

    public static final Map<String, PlatfromInitialized> platforms = new HashMap<>();

    public static void register(String platform, PlatfromInitialized initialized) {
        platforms.put(platform, initialized);
    }

    /**
     * Null for a platform that was never registered.
     */
    public static PlatfromInitialized getPlatfromInitialized(String platform) {
        return platforms.get(platform);
    }
}
