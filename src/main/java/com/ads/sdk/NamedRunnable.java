/*
 * Runs execute() under a thread name built once by StringFormatter.format in the constructor, and
 * the finally block restores the previous name even when execute throws.
 */
package com.ads.sdk;

/**
 * Runnable that renames the current thread while it runs.
 */
public abstract class NamedRunnable implements Runnable {
    public final String threadName;

    public NamedRunnable(String format, Object... args) {
        this.threadName = StringFormatter.format(format, args);
    }

    @Override
    public final void run() {
        String oldName = Thread.currentThread().getName();
        Thread.currentThread().setName(threadName);
        try {
            execute();
        } finally {
            Thread.currentThread().setName(oldName);
        }
    }

    public abstract void execute();
}
