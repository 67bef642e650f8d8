package com.ads.sdk;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The system-bar look of one screen (an activity, or the activity of a fragment): init applies its
 * BarConfig (status bar colour and alpha, dark status-bar text, hidden bars) to the window, and it
 * is applied again when the screen resumes or rotates.
 */
public class ImmersionDelegate {
    public Activity activity;
    public final BarConfig barParams = new BarConfig();
    public boolean initialized;

    public ImmersionDelegate(Activity activity) {
        this.activity = activity;
    }

    public ImmersionDelegate(Fragment fragment) {
        this(fragment.getActivity());
    }

    public ImmersionDelegate(android.app.Fragment fragment) {
        this(fragment.getActivity());
    }

    public Activity getActivity() {
        return activity;
    }

    public BarConfig getBarParams() {
        return barParams;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void init() {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && barParams.statusBarEnable) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(blend(barParams.statusBarColor, barParams.statusBarAlpha));
        }
        int visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (barParams.darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (barParams.barFlag == BarFlag.FLAG_HIDE_STATUS_BAR || barParams.barFlag == BarFlag.FLAG_HIDE_BAR) {
            visibility |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (barParams.barFlag == BarFlag.FLAG_HIDE_NAVIGATION_BAR || barParams.barFlag == BarFlag.FLAG_HIDE_BAR) {
            visibility |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        window.getDecorView().setSystemUiVisibility(visibility);
        initialized = true;
    }

    /**
     * The colour with its alpha lowered by the given fraction (0 keeps it, 1 makes it clear).
     */
    public static int blend(int color, float alpha) {
        int a = Math.round(((color >>> 24) & 0xff) * (1f - alpha));
        return (a << 24) | (color & 0x00ffffff);
    }

    public void onResume() {
        if (initialized) {
            init();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (initialized) {
            init();
        }
    }

    public void onDestroy() {
        initialized = false;
        activity = null;
    }
}
