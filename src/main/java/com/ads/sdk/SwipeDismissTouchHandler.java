/*
 * Turns touch events on a content view into a swipe-to-dismiss gesture. A vertical drag moves and
 * shrinks the content and fades the container background. On release, an upward drag past
 * swipeThreshold dismisses; any other drag animates back. When callback.canSwipe() is true,
 * dragging is bypassed and only press and long-press are reported to dismissListener. setViews
 * must be called before events arrive, because container and content are dereferenced directly.
 * animateReset, animateDismiss and the drag path all share the translation fields and the offset
 * math in applyOffset.
 */
package com.ads.sdk;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import java.lang.reflect.Method;

public class SwipeDismissTouchHandler {
    public ViewConfiguration viewConfiguration;
    public int statusBarHeight;
    public int screenHeight;

    /**
     * Calls Display.getRealMetrics through reflection to get the full display height, and returns
     * 0 if that call fails. A 0 height makes beyondEdge true for almost every touch.
     */
    public int getScreenHeight (Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = wm.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        int h = 0;
        try {
            Class<?> c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(defaultDisplay, outMetrics);
            h = outMetrics.heightPixels;
        }catch (Exception e){
            e.printStackTrace();
        }
        return h;
    }

    /**
     * lastRawY is set only on ACTION_DOWN, so this judges where the gesture began. Example: with
     * statusBarHeight 60 and screenHeight 2000, a touch is at the edge below 60 or above 1880.
     * After a reset, lastRawY is -1, which counts as an edge whenever statusBarHeight is positive.
     */
    public final boolean beyondEdge(){
        return lastRawY< statusBarHeight||lastRawY>screenHeight-statusBarHeight*2;
    }


    /**
     * Pixels of upward translation needed to dismiss. Also feeds the centering offset while
     * scaling.
     */
    public int swipeThreshold = 500;
    /**
     * Lower bound for the content scale. Progress reported to the callback can still fall below
     * it.
     */
    public float minScale = 0.40f;
    // Transient state
    public float downY = -1, lastRawY = -1;
    public float downX = -1,downRawX=-1;
    public float translationY, translationX;
    /**
     * Offsets left by a reset animation, added to later drag deltas. resetTouchState zeroes them.
     */
    public float baseTranslationY,baseTranslationX;
    public boolean dragging;
    /**
     * Set by animateReset's animator on start and cleared on end. While true, another reset is not
     * started.
     */
    public boolean animating = false;
    /**
     * When true, a release past the threshold calls onDismiss(true) at once instead of running
     * animateDismiss.
     */
    public boolean autoDismiss = false;
    public boolean debug = false;
    public View container,content;
    public int activePointerId;
    public Context context;

    public SwipeCallback callback;
    public DismissListener dismissListener;
    public boolean pressed=false;
    public LongPressRunnable longPressRunnable;
    /**
     * Set when the long-press runnable fires. onPressReleased then skips the release notification.
     */
    public boolean longPressTriggered=false;

    /**
     * enter is true when a long press fires. It is false when the press is released before that.
     */
    public interface DismissListener {
        void onSwipeStateChanged(View view, boolean enter);
    }
    public interface SwipeCallback {

        public void onSwipeStart();

        public void onSwipeReset();
        public boolean canSwipe();

        public void onDismissPending(boolean pending);

        public void onSwipeProgress(float progress);

        public void onDismiss(boolean fromInteractive);

    }

    public void setCallback(SwipeCallback callback){
        this.callback=callback;
    }

    public void setDismissListener(DismissListener dismissListener){
        this.dismissListener=dismissListener;
    }

    public void setViews(View container,View touchView){
        this.container=container;
        this.content=touchView;
    }

    /**
     * Screen metrics are captured once here and never refreshed.
     */
    public SwipeDismissTouchHandler(Context context){
        this.context=context;
        viewConfiguration = ViewConfiguration.get(context);
        statusBarHeight= getStatusBarHeight(context);
        screenHeight = getScreenHeight(context);
    }

    public final class LongPressRunnable implements Runnable {
        public LongPressRunnable() {
        }

        @Override
        public void run() {
            // Checking pressed makes a runnable that fires after release or cancel do nothing.
            if (pressed && dismissListener != null && content != null) {
                dismissListener.onSwipeStateChanged(content,true);
                longPressTriggered=true;
            }
        }
    }

    /**
     * Reuses one runnable so removeCallbacks can find it. It is posted on the container with the
     * system long-press timeout.
     */
    public final void postLongPress() {
        this.longPressTriggered = false;
        if (this.longPressRunnable == null) {
            this.longPressRunnable = new LongPressRunnable();
        }

        this.container.postDelayed(this.longPressRunnable, (long) ViewConfiguration.getLongPressTimeout());
    }

