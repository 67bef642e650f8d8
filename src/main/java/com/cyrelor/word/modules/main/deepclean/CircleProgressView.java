/*
 * Draws circular progress: a full ring in the inner colour, an arc in the outer colour that sweeps
 * clockwise from the top in proportion to currentProgress / maxProgress, and the percentage text
 * centred inside. Colours, stroke width and text size come from XML attributes or from the setm*
 * setters, and each setter updates its Paint and redraws. animateProgress drives currentProgress
 * from 1 toward endProgress, so setmEndProgress must be called first. Each animation frame reaches
 * onDraw through updateProgress and invalidate.
 */
package com.cyrelor.word.modules.main.deepclean;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import com.ads.sdk.ScreenUtils;
import com.cyrelor.word.R;

public class CircleProgressView extends View {

    public Paint innerPaint;
    public int innerColor = Color.parseColor("#ffffffff");
    /**
     * The value drawn now. At 0 only the ring is drawn, with no arc or text.
     */
    public long currentProgress;
    /**
     * Target for animateProgress. It stays 0 until setmEndProgress sets it.
     */
    public long endProgress;
    /**
     * Denominator of the arc and the percentage. With the default of 100, progress values read
     * directly as percent.
     */
    public long maxProgress = 100L;
    public Paint outerPaint;
    public int outColor = Color.parseColor("#ffffff");
    /**
     * Stroke width of both the ring and the arc, 10dp by default. It is also the inset of the
     * arc's bounds.
     */
    public int roundWidth = ScreenUtils.dp2px(10.0F);
    public Paint textPaint;
    public int textColor = Color.parseColor("#333333");
    public int textSize = ScreenUtils.sp2px(16.0F);

    public CircleProgressView(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttrs(context, attrs);
    }

    /**
     * Static entry the animator listener uses to reach the private setter, which stores the value
     * and schedules onDraw.
     */
    public static void updateProgress(CircleProgressView paramView, long paramLong) {
        paramView.setCurrentProgress(paramLong);
    }

    private void setCurrentProgress(long paramLong) {
        this.currentProgress = paramLong;
        invalidate();
    }

    public final void initAttrs(Context paramContext, AttributeSet paramAttributeSet) {
        // Attribute indices 0 to 4 are inner colour, outer colour, text colour, text size and ring
        // width. The field initializers have already run, so their values act as defaults for any
        // attribute left unset.
        TypedArray paramContext2 = paramContext.obtainStyledAttributes(paramAttributeSet, R.styleable.CircleProgressView_1);
        this.innerColor = paramContext2.getColor(0, this.innerColor);
        this.outColor = paramContext2.getColor(1, this.outColor);
        this.roundWidth = (int) paramContext2.getDimension(4, this.roundWidth);
        this.textSize = paramContext2.getDimensionPixelSize(3, this.textSize);
        this.textColor = paramContext2.getColor(2, this.textColor);
        // The TypedArray is recycled before the paints are built, since every value has already
        // been copied into fields.
        paramContext2.recycle();
        // Both ring paints stroke rather than fill, so the circle and the arc are outlines
        // roundWidth thick.
        this.innerPaint = new Paint();
        this.innerPaint.setColor(this.innerColor);
        this.innerPaint.setAntiAlias(true);
        this.innerPaint.setStrokeWidth(this.roundWidth);
        this.innerPaint.setStyle(Paint.Style.STROKE);
        this.outerPaint = new Paint();
        this.outerPaint.setColor(this.outColor);
        this.outerPaint.setAntiAlias(true);
        this.outerPaint.setStrokeWidth(this.roundWidth);
        this.outerPaint.setStyle(Paint.Style.STROKE);
        this.textPaint = new Paint();
        this.textPaint.setTextSize(this.textSize);
        this.textPaint.setColor(this.textColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the width is used for both centre coordinates, so the circle is centred only in a
        // square view. The radius is reduced by half the stroke so that the stroke stays inside
        // the view's edge.
        int i = getWidth() / 2;
        canvas.drawCircle((float) i, (float) i, (float) (i - this.roundWidth / 2), this.innerPaint);
        // The arc's bounds are inset by half the stroke on each side, which matches the circle's
        // radius in a square view.
        Object rectF = new RectF((float) (this.roundWidth / 2), (float) (this.roundWidth / 2), (float) (getWidth() - this.roundWidth / 2), (float) (getHeight() - this.roundWidth / 2));
        if (this.currentProgress == 0L) {
            return;
        }
        // For example, currentProgress 45 with maxProgress 100 gives f = 0.45. That is a sweep of
        // 162 degrees starting at -90 degrees (the top), and the text "45%".
        float f = (float) this.currentProgress / (float) this.maxProgress;
        canvas.drawArc((RectF) rectF, -90.0F, f * 360.0F, false, this.outerPaint);
        String str = ((int) (100.0F * f)) + "%";
        Rect mRect = new Rect();
        this.textPaint.getTextBounds(str, 0, str.length(), mRect);
        // x centres the measured text width. y is a baseline that places the font's top-to-bottom
        // box at the vertical middle; it is derived from the font metrics, not from the glyph
        // bounds.
        canvas.drawText(str, getWidth() / 2 - mRect.width() / 2,
                (this.textPaint.getFontMetricsInt().bottom - this.textPaint.getFontMetricsInt().top) / 2 - this.textPaint.getFontMetricsInt().bottom + getHeight() / 2, this.textPaint);
    }

    /**
     * Only stores the target. Nothing is redrawn until animateProgress runs.
     */
    public synchronized void setmEndProgress(long paramLong) {
        this.endProgress = paramLong;
    }

    public void setmInnerColor(int paramInt) {
        this.innerColor = paramInt;
        this.innerPaint.setColor(this.innerColor);
        invalidate();
    }

    /**
     * Changes the denominator for the next draw. The current progress is not rescaled.
     */
    public void setmMax(long paramLong) {
        this.maxProgress = paramLong;
        invalidate();
    }

    public void setmOutColor(int paramInt) {
        this.outColor = paramInt;
        this.outerPaint.setColor(this.outColor);
        invalidate();
    }

    /**
     * Updates both stroke paints so the ring and the arc keep the same width.
     */
    public void setmRoundWidth(int paramInt) {
        this.roundWidth = paramInt;
        this.innerPaint.setStrokeWidth(paramInt);
        this.outerPaint.setStrokeWidth(paramInt);
        invalidate();
    }

    public void setmTextColor(int paramInt) {
        this.textColor = paramInt;
        this.textPaint.setColor(this.textColor);
        invalidate();
    }

    public void setmTextSize(int paramInt) {
        this.textSize = paramInt;
        this.textPaint.setTextSize(this.textSize);
        invalidate();
    }

    /**
     * Animates a float from 1 to endProgress over paramLong milliseconds, and each frame truncates
     * it to a long. With endProgress 80 the view shows whole values rising to 80. If endProgress
     * is still 0, the animation runs from 1 down to 0.
     */
    public void animateProgress(long paramLong) {
        ValueAnimator localValueAnimator = ObjectAnimator.ofFloat(1.0F, (float) this.endProgress);
        localValueAnimator.setDuration(paramLong);
        localValueAnimator.start();
        localValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                CircleProgressView.updateProgress(CircleProgressView.this, (long) ((Float) animation.getAnimatedValue()).floatValue());
            }
        });
    }
}
