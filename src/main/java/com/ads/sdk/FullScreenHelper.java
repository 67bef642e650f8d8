/*
 * Switches an activity into and out of landscape full screen for a view and restores what it
 * changed. enterFullScreen records the window's cutout mode, its system UI visibility and whether
 * FLAG_FULLSCREEN was already present, then applies full-screen settings and posts a delayed
 * restore-display message. exitFullScreen writes those recorded values back. The Activity is found
 * from the view's context or the helper's context, and a WeakHandler on the main looper delivers
 * message 100 to onMessage.
 */
package com.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class FullScreenHelper implements WeakHandler.Callback {
    public WeakHandler handler;
    public Context context;
    public boolean fullScreen;
    /**
     * True when FLAG_FULLSCREEN was already on before enterFullScreen, so exitFullScreen leaves
     * the flag in place.
     */
    public boolean flagAlreadySet = false;

    /**
     * Saved by enterFullScreen on API 28+ only and written back on exit.
     */
    public int cutoutMode = 0;
    /**
     * Decor view visibility saved by enterFullScreen; it is -1 until then.
     */
    public int systemUiVisibility = -1;

    public FullScreenHelper(Context context) {
        this.handler = new WeakHandler(Looper.getMainLooper(), this);
        this.context = context;
    }

    public static FullScreenHelper create(Context context) {
        return new FullScreenHelper(context);
    }


    /**
     * The direction is chosen from the fullScreen field alone, not from the actual window state.
     */
    public void toggle(View view) {
        if (isFullScreen()) {
            exitFullScreen(view);
        } else {
            enterFullScreen(view);
        }
    }

    public void exitFullScreen(View view) {
        fullScreen = false;
        Activity activity = findActivity(view);
        if (null != activity) {

            if ( null != activity.getWindow()) {
                Window window = activity.getWindow();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    layoutParams.layoutInDisplayCutoutMode = cutoutMode;
                    window.setAttributes(layoutParams);
                }

                window.getDecorView().setSystemUiVisibility(systemUiVisibility);
            }


            // The flag is cleared only when this helper added it, so a window that was already
            // full screen stays full screen.
            if (!flagAlreadySet) {
                if (null != activity.getWindow()) {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }


            // Orientation is set to portrait on exit, not to whatever orientation the activity had
            // before entering.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        }
    }

    /**
     * Tries, in order, the view's context, the helper's context, the base context of the view's
     * ContextWrapper and the base context of the helper's ContextWrapper; returns null if none of
     * them is an Activity.
     */
    public final Activity findActivity(View view) {
        Activity activity = null;
        if (view != null && view.getContext() instanceof Activity) {
            activity = (Activity) view.getContext();
        }
        if (null == activity && context instanceof Activity) {
            activity = (Activity) context;
        }

        if (null == activity && view != null && view.getContext() instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) view.getContext();
            if (contextWrapper.getBaseContext() != null && contextWrapper.getBaseContext() instanceof Activity) {
                activity = (Activity) contextWrapper.getBaseContext();
            }
        }

        if (null == activity && context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            if (contextWrapper.getBaseContext() != null && contextWrapper.getBaseContext() instanceof Activity) {
                activity = (Activity) contextWrapper.getBaseContext();
            }
        }
        return activity;
    }

    @Override
    public void onMessage(Message message) {
        // Only message 100, posted by enterFullScreen, is handled. A null or non-View obj makes
        // findActivity fall back to the helper's context.
        if (message.what == 100) {
            try {
                View view = null;
                if (message.obj instanceof View) {
                    view = (View) message.obj;
                }

                // Any failure while restoring is swallowed, so it cannot propagate out of the
                // main-thread handler.
                ActivityUtil.restoreDisplay(findActivity(view));
            } catch (Throwable throwable) {

            }

        }
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void enterFullScreen(View view) {

        fullScreen = true;
        // Reset before reading the window, so a value from an earlier entry does not survive when
        // no window is found.
        flagAlreadySet = false;

        Activity activity = findActivity(view);
        if (null != activity) {

            Window window = activity.getWindow();
            if (null != window) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    cutoutMode = layoutParams.layoutInDisplayCutoutMode;
                    layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    window.setAttributes(layoutParams);
                }

                if (null != window.getDecorView()) {
                    systemUiVisibility = window.getDecorView().getSystemUiVisibility();
                }


                // Read before addFlags; after it, the check would always be true.
                flagAlreadySet = (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        }

        // The view travels as the message object so onMessage can find the activity again;
        // restoreDisplay runs 100 ms after entering.
        Message message = handler.obtainMessage(100, view);


        handler.sendMessageDelayed(message, 100);
    }


    /**
     * Removes every pending message and callback, including a restore that has not run yet.
     */
    public void cancel() {
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
