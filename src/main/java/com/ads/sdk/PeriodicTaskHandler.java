/*
 * Subclasses get runTask called repeatedly on the shared background thread. The constructor posts
 * the first message, so construction alone starts the cycle.
 */
package com.ads.sdk;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

/**
 * 在后台线程的Looper上每60s调用一次 runTask
 */
public abstract class PeriodicTaskHandler extends Handler {

    public ConfigProvider callback;

    /**
     * 初始化构造方法 并发送第一条延时消息
     */
    public PeriodicTaskHandler() {
        super(BackgroundThreadHolder.backgroundThread.getLooper());
        this.sendEmptyMessageDelayed(0, 60000);
    }

    /**
     * 每次收到消息时执行的任务 由子类实现
     */
    public abstract void runTask();

    /**
     * 执行 runTask 后再次发送延时消息
     * @param msg 消息
     */
    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        runTask();
        // Because rescheduling happens after runTask, each gap is 60s plus runTask's duration. If
        // runTask throws, no next message is posted.
        this.sendEmptyMessageDelayed(0, 60000);
    }
}
