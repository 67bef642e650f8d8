package com.ads.sdk;

/**
 * A prompt shown in turn by {@link TaskHandler}: how long it waits, how long it stays, and how it
 * shows and goes; the queue keeps a copy of it.
 */
public interface QueuedTask extends Cloneable {

    long getDelay();

    long getDuration();

    void show();

    void cancel();

    QueuedTask clone();
}
