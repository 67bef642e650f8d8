package com.cyrelor.word.modules.floatingBall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ads.sdk.DisplayUtils;
import com.ads.sdk.FloatingBallManager;
import com.ads.sdk.MemoryUtil3;
import com.cyrelor.word.modules.main.MainActivity;
import com.cyrelor.word.view.floatingview.FloatingMagnetView;
import com.qz.old.phone.bell.R;

/**
 * The overlay ball that FloatingBallManager puts on the screen: it shows how much memory is in
 * use; dragged, it moves its window and sticks to the nearer side edge; a tap opens the phone
 * boost through the main screen (extra floatBall).
 */
public class FloatingBallView extends FloatingMagnetView {

    public TextView percentView;

    public FloatingBallView(Context context) {
        super(context);
        percentView = new TextView(context);
        percentView.setGravity(Gravity.CENTER);
        percentView.setTextColor(Color.WHITE);
        percentView.setBackgroundResource(R.drawable.float_ball_bg);
        percentView.setText(MemoryUtil3.getMemoryUsagePercent(context) + "%");
        int size = DisplayUtils.dp2px(context, 50);
        addView(percentView, new LayoutParams(size, size));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), MainActivity.class)
                        .putExtra("floatBall", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
    }

    @Override
    protected void moveBy(float dx, float dy) {
        WindowManager.LayoutParams params = FloatingBallManager.getInstance().getLayoutParams();
        if (params != null) {
            params.x += (int) dx;
            params.y += (int) dy;
            FloatingBallManager.getInstance().updateLayout(params);
        }
    }

    /**
     * The window's x is counted from the left edge of the screen.
     */
    @Override
    protected void stickToEdge() {
        WindowManager.LayoutParams params = FloatingBallManager.getInstance().getLayoutParams();
        if (params != null) {
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            params.x = params.x + getWidth() / 2 < screenWidth / 2 ? 0 : screenWidth - getWidth();
            FloatingBallManager.getInstance().updateLayout(params);
        }
    }

    /**
     * Lets go of the listeners before the ball leaves the screen.
     */
    public void release() {
        setOnClickListener(null);
        setMagnetListener(null);
    }
}
