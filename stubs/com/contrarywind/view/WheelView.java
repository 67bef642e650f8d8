package com.contrarywind.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.ads.sdk.WheelScrollTask;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for Android-PickerView's WheelView (com.contrarywind:wheelview, not served): a
 * vertical wheel of items whose scroll offset the tree's WheelFlingListener and WheelScrollTask
 * drive. Message 1000 redraws, 3000 ends a scroll on the nearest item.
 */
public class WheelView extends View {

    public static final int MSG_INVALIDATE = 1000;
    public static final int MSG_SELECTED = 3000;

    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public ScheduledFuture<?> future;
    public float totalScrollY;
    public float itemHeight = 48f;
    public int itemsCount;
    public int initPosition;
    public boolean loop;
    public int selectedItem;
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_INVALIDATE) {
                invalidate();
            } else if (msg.what == MSG_SELECTED) {
                int offset = Math.round(totalScrollY / itemHeight);
                int position = initPosition + offset;
                if (loop && itemsCount > 0) {
                    position = Math.floorMod(position, itemsCount);
                }
                selectedItem = Math.max(0, Math.min(itemsCount - 1, position));
                invalidate();
            }
        }
    };

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A fling: scrolls on by a tenth of the velocity, slowing down as WheelScrollTask steps. */
    public final void IL1Iii(float velocityY) {
        cancelFuture();
        future = executor.scheduleWithFixedDelay(new WheelScrollTask(this, (int) (-velocityY / 10)), 0, 10, TimeUnit.MILLISECONDS);
    }

    public void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            future = null;
        }
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    public boolean isLoop() {
        return loop;
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public int getItemsCount() {
        return itemsCount;
    }

    public int getInitPosition() {
        return initPosition;
    }
}
