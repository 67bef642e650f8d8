/*
 * Runs the logcat command for the last N lines at a chosen priority and gathers its standard
 * output and error into one thread-safe list. Two StreamReaderThread instances drain the two
 * streams at the same time, so neither pipe fills up and stalls the process. A
 * ProcessTimeoutThread destroys the process after three seconds. getLogcat waits for the process,
 * joins both readers with the same timeout, destroys the process and returns whatever lines were
 * collected, which may be none if anything failed.
 */
package com.ads.sdk;

import android.os.Build;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class LogcatReader {
    private static final long TIMEOUT = 3000;
    private static final int MAX_SIZE = 32 * 1024;

    public static class StreamReaderThread extends Thread {
        public InputStream stream;
        public List<String> lines;

        public StreamReaderThread(InputStream stream, List<String> lines) {
            this.stream = stream;
            this.lines = lines;
        }

        @Override
        public void run() {
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            String line;
            int size = MAX_SIZE;
            try {
                while ((line = reader.readLine()) != null) {
                    // Skips the divider lines that logcat prints between its buffers.
                    if (line.startsWith("---------")) continue;
                    // Each reader has its own 32 KiB budget, counted in UTF-8 bytes; the line that
                    // would take the budget below zero is dropped and reading stops.
                    size -= line.getBytes("UTF-8").length;
                    if (size < 0) break;
                    lines.add(line);
                }
            } catch (IOException e) {
            } finally {
                CloseUtils.closeQuietly(reader);
            }
        }
    }

    public static class ProcessTimeoutThread extends Thread {
        public Process process;
        public long timeoutMs;

        public ProcessTimeoutThread(Process process, long timeoutMs) {
            this.process = process;
            this.timeoutMs = timeoutMs;
        }

        @Override
        public void run() {
            try {
                Thread.sleep(timeoutMs);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (process != null) {
                process.destroy();
            }
        }
    }

    public static List<String> getLogcat(int lines, int priority) {
        // A copy-on-write list, because both reader threads add to it at the same time and the
        // caller reads it afterwards.
        List<String> logcat = new CopyOnWriteArrayList<>();
        String[] cmds = {"logcat", "-t", String.valueOf(lines), toLogcatFilter(priority)};
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(cmds);
            StreamReaderThread outReader = new StreamReaderThread(process.getInputStream(), logcat);
            StreamReaderThread errReader = new StreamReaderThread(process.getErrorStream(), logcat);
            outReader.start();
            errReader.start();
            new ProcessTimeoutThread(process, TIMEOUT).start();
            // The timed waitFor exists only from API 26, so older devices wait without a bound and
            // rely on the timeout thread to destroy the process.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                process.waitFor(TIMEOUT, TimeUnit.MILLISECONDS);
            } else {
                process.waitFor();
            }
            outReader.join(TIMEOUT);
            errReader.join(TIMEOUT);
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return logcat;
    }

    /**
     * Maps 0 through 5 to the verbose through fatal filters for all tags; out-of-range values such
     * as -1 or 6 fall back to verbose.
     */
    public static String toLogcatFilter(int priority) {
        String[] FILTERS = {"*:V", "*:D", "*:I", "*:W", "*:E", "*:F"};
        if (priority >= 0 && priority < FILTERS.length) {
            return FILTERS[priority];
        }
        return FILTERS[0];
    }
}
