package com.ads.sdk;

/**
 * What a PlayerHandle reports: ready to start, buffering progress (0-100), the end of the sound,
 * or a failure.
 */
public interface AudioListener {

    void onPrepared(PlayerHandle handle);

    void onProgress(PlayerHandle handle, int progress);

    void onCompletion(PlayerHandle handle);

    void onError(Exception error);
}
