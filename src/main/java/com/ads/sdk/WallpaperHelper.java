package com.ads.sdk;

import android.content.Context;
import android.util.Pair;

/**
 * The live-wallpaper guide's end: the result of the system wallpaper chooser is reported.
 */
public final class WallpaperHelper {

    public static final WallpaperHelper INSTANCE = new WallpaperHelper();

    public void onWallpaperResult(Context context, boolean success) {
        AnalyticsLogger.logEvent("wallpaper_result", Pair.create("wallpaper_set", success ? "success" : "fail"));
    }
}
