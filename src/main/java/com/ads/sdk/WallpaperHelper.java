package com.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.Pair;
import android.view.WindowManager;

import mobi.lorretec.support.ui.widget.SystemWallPaperPage;

/**
 * The wallpaper guide: the system wallpaper chooser opens for result 4097 with the guide page's
 * tip laid over it; the chooser's result closes the page and is reported.
 */
public final class WallpaperHelper {

    public static final WallpaperHelper INSTANCE = new WallpaperHelper();

    /**
     * The page is shown only when the app may draw over other apps.
     */
    public void showGuide(Activity activity) {
        activity.startActivityForResult(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER), null), 4097);
        if (!ConditionChecker.isMet(activity)) {
            return;
        }
        final WindowManager windowManager = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        final SystemWallPaperPage page = new SystemWallPaperPage(activity);
        page.setPageListener(new PageCloseListener() {
            @Override
            public void onClose() {
                page.unregisterCloseReceiver();
                windowManager.removeView(page);
            }
        });
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        windowManager.addView(page, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT));
    }

    public void onWallpaperResult(Context context, boolean success) {
        SystemWallPaperPage.Companion.sendCloseBroadcast(context);
        AnalyticsLogger.logEvent("wallpaper_result", Pair.create("wallpaper_set", success ? "success" : "fail"));
    }
}
