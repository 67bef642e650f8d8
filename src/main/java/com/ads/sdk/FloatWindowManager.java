/*
 * Keeps a single floating progress ball in a system overlay window, lets the user drag it, and
 * snaps it to the nearer screen side on release. init wires the ball's visibility listener to
 * showProgressMenu and hideProgressMenu. It also attaches a touch listener that edits the shared
 * layoutParams and pushes them through the WindowManager. The layoutParams are built lazily on the
 * first show and then reused, so the position left by a drag carries over to later shows. The
 * shown flag records whether the ball is currently attached.
 */
package com.ads.sdk;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.cyrelor.word.modules.FloatBall.FloatMenu;
import com.cyrelor.word.modules.FloatBall.ProgressMenu;

public class FloatWindowManager {
    /**
     * Set once by getInstance and shared by every later caller.
     */
    public static FloatWindowManager instance;
    public Context context;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;

    public FloatMenu floatMenu;
    public ProgressMenu progressMenu;

    /**
     * Sizes in dp, converted with DisplayUtils.dp2px; width and height are the resting size, the
     * expanded pair is applied while dragging.
     */
    public int width = 50;
    public int height = 50;
    public int expandedWidth = 50;
    public int expandedHeight = 50;
    /**
     * The visibility listener checks this flag so the ball is not added or removed twice in a row.
     */
    public boolean shown = false;

    public interface Callback {

    }

    public FloatWindowManager(Context context, int floatBallSize) {
        this.context = context;
        init(floatBallSize);
    }

    public final void init(int floatBallSize) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Each callback acts only when the state really changes: onShow attaches the ball only if
        // it is not shown, and onDismiss removes it only if it is shown.
        progressMenu = new ProgressMenu(context, floatBallSize, new ProgressMenu.VisibilityListener() {
            @Override
            public void onDismiss() {
                if (shown) {
                    hideProgressMenu();
                }
            }

            @Override
            public void onShow() {
                if (!shown) {
                    showProgressMenu();
                }
            }
        });
        floatMenu = new FloatMenu(context, new FloatMenu.OnMenuClickListener() {
            @Override
            public void onClick() {
                hideFloatMenu();
            }
        });
        View.OnTouchListener touchListner = new View.OnTouchListener() {
            // down* keep the press point for the test made on release; last* keep the previous
            // event so each move adds only its own delta.
            public float downX;
            public float downY;
            public float lastX;
            public float lastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        downX = event.getRawX();
                        downY = event.getRawY();
                        // Returning false leaves the press to the view's own handling, so a tap
                        // can still reach it.
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        // Deltas from the previous event, e.g. going from raw x 300 to 312 shifts
                        // the window 12 px right; the compound add truncates the sum to the int
                        // field.
                        float dx = event.getRawX() - lastX;
                        float dy = event.getRawY() - lastY;
                        getLayoutParams(FloatWindowManager.this).x += dx;
                        getLayoutParams(FloatWindowManager.this).y += dy;
                        getLayoutParams(FloatWindowManager.this).width = DisplayUtils.dp2px(expandedWidth);
                        getLayoutParams(FloatWindowManager.this).height = DisplayUtils.dp2px(expandedHeight);
                        getProgressMenu(FloatWindowManager.this).setDragState(false);
                        getWindowManager(FloatWindowManager.this).updateViewLayout(getProgressMenu(FloatWindowManager.this), getLayoutParams(FloatWindowManager.this));
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Restores the resting size, then snaps: on a 1080 px wide screen a
                        // release at raw x 400 (below 540) sets x to 0, while a release at 700
                        // sets x to 1080 minus the ball width in px, flush with the right edge.
                        float upRawX = event.getRawX();
                        float upRawY = event.getRawY();
                        float targetX;
                        getLayoutParams(FloatWindowManager.this).width = DisplayUtils.dp2px(width);
                        getLayoutParams(FloatWindowManager.this).height = DisplayUtils.dp2px(height);
                        if (upRawX < getScreenWidthOf(FloatWindowManager.this) / 2) {
                            // 靠左吸附
                            targetX = 0;
                        } else {
                            // 靠右吸附
                            targetX = getScreenWidthOf(FloatWindowManager.this) - DisplayUtils.dp2px(width);
                        }
                        getLayoutParams(FloatWindowManager.this).x = (int) (targetX);
                        getProgressMenu(FloatWindowManager.this).setDragState(false);
                        getWindowManager(FloatWindowManager.this).updateViewLayout(getProgressMenu(FloatWindowManager.this), getLayoutParams(FloatWindowManager.this));
                        // The up event is consumed only when both the snapped x and the release y
                        // lie more than 6 px from the press point; otherwise false lets the view
                        // treat it as a click.
                        if (Math.abs(targetX - downX) > 6 && Math.abs(upRawY - downY) > 6) {
                            // 拖动事件
                            return true;
                        }
                        break;
                }
                return false;
            }
        };
        progressMenu.setOnTouchListener(touchListner);
    }

    /**
     * Static accessors through which the anonymous touch listener reaches this instance's fields.
     */
    public static WindowManager getWindowManager(FloatWindowManager instance) {
        return instance.windowManager;
    }

    public static WindowManager.LayoutParams getLayoutParams(FloatWindowManager instance) {
        return instance.layoutParams;
    }

    public static ProgressMenu getProgressMenu(FloatWindowManager instance) {
        return instance.progressMenu;
    }

    public static int getScreenWidthOf(FloatWindowManager instance) {
        return instance.getScreenWidth();
    }

    /**
     * Size of the default display in pixels, as reported by Display.getSize.
     */
    public final int getScreenWidth() {
        Point outSize = new Point();
        windowManager.getDefaultDisplay().getSize(outSize);
        return outSize.x;
    }

    public final int getScreenHeight() {
        Point outSize = new Point();
        windowManager.getDefaultDisplay().getSize(outSize);
        return outSize.y;
    }

    public void showProgressMenu() {
        // Params are built only on the first show; later shows reuse them and keep the last
        // dragged position.
        if (layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams();
            layoutParams.width = DisplayUtils.dp2px(width);
            layoutParams.height = DisplayUtils.dp2px(height);
            // Starts two thirds down, e.g. y is 1280 on a 1920 px high screen, with x at the full
            // screen width.
            layoutParams.y = getScreenHeight() * 2 / 3;
            layoutParams.x = FloatWindowManager.this.getScreenWidth();
            layoutParams.gravity = Gravity.START | Gravity.TOP;
            layoutParams.flags = 40;
            layoutParams.format = PixelFormat.RGBA_8888;
            // TYPE_SYSTEM_ALERT is deprecated in API26
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
        }
        // Attaches the ball to the window manager, then sets the flag and logs.
        windowManager.addView(progressMenu, layoutParams);
        shown = true;
        AnalyticsLogger.logEvent("xfc_viewed");
    }

    public void hideProgressMenu() {
        // shown is cleared only when there is a ball to remove.
        if (progressMenu != null) {
            windowManager.removeView(progressMenu);
            shown = false;
        }
    }

    /**
     * Double-checked locking creates the manager once; later calls return the existing instance
     * whatever arguments they pass.
     */
    public static FloatWindowManager getInstance(Context context, int floatBallSize, Callback callback) {
        if (instance == null) {
            synchronized (FloatWindowManager.class) {
                if (instance == null) {
                    instance = new FloatWindowManager(context, floatBallSize);
                }
            }
        }
        return instance;
    }

    /**
     * Called from the float menu's click listener to take the menu window down.
     */
    public void hideFloatMenu() {
        if (floatMenu != null) {
            windowManager.removeView(floatMenu);
        }
    }
}
