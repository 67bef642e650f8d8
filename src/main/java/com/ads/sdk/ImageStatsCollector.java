/*
 * Collects image cache statistics off the caller's thread. The notify and post methods send small
 * messages to a background HandlerThread, and its StatsHandler applies them to the counters
 * through the record methods. Each record method keeps a running count, total and integer average.
 * snapshot copies these together with the cache's current and maximum size.
 */
package com.ads.sdk;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

public class ImageStatsCollector {
    /**
     * Message codes must stay distinct because handleMessage dispatches on msg.what.
     */
    static final int DECODE_MSG = 4;
    static final int BITMAP_MSG_LENGTH = 2;
    static final int BITMAP_MSG_SIZE = 3;
    static final int HIT_MSG = 1;
    static final int MISS_MSG = 0;

    public final ImageCache cache;
    public final HandlerThread thread;
    public final Handler handler;

    public long hitCount;
    public long missCount;
    public long totalSize;
    public long totalLength;
    public long totalTime;
    public int decodeCount;
    public int sizeCount;
    public int transformCount;
    public long averageSize;
    public long averageLength;
    public long averageTime;

    public ImageStatsCollector(final ImageCache cache) {
        this.cache = cache;
        // The thread must be started before its Looper is handed to the handler, since getLooper
        // returns null for an unstarted HandlerThread.
        thread = new HandlerThread("DPSdk-img-Stats", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        ImageUtils.flushStackLocalLeaks(thread.getLooper());
        handler = new StatsHandler(thread.getLooper(), this);
    }

    public void notifyHit() {
        handler.sendEmptyMessage(HIT_MSG);
    }

    public void postBitmapLength(Bitmap bitmap) {
        postBitmapMessage(bitmap, BITMAP_MSG_LENGTH);
    }

    public void postBitmapSize(Bitmap bitmap) {
        postBitmapMessage(bitmap, BITMAP_MSG_SIZE);
    }

    /**
     * The record methods run on the stats thread via StatsHandler; nothing here synchronises them
     * with snapshot called from another thread.
     */
    public void recordHit() {
        hitCount++;
    }

    public void recordMiss() {
        missCount++;
    }

    /**
     * The count is incremented before averaging, so average never sees zero here. For example,
     * sizes 1000 and 2001 give a total of 3001 and an average of 1500 after integer truncation.
     */
    public void recordSize(long size) {
        sizeCount++;
        totalSize += size;
        averageSize = average(sizeCount, totalSize);
    }

    public void postTime(long x) {
        // The long is boxed into msg.obj, and handleMessage casts it back to Long.
        handler.sendMessage(handler.obtainMessage(DECODE_MSG, x));
    }

    public void notifyMiss() {
        handler.sendEmptyMessage(MISS_MSG);
    }

    public void recordTime(Long x) {
        decodeCount++;
        totalTime += x;
        averageTime = average(decodeCount, totalTime);
    }

    public void recordLength(long length) {
        transformCount++;
        totalLength += length;
        averageLength = average(transformCount, totalLength);
    }

    public StatsSnapshot snapshot() {
        return new StatsSnapshot(cache.maxSize(), cache.size(), missCount, hitCount, totalTime, totalLength, totalSize, averageTime, averageLength, averageSize, decodeCount, transformCount, sizeCount, System.currentTimeMillis());
    }

    public final void postBitmapMessage(Bitmap bitmap, int bytesMessage) {
        // The byte count is measured on the calling thread and travels in arg1, so it must fit in
        // an int.
        int bytes = ImageUtils.getBitmapBytes(bitmap);
        handler.sendMessage(handler.obtainMessage(bytesMessage, bytes, 0));
    }

    /**
     * Uses integer division that truncates toward zero. A zero count would throw
     * ArithmeticException, which the record methods avoid by incrementing first.
     */
    public static long average(int decodeCount, long totalTime) {
        return totalTime / decodeCount;
    }

    public static class StatsHandler extends Handler {

        public final ImageStatsCollector stats;

        public StatsHandler(Looper looper, ImageStatsCollector stats) {
            super(looper);
            this.stats = stats;
        }

        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case HIT_MSG:
                    stats.recordHit();
                    break;
                case MISS_MSG:
                    stats.recordMiss();
                    break;
                case DECODE_MSG:
                    stats.recordTime((Long) msg.obj);
                    break;
                case BITMAP_MSG_LENGTH:
                    stats.recordLength(msg.arg1);
                    break;
                case BITMAP_MSG_SIZE:
                    stats.recordSize(msg.arg1);
                    break;
                default:
                    // An unknown code is rethrown on the main thread, so the failure surfaces
                    // there instead of on the stats thread.
                    Threads.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            throw new AssertionError("Unhandled stats message." + msg.what);
                        }
                    });
            }
        }
    }
}
