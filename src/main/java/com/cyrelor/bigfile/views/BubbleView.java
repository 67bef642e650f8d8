/*
 * Draws small circles that come from Bubble objects seeded around the area of a centre view.
 * startBubbles launches groups of two to four bubbles. Each group is driven by its own
 * three-second ValueAnimator, whose updates move the group's bubbles and request a redraw. When an
 * animator ends, its bubbles are dropped from the shared list that onDraw walks. Detaching from
 * the window cancels every animator and clears the bubbles.
 */
package com.cyrelor.bigfile.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.ads.sdk.Bubble;
import com.ads.sdk.DisplayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BubbleView extends View {
    public Paint fillPaint, strokePaint;

    public int viewWidth, viewHeight;

    /**
     * This list is shared by all running groups: addBubbleGroup appends to it, each group's end
     * listener removes from it, and onDraw reads it.
     */
    public List<Bubble> bubbles = new ArrayList<>();
    public View centerView;
    public float centerWidth = 0;
    public float centerHeight = 0;

    public List<ValueAnimator> animators;
    public String logTag = "BubbleView";
    public BubbleView(Context context) {
        this(context, null);
    }

    public BubbleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        initPaints();
    }
    public void initPaints() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.WHITE);
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.RED);
        strokePaint.setStrokeWidth(10);
    }
    public int getItemTime(){
        return 1000;
    }
    public void startBubbles(int count){
        bubbles.clear();
        // A count of zero still launches one group. Groups start 500 ms apart, so a count of 3
        // gives delays of 0, 500 and 1000 ms.
        if(count==0){
            count = 1;
        }
        for(int i=0;i<count;i++){
            addBubbleGroup(i*500);
        }
    }
    public Bubble getRodmBubble(){
        // The radius is at most 7 dp. The start point falls inside a centre-view-sized rectangle
        // centred in this view: with a 1000x800 view and a 200x100 centre view, x lies in 400..600
        // and y in 350..450.
        float radius = (float) (Math.random()* DisplayUtils.dp2px(7));
        float pw = (float) (Math.random()*centerWidth);
        float ph = (float) (Math.random()*centerHeight);
        PointF from = new PointF(
                viewWidth/2-centerWidth/2f+pw,viewHeight/2-centerHeight/2f+ph);
        float fw = (float) (Math.random() * viewWidth);
        float fh = viewHeight + (float) (Math.random() * DisplayUtils.dp2px(20));
        PointF control1 = new PointF(
                fw, fh
        );
        //水平方向以内
        float ew = (float) (Math.random() * viewWidth);
        // The second control point lies between the top of this view and the top of that
        // rectangle, so y is in 0..350 in the example above, at any x across the width.
        float eh = (float)(Math.random() * (viewHeight/2-centerHeight/2f));
        PointF control2 = new PointF(
               ew, eh
        );
        return new Bubble(control1,  from, control2, radius,viewWidth);
    }

    public void setCenterView(View view){
        centerView = view;
        // The sizes are read in a posted runnable so they are taken after the centre view is laid
        // out. Until then both stay 0 and every start point collapses to the centre of this view,
        // whose own size comes from onMeasure.
        view.post(new Runnable() {
            @Override
            public void run() {
                centerWidth = view.getMeasuredWidth();
                centerHeight = view.getMeasuredHeight();
            }
        });
    }
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimations();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for(Bubble bubble:bubbles){
            // Bubbles whose x is at or below 30 px are skipped rather than drawn.
            if(bubble.position.x>30){
                fillPaint.setAlpha(bubble.alpha);
                canvas.drawCircle(bubble.position.x, bubble.position.y, bubble.radius, fillPaint);
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
    }

    public void setBubbleColor(int colorId){
        fillPaint.setColor(getResources().getColor(colorId));
    }

    public final void addBubbleGroup(long delay) {
        final List<Bubble> bubbleGroup = new ArrayList<>();
        // (int)(random * 3) is 0, 1 or 2, so a group holds 2 to 4 bubbles.
        int count = (int)(Math.random() * 3)+2;
        for(int j=0;j<count;j++){
            bubbleGroup.add(getRodmBubble());
        }
        bubbles.addAll(bubbleGroup);
        final ValueAnimator va = ValueAnimator.ofFloat(0, 1,2);
        va.setDuration(3000L);
        va.setStartDelay(delay);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                float y = 0;
                boolean back = false;
                if(value < 1){
                    // The animated value runs from 0 to 2 over 3000 ms. In the first half y rises
                    // from 0: at value 0.5 it is (3.8 - 0.9) * 0.5 * 0.5 = 0.725, and it reaches
                    // 1.0 as the value nears 1.
                    y = (3.8f - 1.8f * value) * value * 0.5f;
                    back = false;
                }else{
                    // With w = value - 1, y restarts at 0 and reaches (1.6 + 0.4) * 1 * 0.5 = 1.0
                    // at value 2, while back tells each bubble that it is in the return half.
                    y = (1.6f * (value-1) + 0.4f) * (value-1) * 0.5f;
                    back = true;
                }
                for(int j=0;j<count;j++){
                    bubbleGroup.get(j).update(y, back);
                }
                postInvalidate();
            }
        });
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                for(Bubble bubble:bubbleGroup){
                    bubbles.remove(bubble);
                }
            }
        });
        va.start();
        if(animators == null){
            animators = new CopyOnWriteArrayList<>();
        }
        animators.add(va);
    }
    public void cancelAnimations() {
        Log.e(logTag,"cancelAnim");
        if (animators != null && animators.size() > 0) {
            for (ValueAnimator animator : animators) {
                if (animator != null && animator.isRunning()) {
                    // cancel also runs the end listener, which removes that group's bubbles before
                    // the listeners are stripped; the whole bubble list is cleared below
                    // regardless.
                    animator.cancel();
                }
                if (animator != null) {
                    animator.removeAllUpdateListeners();
                    animator.removeAllListeners();
                }
            }
            animators.clear();
        }
        if (bubbles != null) {
            bubbles.clear();
        }
    }
}