    public final void cancelLongPress() {
        this.container.removeCallbacks(this.longPressRunnable);
        this.pressed = false;
        this.longPressTriggered = false;
    }

    /**
     * If the long press already fired, the release produces no further notification.
     */
    public final void onPressReleased() {
        if(pressed) {
            if (!longPressTriggered) {
                this.container.removeCallbacks(this.longPressRunnable);
                if (dismissListener != null) {
                    dismissListener.onSwipeStateChanged(content, false);
                }
            }
            this.pressed = false;
        }
    }

    public final void resetTouchState(MotionEvent event) {
        this.dragging = false;
        this.downY = -1;
        this.downX = -1;
        this.lastRawY = -1;
        this.downRawX=-1;
        this.baseTranslationY = 0;
        this.baseTranslationX=0;
    }

    public  boolean onTouchEvent(MotionEvent event){

        // A second finger aborts the gesture. An active drag animates back and is consumed;
        // otherwise state is cleared and the event is not consumed.
        if(event.getPointerCount()>1){
            if (dragging) {
                dragging = false;
                animateReset();
                return true;
            }else {
                resetTouchState(event);
                cancelLongPress();
                return false;
            }
        } else if (callback!=null&&callback.canSwipe()){

            logDebug("action dispatch--->");
            if (dismissListener != null) {
                boolean actionDown = event.getAction() == MotionEvent.ACTION_DOWN;
                if (actionDown) {
                    this.pressed = true;
                    postLongPress();
                } else {
                    boolean actionUp = event.getAction() == MotionEvent.ACTION_UP;
                    if (actionUp) {
                        onPressReleased();
                    } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                        cancelLongPress();
                    }
                }
            }
            dragging = false;
            return false;
        } else {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                logDebug("action down--->");
                resetTouchState(event);
                downY = event.getY();
                downX = event.getX();
                lastRawY = event.getRawY();
                downRawX=event.getRawX();
                // A down at the screen edge is consumed without arming a press, so later moves
                // also hit the edge check.
                if(beyondEdge()){
                    return true;
                }
                pressed = true;
                postLongPress();
                //监听第一个触摸点ID
                activePointerId = event.getPointerId(0);
            } else if(event.getAction() == MotionEvent.ACTION_MOVE){
                logDebug("action move--->"+dragging+"---"+lastRawY+"---"+beyondEdge());
                if(beyondEdge()){
                    return true;
                } else if (lastRawY == -1) return true;

                // A changed pointer id at index 0 is treated as a new touch: any drag resets and
                // state is cleared.
                if (activePointerId!=event.getPointerId(0)) {
                    if (dragging) animateReset();
                    resetTouchState(event);
                    return true;
                }
                float y = event.getY();
                float x = event.getX();
                // The drag starts only when vertical travel exceeds twice the touch slop and 1.5
                // times the horizontal travel. Example: with slop 8, a move of 20 down and 12
                // across passes, since 20 > 16 and 20 > 18.
                if (dragging|| (Math.abs(y - downY) > viewConfiguration.getScaledTouchSlop() * 2 && Math.abs(y - downY) > Math.abs(x - downX) * 1.5)) {
                    downY = y;
                    downX = x;
                    logDebug("action move---> start close");
                    cancelLongPress();
                    // Displacement uses raw coordinates against the down position, because
                    // lastRawY and downRawX are not updated on move.
                    float yDiff = event.getRawY() - lastRawY;
                    float xDiff = event.getRawX() - downRawX;
                    if (!dragging) {
                        dragging = true;
                        if(callback!=null){
                            callback.onSwipeStart();
                        }
                    }
                    translationY = yDiff + baseTranslationY;
                    translationX = xDiff + baseTranslationX;
                    // Example: content height 1000 and translationY -300 give scale 0.7 and
                    // background alpha 178.
                    float scale = 1 - Math.abs(translationY / content.getHeight());

                    scale = (scale > 1f) ? 1f : scale;
                    scale = (scale < 0f) ? 0f : scale;
                    container.getBackground().mutate().setAlpha((int) (255f * scale));

                    if(callback!=null){
                        callback.onSwipeProgress(scale);
                        // Only upward travel beyond the threshold marks the dismiss as pending.
                        if(translationY<-swipeThreshold){
                            callback.onDismissPending(true);
                        }else{
                            callback.onDismissPending(false);
                        }
                    }

                    // Clamped after the callback sees the unclamped progress, so the view never
                    // shrinks below minScale.
                    scale = (scale < minScale) ? minScale : scale;

                    // Shifts the scaled content back toward its origin. Example: height 1000,
                    // threshold 500 and scale 0.7 give 500*0.3/2 = 75, so -300 becomes -225.
                    if(translationY>0){
                        content.setTranslationY(translationY-(content.getHeight()- swipeThreshold)*(1 - scale)/2);
                    }else{
                        content.setTranslationY(translationY+(content.getHeight()- swipeThreshold)*(1 - scale)/2);
                    }

                    content.setTranslationX(translationX);
                    content.setScaleX(scale);
                    content.setScaleY(scale);
                    return true;
                }
            } else if(event.getAction() == MotionEvent.ACTION_UP){
                logDebug("action up--->"+dragging);
                if(beyondEdge()){
                    return true;
                }
                // Clearing this makes later moves in the same gesture return early.
                lastRawY = -1;
                onPressReleased();
                if (dragging) {
                    // Only an upward drag can dismiss. A downward drag of any length resets.
                    if (translationY < -swipeThreshold) {
                        if (autoDismiss) {
                            if(callback!=null){
                                callback.onDismiss(true);
                            }
                        } else {
                            animateDismiss(translationY);
                        }
                    } else {
                        animateReset();
                    }
                    dragging = false;

                    return true;
                }
            } else if(event.getAction() == MotionEvent.ACTION_CANCEL){
                cancelLongPress();
                lastRawY = -1;
                // Cancelled
                if (dragging) {
                    animateReset();
                    dragging = false;
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Reads the platform's status_bar_height dimension and returns 0 when the resource is not
     * found.
     */
    public final int getStatusBarHeight(Context context){
        int statusBarHeight = 0;
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = res.getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * Animates translationY to 0 over 100 ms, moving x in proportion. Returning early when yStart
     * is 0 also keeps the x/y ratio finite.
     */
    public final void animateReset() {
        if(animating) return;
        float yStart = translationY;
        if (yStart == 0)
            return;
        float yDiff = yStart;
        float xDiff = translationX;
        ValueAnimator value = ValueAnimator.ofFloat(yStart, 0);
        final float ratio = xDiff / yDiff;
        value.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {

                // Frames that arrive after onAnimationEnd has cleared animating are ignored.
                if(!animating) return;
                final float translation = (float) valueAnimator.getAnimatedValue();
                translationY=translation;
                translationX=translation*ratio;
                // Stored as the base, so further moves in the same gesture continue from the
                // animated position.
                baseTranslationY=translationY;
                baseTranslationX=translationX;
                applyOffset(translationX,translationY);

            }
        });
        value.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if(animating){
                    // Restores the full background opacity that dragging faded.
                    container.getBackground().mutate().setAlpha(255);
                    translationY=0f;
                    translationX=0f;
                    animating = false;
                    if (callback != null) {
                        callback.onDismissPending(false);
                        callback.onSwipeReset();
                    }
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                 animating=true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        value.setDuration(100l).start();
    }

    /**
     * Slides the content linearly to plus or minus its height over 100 ms, using the sign of
     * yDiff. It then reports onDismiss(false) and restores a zero offset. The translation fields
     * are not updated during this animation.
     */
    public void animateDismiss(float yDiff) {
        ValueAnimator value = ValueAnimator.ofFloat(translationY, yDiff > 0 ? content.getHeight() : -content.getHeight());
        value.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {

                final float translation = (float) valueAnimator.getAnimatedValue();
                applyOffset(translationX,translation);

            }
        });
        value.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) {
                    callback.onDismissPending(false);
                    callback.onDismiss(false);
                }
                applyOffset(0,0);
            }

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        value.setDuration(100l);
        value.setInterpolator(new LinearInterpolator());
        value.start();
    }

    /**
     * Uses the same scale and centering math as dragging, but derives the scale from y only and
     * leaves the background alpha alone.
     */
    public final void  applyOffset(float x,float y){
        float scale = 1 - Math.abs(y / content.getHeight());
        scale = (scale < minScale) ? minScale : scale;

        if(y>0){
            content.setTranslationY(y-(content.getHeight()- swipeThreshold)*(1 - scale)/2);
        }else{
            content.setTranslationY(y+(content.getHeight()- swipeThreshold)*(1 - scale)/2);
        }

        content.setTranslationX(x);
        content.setScaleX(scale);
        content.setScaleY(scale);
    }

    public final void logDebug(String msg) {
        if (debug)
            Log.d(SwipeDismissTouchHandler.class.getName(), msg);
    }
}
