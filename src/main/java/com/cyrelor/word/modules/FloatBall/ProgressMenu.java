package com.cyrelor.word.modules.FloatBall;

import android.content.Context;
import android.view.View;

import com.ads.sdk.DisplayUtils;
import com.ads.sdk.MemoryUtil3;
import com.cyrelor.word.view.CircleProgressBar;
import com.qz.old.phone.bell.R;

/**
 * The floating progress ball of FloatWindowManager: a ring of floatBallSize dp filled with the
 * share of memory in use. It tells its VisibilityListener when its window shows or goes; while
 * dragged it is drawn half transparent.
 */
public class ProgressMenu extends CircleProgressBar {

    public interface VisibilityListener {
        void onDismiss();

        void onShow();
    }

    public VisibilityListener visibilityListener;

    public ProgressMenu(Context context, int floatBallSize, VisibilityListener visibilityListener) {
        super(context);
        this.visibilityListener = visibilityListener;
        setMinimumWidth(DisplayUtils.dp2px(context, floatBallSize));
        setMinimumHeight(DisplayUtils.dp2px(context, floatBallSize));
        setLineColor(R.color.float_ball);
        setProgress(MemoryUtil3.getMemoryUsagePercent(context));
    }

    public void setDragState(boolean dragging) {
        setAlpha(dragging ? 0.5f : 1f);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            visibilityListener.onShow();
        } else {
            visibilityListener.onDismiss();
        }
    }
}
