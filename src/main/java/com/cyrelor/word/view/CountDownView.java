package com.cyrelor.word.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Counts down whole seconds from setCountFrom, showing the seconds left; at 0 it tells its
 * listener once.
 */
public class CountDownView extends TextView {

    public int remaining;
    public OnCompleteListener listener;

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining--;
            if (remaining <= 0) {
                setText("0");
                if (listener != null) {
                    listener.onComplete();
                }
                return;
            }
            setText(String.valueOf(remaining));
            postDelayed(this, 1000);
        }
    };

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountFrom(int seconds) {
        removeCallbacks(tick);
        remaining = seconds;
        setText(String.valueOf(seconds));
        postDelayed(tick, 1000);
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.listener = listener;
    }

    public interface OnCompleteListener {
        void onComplete();
    }
}
