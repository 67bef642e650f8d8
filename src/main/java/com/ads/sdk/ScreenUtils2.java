/*
 * Static screen helpers. Display metrics are cached in static fields, read once from a context,
 * and then swapped on each update so width and height match the current orientation;
 * getScreenWidth and getScreenHeight go through that update. The class also converts dp and px
 * with the system density, caches the status bar height, changes view visibility, enlarges a
 * view's touch area, and sets a long-click listener on a WebView.
 */
package com.ads.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;

import java.lang.reflect.Field;

public final class ScreenUtils2 {


    /**
     * -1 marks a metric as unread; isMetricsUnset treats any negative field as a reason to reload
     * all five.
     */
    public static float scaledDensity = -1;

    public static float density = -1;

    public static int densityDpi = -1;

    public static int heightPixels = -1;

    public static int widthPixels = -1;

    static {
        // Runs at class load; if no application context exists yet the metrics stay unset until a
        // later call supplies a context.
        updateMetrics(AppContextProvider.getAppContext());
    }

    public static int dpToPx(final float dp) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values: 10 dp at density 2.75 gives 27.5 +
        // 0.5 = 28.0, so 28 px.
        return (int) (dp * scale + 0.5f);
    }

    public static boolean isMetricsUnset() {
        return density < 0 || densityDpi < 0 || scaledDensity < 0 || widthPixels < 0 || heightPixels < 0;
    }

    /**
     * A null context falls back to the application context; if that is null too, nothing changes.
     */
    public static void updateMetrics(Context context) {
        if (context == null) {
            context = AppContextProvider.getAppContext();
        }

        if (context == null) {
            return;
        }

        // Metrics are read only while some field is still unset; afterwards only the orientation
        // swap below runs.
        if (isMetricsUnset()) {
            final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            density = metrics.density;
            densityDpi = metrics.densityDpi;
            scaledDensity = metrics.scaledDensity;
            widthPixels = metrics.widthPixels;
            heightPixels = metrics.heightPixels;
        }

        if (context.getResources() != null && context.getResources().getConfiguration() != null) {
            // In portrait the smaller side becomes the width: cached 1920 by 1080 becomes width
            // 1080, height 1920. Any other orientation value makes width the larger side.
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (widthPixels > heightPixels) {
                    final int tempWidth = widthPixels;
                    widthPixels = heightPixels;
                    heightPixels = tempWidth;
                }
            } else {
                if (widthPixels < heightPixels) {
                    final int tempWidth = widthPixels;
                    widthPixels = heightPixels;
                    heightPixels = tempWidth;
                }
            }
        }

    }

    public static int pxToDp(final float pxValue) {
        float _density = Resources.getSystem().getDisplayMetrics().density;
        // Guards against dividing by zero by treating density 0 as 1.
        if (_density == 0) {
            _density = 1;
        }
        // For example, 28 px at density 2.75 is 10.18 + 0.5, truncated to 10 dp.
        return (int) (pxValue / _density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        updateMetrics(context);
        return widthPixels;
    }

    public static int getScreenHeight(Context context) {
        updateMetrics(context);
        return heightPixels;
    }

    public static void setVisibilityIfChanged(View v, int visibility) {
        if (v != null) {
            // Only the three View visibility constants are applied, and only when they differ from
            // the current state; other values are ignored.
            if (v.getVisibility() != visibility && isVisibleState(visibility)) {
                v.setVisibility(visibility);
            }
        }
    }

    public static boolean isVisibleState(int visibility) {
        return visibility == View.VISIBLE || visibility == View.GONE
                || visibility == View.INVISIBLE;
    }

    public static void expandTouchArea(final View view, final int expandSpace) {
        expandTouchArea(view, expandSpace, expandSpace, expandSpace, expandSpace);
    }

    /**
     * Arguments are in top, bottom, left, right order. A hit rect of (10, 10, 50, 50) expanded by
     * 5 on every side becomes (5, 5, 55, 55). The view's parent must be a View, or the cast
     * throws.
     */
    public static void expandTouchArea(final View view, final int t, final int b, final int l, final int r) {
        final Rect bounds = new Rect();
        view.getHitRect(bounds);
        bounds.top -= t;
        bounds.bottom += b;
        bounds.left -= l;
        bounds.right += r;
        ExpandedTouchDelegate touchDelegate = new ExpandedTouchDelegate(bounds, view);
        ((View) view.getParent()).setTouchDelegate(touchDelegate);
    }

    public static int getStatusBarHeight(Context context) {
        // A cached positive height is returned even when context is null.
        if (statusBarHeight > 0) {
            return statusBarHeight;
        }
        if (context == null) {
            return 0;
        }
        int statusBarHeight = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        // When the public dimen lookup gives nothing, the height is read through reflection on the
        // internal dimen class; any failure there is swallowed and leaves 0.
        if (statusBarHeight <= 0) {
            try {
                Class statusBarClass = Class.forName("com.android.internal.R$dimen");
                Object statusBarObj = statusBarClass.newInstance();
                Field field = statusBarClass.getField("status_bar_height");
                Object size = field.get(statusBarObj);
                int status_bar_height = Integer.parseInt(size.toString());
                statusBarHeight = context.getResources().getDimensionPixelSize(status_bar_height);
            } catch (Throwable e) {
            }

        }
        // A result of 0 is stored, but because the cache check requires a value above 0, a later
        // call tries again.
        ScreenUtils2.statusBarHeight = statusBarHeight;
        return statusBarHeight;
    }

    /**
     * -1 means not yet looked up.
     */
    public static int statusBarHeight = -1;


    public static void enableLongClick(WebView webView) {
        if (webView != null) {
            webView.setLongClickable(true);
            // The listener returns true, marking each long press as handled by this listener.
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        }
    }
}
