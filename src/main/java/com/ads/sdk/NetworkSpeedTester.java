/*
 * Measures latency with a shell ping and download throughput by fetching a file through OkHttp,
 * and reports results through two optional callbacks. Builder copies settings into a new instance.
 * restart() resets the samples and runs the ping on a new thread, whose result is posted back
 * through timeoutHandler to resultListener; it starts the download only when a progressListener is
 * set. Download progress feeds dispatchSample, and complete() averages the samples, reports them
 * and clears progressListener; the timeout message and call failures force completion. The
 * cancelled flag set by cancel() stops both the drain loop and a late timeout.
 */
package com.ads.sdk;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络延迟与下载速度综合测试器
 * <p>
 * 封装了对指定目标的PING操作及下载速度测试，
 * 并提供统一的结果回调接口。
 * </p>
 */
public class NetworkSpeedTester {

    /** OkHttp 请求对象 */
    private Call call;

    /** 网络请求客户端 */
    private OkHttpClient httpClient;

    /** 已完成的采样次数 */
    private int completedSamples;

    /** 总采样次数 */
    private int totalSamples;

    /** 采样结果记录 */
    private SparseArray<Long> sampleDurations = new SparseArray<>();

    /** 最近一次采样结果 */
    private long lastSampleTime;

    /** 下载URL */
    private String url;

    /** 测试结果回调 */
    private StringCallback resultListener;

    /** 下载进度回调 */
    private ProgressListener2 progressListener;

    /** 是否已取消 */
    private boolean cancelled;

