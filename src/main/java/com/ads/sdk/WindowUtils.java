package com.ads.sdk;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Full screen for a window (the video detail in full screen and its dialogs): no status bar, the
 * navigation bar hidden until the user swipes.
 */
public final class WindowUtils {

    public static void enableFullScreen(Activity activity) {
        if (activity != null) {
            enableFullScreen(activity.getWindow());
        }
    }

    public static void enableFullScreen(Window window) {
        if (window == null) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
