package com.ads.sdk;

import android.content.Context;

/**
 * While the draw feed scrolls its pictures ("draw_video" requests) wait, so the scroll stays
 * smooth; they load once it settles.
 */
public final class ScreenKeeper {

    public static void onScrollStart(Context context) {
        ImageRequest.pauseTag("draw_video");
    }

    public static void onScrollStop(Context context) {
        ImageRequest.resumeTag("draw_video");
    }
}
