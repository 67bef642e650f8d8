package com.mobiui.coin.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The seven days of the sign-in week in a row, each with its reward; the days signed so far are
 * marked.
 */
public class SignProgressView extends LinearLayout {

    public static final int DAYS = 7;
    public final TextView[] dayViews = new TextView[DAYS];

    public SignProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < DAYS; i++) {
            TextView day = new TextView(context);
            day.setGravity(Gravity.CENTER);
            day.setTextColor(Color.DKGRAY);
            addView(day, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            dayViews[i] = day;
        }
    }

    /**
     * index and day run from 1 to 7.
     */
    public void setDayReward(int index, int day, String reward) {
        dayViews[index - 1].setText(day + "天\n" + reward);
    }

    private void selectDays(int count) {
        for (int i = 0; i < DAYS; i++) {
            dayViews[i].setTextColor(i < count ? Color.rgb(0xE5, 0x39, 0x35) : Color.DKGRAY);
        }
    }

    public void selectDay1() {
        selectDays(1);
    }

    public void selectDay2() {
        selectDays(2);
    }

    public void selectDay3() {
        selectDays(3);
    }

    public void selectDay4() {
        selectDays(4);
    }

    public void selectDay5() {
        selectDays(5);
    }

    public void selectDay6() {
        selectDays(6);
    }

    public void selectDay7() {
        selectDays(7);
    }
}
