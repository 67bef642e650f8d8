package com.cyrelor.word.modules.FloatBall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ads.sdk.DisplayUtils;
import com.cyrelor.word.modules.main.MainActivity;
import com.qz.old.phone.bell.R;

/**
 * The menu FloatWindowManager opens beside the ball: its entry starts the phone boost through the
 * main screen (extra floatBall) and tells the OnMenuClickListener, which closes the menu.
 */
public class FloatMenu extends LinearLayout {

    public interface OnMenuClickListener {
        void onClick();
    }

    public FloatMenu(final Context context, final OnMenuClickListener listener) {
        super(context);
        TextView boost = new TextView(context);
        boost.setText(R.string.float_ball_boost);
        boost.setTextColor(Color.WHITE);
        boost.setGravity(Gravity.CENTER);
        boost.setBackgroundResource(R.drawable.float_ball_bg);
        int size = DisplayUtils.dp2px(context, 64);
        addView(boost, new LayoutParams(size, size));
        boost.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, MainActivity.class)
                        .putExtra("floatBall", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                listener.onClick();
            }
        });
    }
}
