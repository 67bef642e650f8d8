package com.cyrelor.word.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.TextView;

import com.qz.old.phone.bell.R;

/**
 * A button that fills with its progress (0..100) from the left, e.g. a download's; the text over
 * it can carry the percentage.
 */
public class ProgressButton extends TextView {
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int progress;

    public ProgressButton(Context context) {
        this(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.progress_button_track));
        progressPaint.setColor(ContextCompat.getColor(context, R.color.theme_primary));
        setClickable(true);
    }

    /**
     * Clamped to 0..100.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /**
     * The text, followed by the progress in percent when withPercent is set: ("下载中", true) at
     * 40 shows "下载中40%".
     */
    public void setProgressText(String text, boolean withPercent) {
        setText(withPercent ? text + progress + "%" : text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Untouched, the button shows full; once a download reports progress, the fill follows it.
        float filled = progress == 0 ? getWidth() : getWidth() * progress / 100f;
        canvas.drawRect(0, 0, getWidth(), getHeight(), trackPaint);
        canvas.drawRect(0, 0, filled, getHeight(), progressPaint);
        super.onDraw(canvas);
    }
}
