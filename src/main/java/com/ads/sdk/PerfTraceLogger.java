/*
 * Receives task results and forwards them to the TaskListener taken from the TraceConfig,
 * reporting to TraceReporter along the way. Construction reads the trace toggle, reports once when
 * it is on, and passes the toggle to the listener either way.
 */
package com.ads.sdk;

public final class PerfTraceLogger implements ResultListener {

    public PerfTraceLogger(TraceConfig aplusConfig) {
        this.config = aplusConfig;
        this.logger = config.getTaskListener();
        boolean toggle = this.config.getOptions().isTraceEnabled();
        if (toggle) {
            TraceReporter.report(this.config, "patracepv", null);
        }
        if (logger != null) {
            logger.onToggle(toggle);
        }
    }

    @Override
    public final void onSuccess(Object data) {
        if (logger != null) {
            logger.onData(data);
        }
    }

    @Override
    public final void onError(String msg) {
        // 只上报长度超过 200 的信息
        if (msg != null && msg.length() > 200) {
            TraceReporter.report(config, "patrace", msg);
            // The listener's onStart runs only after a long message has been reported.
            if (logger != null) {
                logger.onStart();
            }
        }
    }

    public TaskListener logger;

    public TraceConfig config;
}
