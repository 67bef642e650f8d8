package com.ads.sdk;

import android.support.annotation.NonNull;

import java.util.List;
import java.util.Map;

/**
 * The host's switch and timing of the multi-digg (burst of emoji on repeated likes), and what it
 * is told of one.
 */
public interface EmojiListener {
    boolean isEnabled();

    long getDelay();

    void onProgress(int size);

    void notifyDataChanged(@NonNull List<Integer> digit, @NonNull Map<Integer, Integer> multi, @NonNull Map<Integer, Integer> digg);

    boolean isReady();

    void onStart();

    boolean isPaused();
}