    /** 超时控制Handler */
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1000 is scheduled by startDownload and sent on call failure; it forces
            // completion with zero bytes unless the test was cancelled.
            if (msg.what == 1000 && !cancelled)
                complete(0, true);
        }
    };

    /** 总超时时间（毫秒） */
    private long timeoutMillis;

    /** PING命令 */
    private String pingCommand;

    /**
     * 私有构造器
     */
    private NetworkSpeedTester() {
        // These client timeouts are fixed and separate from timeoutMillis, which bounds the whole
        // test through the handler message.
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(2, TimeUnit.SECONDS).build();
    }

    /**
     * 重启测试
     */
    public void restart() {
        this.completedSamples = 0;
        this.lastSampleTime = 0;
        this.cancelled = false;
        // A new SparseArray replaces the old samples, so indices start again at 0.
        this.sampleDurations = new SparseArray<>();
        runPing(pingCommand);
        if (null != progressListener)
            startDownload();
    }

    /**
     * 开始下载测试
     */
    private void startDownload() {
        // The timeout message is scheduled before the request starts, so a stalled download still
        // ends after timeoutMillis.
        TimerScheduler.schedule(timeoutHandler, 1000, timeoutMillis);
        // The three callbacks are routed as follows: onUpdate notifies progressListener.onStart,
        // onStart ends the test through complete, and onEnd records a sample.
        ProgressNotifier progressNotifier = new ProgressNotifier() {

            @Override
            public void onUpdate(int progress, long totalBytes, long transmitted, boolean done) {
                super.onUpdate(progress, totalBytes, transmitted, done);
                if (null != progressListener)
                    progressListener.onStart();
            }

            @Override
            public void onStart(int progress, long totalBytes, long transmitted, boolean done) {
                super.onStart(progress, totalBytes, transmitted, done);
                complete(totalBytes, done);
            }

            @Override
            public void onEnd(int progress, long totalBytes, long transmitted, boolean done) {
                dispatchSample(totalBytes, done);
            }
        };

        Request request = new Request
                .Builder()
                .url(url)
                .cacheControl(CacheControl.FORCE_NETWORK)
                .build();
        call = ProgressClientWrapper.wrap(httpClient, progressNotifier).newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure finishes the test through the same timeout message on the handler
                // thread.
                timeoutHandler.sendEmptyMessage(1000);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is only read and discarded; byte counts come from the notifier attached
                // by ProgressClientWrapper.
                drain(response.body().byteStream());
            }
        });

    }

    /**
     * 取消测试
     */
    public void cancel() {
        // Stops the HTTP call, sets cancelled so drain and the timeout handler stop, and removes
        // the pending timeout message.
        if (null != call) {
            call.cancel();
        }
        cancelled = true;
        TimerScheduler.cancel(timeoutHandler, 1000);
    }

    /**
     * 记录单次采样结果
     *
     * @param totalBytes 总字节数
     * @param done       是否完成
     */
    private void dispatchSample(long totalBytes, boolean done) {
        if (completedSamples < totalSamples) {
            // Each call, up to totalSamples, stores totalBytes divided by the 1-based sample
            // number. For example, the third call with 300000 bytes stores 100000 at index 2; the
            // listener also receives a quarter of that value.
            lastSampleTime = totalBytes / (completedSamples + 1);
            sampleDurations.put(completedSamples, lastSampleTime);
            completedSamples++;
            if (null != progressListener)
                progressListener.onProgressWithRate(
                        lastSampleTime,
                        lastSampleTime / 4,
                        (completedSamples + 1) * 1f / totalSamples);
        }
        // Completion happens once totalSamples are recorded or the download reports done;
        // otherwise complete returns at once.
        complete(totalBytes, completedSamples < totalSamples && !done ? false : true);
    }

    /**
     * 执行PING操作
     *
     * @param pingCommand PING命令
     */
    private void runPing(final String pingCommand) {
        // Without a resultListener no ping is run.
        if (null == resultListener)
            return;
        try {
            PingRunnable ping = new PingRunnable(pingCommand) {
                @Override
                public void run() {
                    super.run();
                    // Posting to timeoutHandler makes resultListener run on the handler's thread
                    // rather than on the ping thread.
                    timeoutHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != resultListener)
                                resultListener.onResult(getResult());
                        }
                    });
                }
            };
            new Thread(ping).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 完成测试并回调结果
     *
     * @param downloadTotal  下载总字节数
     * @param downloadFinish 下载完成标志
     */
    private void complete(long downloadTotal, boolean downloadFinish) {
        // For example, dispatchSample with 3 of 1000 samples and done false returns here and
        // leaves the test running.
        if (!downloadFinish)
            return;
        cancel();
        long totalTime = 0L;
        // Samples of 100000 and 200000 give a totalTime of 300000 and report 150000 and 37500.
        // With no samples, the raw downloadTotal is reported, or zeros.
        for (int i = 0; i < sampleDurations.size(); i++) {
            totalTime += sampleDurations.get(i);
        }
        if (null != progressListener) {
            if (sampleDurations.size() > 0)
                progressListener.onProgress(totalTime / sampleDurations.size(), totalTime / sampleDurations.size() / 4);
            else if (0L != downloadTotal)
                progressListener.onProgress(downloadTotal, downloadTotal / 4);
            else
                progressListener.onProgress(0L, 0L);
            // Clearing progressListener makes later complete calls report nothing.
            progressListener = null;
            TimerScheduler.cancel(timeoutHandler, 1000);
        }
    }

    /**
     * 读取响应流数据并丢弃
     *
     * @param in 输入流
     */
    private void drain(InputStream in) throws IOException {
        byte[] buffer = new byte[1024];
        // Reads 1 KB chunks until end of stream or cancellation, checking cancelled before each
        // read.
        while (!cancelled && in.read(buffer, 0, 1024) != -1) {
        }
    }

    /**
     * 测试器构建器
     */
    public final static class Builder {
        private ProgressListener2 progressListener;
        private StringCallback resultListener;
        private int totalSamples;
        private long timeoutMillis;
        private String pingHost;
        private String downloadUrl;

        public Builder() {
            // Defaults apply unless a setter overrides them: 1000 samples and a 1005000 ms
            // timeout.
            // The system properties "speedtest.ping.host" and "speedtest.download.url" point the
            // test at other hosts.
            pingHost = System.getProperty("speedtest.ping.host", "www.baidu.com");
            downloadUrl = System.getProperty("speedtest.download.url", "https://down.qq.com/qqweb/PCQQ/PCQQ_EXE/PCQQ2020.exe");
            totalSamples = 1000;
            timeoutMillis = 1005000L;
        }

        /**
         * 设置PING目标主机
         *
         * @param host 主机地址
         * @return Builder实例
         */
        public Builder setPingHost(String host) {
            this.pingHost = host;
            return this;
        }

        /**
         * 设置总采样次数
         *
         * @param samples 采样次数
         * @return Builder实例
         */
        public Builder setTotalSamples(int samples) {
            totalSamples = samples;
            return this;
        }

        /**
         * 设置超时时间
         *
         * @param timeoutMillis 超时时间(毫秒)
         * @return Builder实例
         */
        public Builder setTimeoutMillis(long timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
            return this;
        }

        /**
         * 设置结果回调
         *
         * @param listener 回调实例
         * @return Builder实例
         */
        public Builder setResultListener(StringCallback listener) {
            resultListener = listener;
            return this;
        }

        /**
         * 设置进度回调
         *
         * @param progressListener 回调实例
         * @return Builder实例
         */
        public Builder setProgressListener(ProgressListener2 progressListener) {
            this.progressListener = progressListener;
            return this;
        }

        private void applyTo(NetworkSpeedTester toTest) {
            // Only non-empty, non-zero or non-null settings are copied, so those values leave the
            // tester's field unset; the ping host becomes a three-packet ping command.
            if (!TextUtils.isEmpty(pingHost))
                toTest.pingCommand = "ping -c 3 " + pingHost;
            if (!TextUtils.isEmpty(downloadUrl))
                toTest.url = downloadUrl;
            if (0 != totalSamples)
                toTest.totalSamples = totalSamples;
            if (0L != timeoutMillis)
                toTest.timeoutMillis = timeoutMillis;
            if (null != resultListener)
                toTest.resultListener = resultListener;
            if (null != progressListener)
                toTest.progressListener = progressListener;
        }

        /**
         * 构建测试器实例
         *
         * @return 测试器实例
         */
        public NetworkSpeedTester build() {
            NetworkSpeedTester test = new NetworkSpeedTester();
            applyTo(test);
            return test;
        }
    }
}
