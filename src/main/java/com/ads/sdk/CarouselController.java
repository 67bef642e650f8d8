package com.ads.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * Turns a carousel (a banner of items) page by page: a FrameTask runs on the executor after the
 * delay the policy gives, and each run asks the main thread (message -1) to show the next item.
 * On the last item it also asks for a refresh of the items. A negative delay stops it; while the
 * carousel is paused or not visible no further run is scheduled.
 */
public class CarouselController {
    public static final int MSG_NEXT = -1;
    public static final int MSG_REFRESH = -2;

    public interface Policy {
        /**
         * Milliseconds until the next page, negative to stop.
         */
        long getDelay(String key);

        int getItemCount();
    }

    public interface Listener {
        void onShowItem(int index);

        void onRefresh();
    }

    /**
     * A run of the carousel on its executor.
     */
    public abstract static class ScheduledTask implements Runnable {
        public final CarouselController host;

        public ScheduledTask(CarouselController host) {
            this.host = host;
        }

        @Override
        public void run() {
            runTask();
        }

        public abstract void runTask();
    }

    public final Policy policy;
    public final String policyKey;
    public final Listener listener;
    public final List<Object> items = new ArrayList<>();
    public final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
    public volatile ScheduledFuture<?> scheduledFuture;
    public volatile long nextRunTime;
    public volatile boolean running;
    public volatile boolean paused;
    public volatile boolean visible = true;
    public int currentIndex;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_NEXT && !items.isEmpty()) {
                currentIndex = (currentIndex + 1) % items.size();
                listener.onShowItem(currentIndex);
            } else if (msg.what == MSG_REFRESH) {
                listener.onRefresh();
            }
        }
    };

    public CarouselController(Policy policy, String policyKey, Listener listener) {
        this.policy = policy;
        this.policyKey = policyKey;
        this.listener = listener;
    }

    public void setItems(List<?> newItems) {
        items.clear();
        items.addAll(newItems);
        currentIndex = 0;
    }

    public void start() {
        running = true;
        paused = false;
        executor.setCorePoolSize(1);
        executor.execute(new FrameTask(this));
    }

    public void pause() {
        paused = true;
        executor.getQueue().clear();
    }

    public void stop() {
        running = false;
        executor.getQueue().clear();
        executor.setCorePoolSize(0);
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isVisible() {
        return visible;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getRefreshMessage() {
        return MSG_REFRESH;
    }
}
