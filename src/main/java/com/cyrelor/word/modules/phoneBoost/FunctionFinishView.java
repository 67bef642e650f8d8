/*
 * A full-screen result panel that inflates a background, an icon, a title and a description, and
 * can animate the icon from half to full scale while fading the title in. Callers set text and
 * image through the setShow methods and may move the content down with setViewTop. They then call
 * startScaleAnimation, and the registered AnimEndListener is told when the animation ends.
 * cancelAnimations stops whichever animator is running, and the static getters let the anonymous
 * listeners reach the view's fields.
 */
package com.cyrelor.word.modules.phoneBoost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ads.sdk.CleanLogger;
import com.ads.sdk.DisplayUtils;
import com.qz.old.phone.bell.R;

public class FunctionFinishView extends RelativeLayout {

    public Context context;
    public AnimatorSet animatorSet = null;
    public RelativeLayout contentLayout;
    public LayoutParams contentLayoutParams;
    public RelativeLayout bgLayout;
    public ImageView iconView;
    public TextView titleText;
    public TextView descText;
    public int screenWidth = 0;
    public int screenHeight = 0;
    public ValueAnimator scaleAnimator;
    //初始化时是否将控件缩放为0.5并设为半透明
    public boolean beginScaled = false;

    /**
     * Optional; the end callback is skipped while this is null.
     */
    public AnimEndListener animEndListener;

    public void setAnimaEndListenner(AnimEndListener animEndListener) {
        this.animEndListener = animEndListener;
    }


    public void setBeginViewStats(boolean i) {
        beginScaled = i;
    }




    public FunctionFinishView(Context context) {
        super(context);
        initView(context);
    }

    public FunctionFinishView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public FunctionFinishView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        super.onLayout(changed, l, t, r, b);
        contentLayout.getTop();

    }

    /**
     * Sets the content's top margin to the result_header_height dimension plus height, replacing
     * any margin from the layout file. With a 56 px header and height 20, the margin becomes 76
     * px.
     */
    public void setViewTop(int height) {

        LayoutParams params = (LayoutParams) contentLayout.getLayoutParams();
        params.topMargin = getResources().getDimensionPixelSize(R.dimen.result_header_height) + height;
        contentLayout.setLayoutParams(params);
    }

    public void initView(Context context) {
        this.context = context;
        // Inflating with this as root attaches the layout to this view, so the findViewById
        // lookups below search the new children.
        View mView = LayoutInflater.from(context).inflate(R.layout.phone_boost_finish_layout, this);
        bgLayout = mView.findViewById(R.id.finish_bg_layout);


        // The background is forced to the full screen size in pixels, whatever size the parent
        // gives this view.
        screenWidth = DisplayUtils.getScreenSize().x;
        screenHeight = DisplayUtils.getScreenSize().y;
        CleanLogger.logError(screenWidth + "----" + screenHeight);


        LayoutParams bgParams = (LayoutParams) bgLayout.getLayoutParams();
        bgParams.height = screenHeight;
        bgParams.width = screenWidth;
        bgLayout.setLayoutParams(bgParams);

        contentLayout = mView.findViewById(R.id.view_layout);
        iconView = mView.findViewById(R.id.finish_iv);
        titleText = mView.findViewById(R.id.finish_tv);
        descText = mView.findViewById(R.id.finish_tv_des);
        if (beginScaled) {
            iconView.setScaleX(0.5f);
            iconView.setScaleY(0.5f);
            iconView.setAlpha(0.5f);
            titleText.setAlpha(0.5f);

        }
        LayoutParams finishParams = (LayoutParams) bgLayout.getLayoutParams();

        contentLayoutParams = (LayoutParams) contentLayout.getLayoutParams();
        // Centres the content block horizontally inside this RelativeLayout, on top of any rules
        // it already has from the layout.
        contentLayoutParams.addRule(CENTER_HORIZONTAL);
        LayoutParams iconParams = (LayoutParams) iconView.getLayoutParams();
    }

    /**
     * Receives true when the scale animation ends.
     */
    public interface AnimEndListener {
        void onAnimationFinished(boolean animEnd);
    }

    /**
     * The argument is used as the duration in milliseconds, not as a start delay. The animator
     * runs from 0.5 to 1 on an accelerating curve, so motion is slow at first and fastest at the
     * end.
     */
    public void startScaleAnimation(int delay) {

        scaleAnimator = ValueAnimator.ofFloat(0.5f, 1f);
        scaleAnimator.setDuration(delay);
        scaleAnimator.setInterpolator(new AccelerateInterpolator());
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // One value drives both icon scale and title alpha. At 0.75 the icon is at three
                // quarters size and the title is 75% opaque.
                float scale = (float) valueAnimator.getAnimatedValue();

                getIconView(FunctionFinishView.this).setScaleX(scale);
                getIconView(FunctionFinishView.this).setScaleY(scale);


                getTitleView(FunctionFinishView.this).setAlpha(scale);

                getTitleView(FunctionFinishView.this).setAlpha(scale);



            }
        });
        scaleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (getAnimEndListener(FunctionFinishView.this) != null) {
                    getAnimEndListener(FunctionFinishView.this).onAnimationFinished(true);
                }

            }
        });

        // A new animator is built on every call and replaces scaleAnimator, so cancelAnimations
        // can only reach the latest one.
        scaleAnimator.start();
    }

    public void cancelAnimations() {
        // The null checks allow a call before any animation has started. The isRunning check skips
        // animators that have already finished.
        if (scaleAnimator != null) {
            if (scaleAnimator.isRunning()) {
                scaleAnimator.cancel();
            }
        }
        if (animatorSet != null) {
            if (animatorSet.isRunning()) {
                animatorSet.cancel();
            }
        }
    }


    public void setShowtext(CharSequence text) {
        titleText.setText(text);
    }

    public void setShowtextDes(CharSequence text) {
        descText.setText(text);
    }

    /**
     * A String argument binds to this overload at compile time; it behaves the same as the
     * CharSequence one.
     */
    public void setShowtext(String text) {

        titleText.setText(text);
    }

    public void setShowtextDes(String text) {
        descText.setText(text);
    }


    /**
     * TextView.setTextSize treats the value as scaled pixels (sp).
     */
    public void setShowSize(float size) {
        titleText.setTextSize(size);
    }

    /**
     * Expects a drawable resource id.
     */
    public void setShowImg(int drawable) {
        iconView.setImageResource(drawable);
    }

    /**
     * Static accessors that the anonymous animator listeners use to read this view's fields.
     */
    public static AnimEndListener getAnimEndListener(FunctionFinishView funcController) {
        return funcController.animEndListener;
    }

    public static ImageView getIconView(FunctionFinishView funcController) {
        return funcController.iconView;
    }

    public static TextView getTitleView(FunctionFinishView funcController) {
        return funcController.titleText;
    }
}
