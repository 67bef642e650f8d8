package com.ads.sdk;

import com.ss.ttvideoengine.TTVideoEngine;

/**
 * Versions the SDK reports with its settings request.
 */
public final class VersionInfo {

    public static String getVodVersion() {
        return TTVideoEngine.VERSION;
    }
}
