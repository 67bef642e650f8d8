// Stand-in for the ByteDance content (DP) SDK's draw video seek bar (not served by any registry):
// a seek bar over the video's milliseconds, with the time it points at shown while dragging.
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

public class DPDrawSeekLayout extends LinearLayout {

    private final SeekBar seekBar;
    private final TextView timeText;
    private SeekBar.OnSeekBarChangeListener listener;

    public DPDrawSeekLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        timeText = new TextView(context);
        timeText.setGravity(Gravity.CENTER);
        timeText.setVisibility(GONE);
        addView(timeText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                timeText.setText(format(progress) + " / " + format(bar.getMax()));
                if (listener != null) {
                    listener.onProgressChanged(bar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                IL1Iii(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(bar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                IL1Iii(false);
                if (listener != null) {
                    listener.onStopTrackingTouch(bar);
                }
            }
        });
    }

    private static String format(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    // 1 is the thin style, any other the thick one
    public void setSeekBarStyle(int style) {
        seekBar.setMinimumHeight(style == 1 ? 2 : 6);
    }

    public void setSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setSeekEnabled(boolean enabled) {
        seekBar.setEnabled(enabled);
    }

    // shows the time while the user drags
    public void IL1Iii(boolean dragging) {
        timeText.setVisibility(dragging ? VISIBLE : GONE);
    }

    public void setMax(int max) {
        seekBar.setMax(max);
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }
}
