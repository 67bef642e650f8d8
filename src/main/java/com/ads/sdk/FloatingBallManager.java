/*
 * Keeps one process-wide manager for a floating ball overlay window and a separate activity view,
 * and adds, moves, shows and removes them through the system WindowManager. addWidgetView builds
 * fresh layout params and attaches the ball. updateLayout, setVisible and removeWidgetView then
 * act on it, and each does nothing while ballView is null. hideWithAnimation slides the activity
 * view down while fading it over 500 ms, then detaches it and clears the field. Window manager
 * failures are swallowed, so callers get no signal when an attach or detach fails.
 */
package com.ads.sdk;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.cyrelor.word.modules.floatingBall.FloatingBallActivityView;
import com.cyrelor.word.modules.floatingBall.FloatingBallView;

public class FloatingBallManager {
    public WindowManager.LayoutParams layoutParams;
    public FloatingBallView ballView;
    public FloatingBallActivityView activityView;
    /**
     * Resolved once, when the singleton is created, so ContextHolder must already hold a context
     * at the first getInstance call.
     */
    public WindowManager windowManager = (WindowManager) ContextHolder.getContext().getSystemService(Context.WINDOW_SERVICE);

    public static class SingletonHolder {
        public static FloatingBallManager INSTANCE = new FloatingBallManager();

        public static FloatingBallManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Does nothing unless an activity view is set; the null checks inside the listeners cover the
     * field being cleared while the animation runs.
     */
    public void hideWithAnimation() {
        if (windowManager != null && activityView != null) {
            //执行动画
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(500L);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (activityView != null) {
                        float cur = (float) animation.getAnimatedValue();
                        // At cur 0.5 with a height of 200, the view sits 100 px lower at alpha
                        // 0.5; at the end it is a full height down and fully transparent.
                        activityView.setTranslationY(activityView.getHeight() * cur);
                        activityView.setAlpha(1 - cur);
                    }
                }
            });
            animator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (activityView != null) {
                        activityView.setVisibility(View.GONE);
                        try {
                            windowManager.removeView(activityView);
                        } catch (Exception unused) {
                        }
                    }
                    // Cleared even if removeView threw, so a later call returns early instead of
                    // animating a detached view.
                    activityView = null;
                }
            });
            animator.start();
        }
    }

    public FloatingBallManager() {
    }

    /**
     * Null until addWidgetView has run; both branches return the field as it is.
     */
    public WindowManager.LayoutParams getLayoutParams() {
        if (layoutParams != null) {
            return layoutParams;
        }
        return null;
    }

    public void addWidgetView() {
        Logger2.logDebug("FloatingBallManager", "addWidgetView");
        // Replaced on every call, so position changes made to the previous params object are not
        // carried over.
        layoutParams = new WindowManager.LayoutParams();
        //  设置LayoutParams(全局变量）相关参数
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Overlay window type chosen by SDK level: API 26 and above gets TYPE_APPLICATION_OVERLAY,
        // 19 to 25 TYPE_TOAST, older TYPE_PHONE.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;  // FLAG_NOT_TOUCH_MODAL不阻塞事件传递到后面的窗口
        //FLAG_NOT_FOCUSABLE ： 激活悬浮球但不获取焦点，点击窗口外的区域会传递给window以下的window响应
        layoutParams.format = PixelFormat.TRANSPARENT;
        // 调整悬浮显示的停靠位置为左侧垂直居中
        layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        // 设置x、y初始值
        layoutParams.x = 0;
        // With START and CENTER_VERTICAL gravity, x and y are offsets from the middle of the left
        // edge, so 0,0 docks the ball exactly there.
        layoutParams.y = 0;
        // 创建悬浮窗控件
        try {
            // An existing ball is reused, so a second call re-adds the same view; adding a view
            // that is already attached throws, and that is ignored below.
            if (ballView == null) {
                ballView = new FloatingBallView(ContextHolder.getContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Without a view there is nothing to attach, so it stops before addView.
            return;
        }
        // 将悬浮窗控件添加到WindowManager
        try {
            windowManager.addView(ballView, layoutParams);
        } catch (Exception unused) {
        }
    }

    /**
     * Takes caller-supplied params, which need not be the stored layoutParams field; an update for
     * a ball that is not attached throws inside and is swallowed.
     */
    public void updateLayout(WindowManager.LayoutParams layoutParams) {
        if (ballView != null) {
            try {
                windowManager.updateViewLayout(ballView, layoutParams);
            } catch (Exception unused) {
            }
        }
    }

    public void setVisible(boolean visible) {
        if (ballView != null) {
            // GONE rather than INVISIBLE, so the hidden ball takes no space, while its window
            // stays attached.
            ballView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void removeWidgetView() {
        Logger2.logDebug("FloatingBallManager", "removeWidgetView");
        if (windowManager != null && ballView != null) {
            try {
                // If release throws, removeView is skipped, yet ballView is still cleared below,
                // so the next addWidgetView builds a new view.
                ballView.release();
                windowManager.removeView(ballView);
            } catch (Exception unused) {
            }
            ballView = null;
        }
    }

    public static FloatingBallManager getInstance() {
        return FloatingBallManager.SingletonHolder.getInstance();
    }
}
