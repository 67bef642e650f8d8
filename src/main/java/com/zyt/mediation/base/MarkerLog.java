package com.zyt.mediation.base;

import com.ads.sdk.Logger2;

/**
 * A named log of the mediation SDK; LG is the SDK's general one.
 */
public class MarkerLog {

    public static final MarkerLog LG = new MarkerLog("ZYTMediation");

    public final String tag;

    public MarkerLog(String tag) {
        this.tag = tag;
    }

    public void log(String msg) {
        Logger2.logDebug(tag, msg);
    }
}
