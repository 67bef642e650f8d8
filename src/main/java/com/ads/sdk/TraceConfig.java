package com.ads.sdk;

/**
 * The settings of a performance trace (PerfTraceLogger): whether it is on, and who is told.
 */
public class TraceConfig {

    public final Options options;
    public final TaskListener taskListener;

    public TraceConfig(boolean traceEnabled, TaskListener taskListener) {
        this.options = new Options(traceEnabled);
        this.taskListener = taskListener;
    }

    public TaskListener getTaskListener() {
        return taskListener;
    }

    public Options getOptions() {
        return options;
    }

    public static final class Options {
        public final boolean traceEnabled;

        public Options(boolean traceEnabled) {
            this.traceEnabled = traceEnabled;
        }

        public boolean isTraceEnabled() {
            return traceEnabled;
        }
    }
}
